/*
 * Finds the one bright, low-saturation, nearly circular blob in a bitmap and returns its box as a
 * MoonBox. detect scales the bitmap so its long edge equals maxEdge, reads the ARGB pixels and
 * passes them to detectPixels, then recycles any scaled copy. detectPixels computes luminance and
 * saturation for each pixel and flood-fills each 8-connected component above a brightness
 * threshold. Each component must pass area, fill, aspect, saturation, circularity, edge-margin,
 * roundness and contrast gates. The survivors get a weighted score, and the highest score at or
 * above minScore wins; the object keeps no state between calls.
 */
package com.privalio.camera.camera.analyzer

import android.graphics.Bitmap
import com.privalio.camera.camera.detect.NormRect
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * 月亮（满月/亮月）识别：明亮、低饱和、接近圆形的目标。
 */
object MoonDetector {

    /**
     * Luminance and saturation limits are on a 0..1 scale, and area ratios are fractions of the
     * scaled frame's pixel count.
     */
    data class Params(
        val maxEdge: Int = 480,
        val minLum: Float = 0.62f,
        val relLum: Float = 0.86f,
        val minAreaRatio: Float = 0.0004f,
        val maxAreaRatio: Float = 0.40f,
        val minFill: Float = 0.52f,
        val minAspect: Float = 0.66f,
        val maxAspect: Float = 1.52f,
        val maxSat: Float = 0.26f,
        val minContrast: Float = 1.55f,
        val borderMarginPx: Int = 1,
        val minRoundness: Float = 0.80f,
        val maxRoundness: Float = 1.12f,
        val minScore: Float = 0.56f,
    )

    /**
     * Maps lo to 0 and hi to 1, clamped; e.g. normalize(0.77, 0.62, 0.92) = 0.15 / 0.30 = 0.5.
     */
    private fun normalize(value: Float, lo: Float, hi: Float): Float =
        if (hi <= lo) 0f else ((value - lo) / (hi - lo)).coerceIn(0f, 1f)

    // Mean luminance of the pixels around the box that lie outside its inscribed ellipse.
    private fun ringMeanLum(
        lum: FloatArray, w: Int, h: Int,
        minX: Int, minY: Int, maxX: Int, maxY: Int,
        boxW: Int, boxH: Int,
    ): Float {
        /**
         * Integer division happens before the multiply: a 40x40 box gives (80 / 4) * 0.55 = 11
         * pixels of padding, and tiny boxes still get 2.
         */
        val pad = maxOf(2, (((boxW + boxH) / 4) * 0.55f).toInt())
        val rx0 = (minX - pad).coerceAtLeast(0)
        val ry0 = (minY - pad).coerceAtLeast(0)
        val rx1 = (maxX + pad).coerceAtMost(w - 1)
        val ry1 = (maxY + pad).coerceAtMost(h - 1)

        var sum = 0f
        var count = 0
        val cx = (minX + maxX) / 2f
        val cy = (minY + maxY) / 2f
        val rx = boxW / 2f
        val ry = boxH / 2f
        for (y in ry0..ry1) {
            val row = y * w
            for (x in rx0..rx1) {
                val dx = (x - cx) / rx
                val dy = (y - cy) / ry
                // Pixels inside the inscribed ellipse belong to the object, so only the box
                // corners and the padding count towards the ring.
                if (dx * dx + dy * dy <= 1f) continue
                sum += lum[row + x]
                count++
            }
        }
        // -1 tells a ring with no pixels from a pitch-black one.
        return if (count == 0) -1f else sum / count
    }

    fun detect(src: Bitmap, params: Params = Params()): MoonBox? {
        if (src.width <= 0 || src.height <= 0) return null
        // Both shrinking and enlarging happen: 4000x3000 gives scale 0.12 and 480x360, while
        // 240x180 gives scale 2 and the same size.
        val scale = params.maxEdge.toFloat() / max(src.width, src.height).toFloat()
        val w = max(1, (src.width * scale).toInt().coerceAtMost(params.maxEdge))
        val h = max(1, (src.height * scale).toInt().coerceAtMost(params.maxEdge))
        val small = if (w == src.width && h == src.height) src else Bitmap.createScaledBitmap(src, w, h, true)
        return try {
            val pixels = IntArray(w * h)
            small.getPixels(pixels, 0, w, 0, 0, w, h)
            detectPixels(pixels, w, h, params)
        } finally {
            // Only the scaled copy is recycled; the caller's bitmap is left untouched.
            if (small !== src) small.recycle()
        }
    }

    fun detectPixels(px: IntArray, w: Int, h: Int, params: Params): MoonBox? {
        val total = w * h
        // The array may be longer than w * h; only the first total entries are read.
        if (total <= 0 || px.size < total) return null

        val lum = FloatArray(total)
        val sat = FloatArray(total)
        var maxLum = 0f
        for (i in 0 until total) {
            val c = px[i]
            val r = ((c shr 16) and 0xFF) / 255f
            val g = ((c shr 8) and 0xFF) / 255f
            val b = (c and 0xFF) / 255f
            // Rec. 709 luma weights, applied to the raw channel values with alpha ignored.
            val y = 0.2126f * r + 0.7152f * g + 0.0722f * b
            lum[i] = y
            val cmax = max(r, max(g, b))
            val cmin = min(r, min(g, b))
            // HSV-style saturation, with near-black pixels set to 0 to avoid dividing by zero.
            sat[i] = if (cmax <= 1e-4f) 0f else (cmax - cmin) / cmax
            if (y > maxLum) maxLum = y
        }

        // The threshold is relative to the brightest pixel: maxLum 0.95 gives 0.817, while maxLum
        // 0.70 gives 0.602, which is lifted to minLum 0.62.
        val thr = max(params.minLum, maxLum * params.relLum)
        if (maxLum < 0.55f) return null

        // -1 marks an unvisited pixel; the stack can hold every pixel because each one is labelled
        // when pushed and is never pushed twice.
        val labels = IntArray(total) { -1 }
        val stack = IntArray(total)
        var best: MoonBox? = null
        var bestScore = 0f
        var label = 0

        for (seed in 0 until total) {
            if (labels[seed] >= 0 || lum[seed] < thr) continue

            // Flood-fill the 8-connected bright component starting at this seed.
            var sp = 0
            stack[sp++] = seed
            labels[seed] = label

            var area = 0
            var borderPx = 0
            var minX = w
            var minY = h
            var maxX = -1
            var maxY = -1
            var sumX = 0.0
            var sumY = 0.0
            var sumLum = 0f
            var sumSat = 0f

            while (sp > 0) {
                val idx = stack[--sp]
                val cx = idx % w
                val cy = idx / w
                area++
                sumX += cx
                sumY += cy
                sumLum += lum[idx]
                sumSat += sat[idx]
                if (cx < minX) minX = cx
                if (cy < minY) minY = cy
                if (cx > maxX) maxX = cx
                if (cy > maxY) maxY = cy

                // A pixel counts as perimeter if it lies on the image edge or has any neighbour
                // below the threshold; borderPx sums these pixels as the perimeter length.
                var boundary = cx == 0 || cy == 0 || cx == w - 1 || cy == h - 1
                for (dy in -1..1) {
                    val ny = cy + dy
                    if (ny !in 0 until h) continue
                    for (dx in -1..1) {
                        if (dx == 0 && dy == 0) continue
                        val nx = cx + dx
                        if (nx !in 0 until w) continue
                        val ni = ny * w + nx
                        if (lum[ni] >= thr) {
                            if (labels[ni] < 0) {
                                labels[ni] = label
                                stack[sp++] = ni
                            }
                        } else {
                            boundary = true
                        }
                    }
                }
                if (boundary) borderPx++
            }
            label++

            if (area <= 0 || borderPx <= 0) continue
            val areaRatio = area.toFloat() / total
            if (areaRatio < params.minAreaRatio || areaRatio > params.maxAreaRatio) continue

            val curW = maxX - minX + 1
            val curH = maxY - minY + 1
            // A disc fills pi/4, about 0.785, of its bounding box, and that value is the top of
            // the fill score range below.
            val fill = area.toFloat() / (curW * curH).toFloat()
            if (fill < params.minFill) continue

            val aspect = curW.toFloat() / curH.toFloat()
            if (aspect < params.minAspect || aspect > params.maxAspect) continue

            val meanLum = sumLum / area.toFloat()
            val meanSat = sumSat / area.toFloat()
            if (meanSat > params.maxSat) continue

            // Uses the isoperimetric ratio 4*pi*A/P^2 with P as the boundary-pixel count; a solid
            // 20x20 square has 76 boundary pixels and scores 5026.5 / 5776, about 0.87.
            val circularity = (4f * PI.toFloat() * area) / (borderPx * borderPx)
            if (circularity < 0.45f) continue
            // With the default margin of 1, the box must stay at least two pixels away from every
            // frame edge.
            if (minX <= params.borderMarginPx || minY <= params.borderMarginPx ||
                maxX >= w - 1 - params.borderMarginPx || maxY >= h - 1 - params.borderMarginPx
            ) continue

            val cx = (sumX / area).toFloat()
            val cy = (sumY / area).toFloat()
            // The label of this component, which label++ above has just passed.
            val componentLabel = label - 1
            // Squared distance from the centroid to this component's farthest pixel; the label
            // check skips other components that fall inside the same box.
            var maxRadius2 = 0f
            for (y in minY..maxY) {
                val row = y * w
                for (x in minX..maxX) {
                    if (labels[row + x] != componentLabel) continue
                    val dx = x - cx
                    val dy = y - cy
                    val r2 = dx * dx + dy * dy
                    if (r2 > maxRadius2) maxRadius2 = r2
                }
            }
            if (maxRadius2 <= 0f) continue
            // Compares the area to the circle through the farthest pixel, so a filled disc scores
            // about 1 and a crescent or a lopsided blob scores lower; area 300 with maxRadius2 100
            // gives 300 / 314.16, about 0.955.
            val roundness = area.toFloat() / (PI.toFloat() * maxRadius2)
            if (roundness < params.minRoundness || roundness > params.maxRoundness) continue

            val ringLum = ringMeanLum(lum, w, h, minX, minY, maxX, maxY, curW, curH)
            // A negative ring value means there were no surrounding pixels to compare against.
            if (ringLum < 0f) continue
            // The 0.02 floor bounds the ratio against a black sky, so mean luminance 0.9 gives at
            // most 45.
            val contrast = meanLum / ringLum.coerceAtLeast(0.02f)
            if (contrast < params.minContrast) continue

            val fillScore = normalize(fill, params.minFill, 0.785f)
            val circScore = normalize(circularity, 0.45f, 0.85f)
            // Equals 1 at roundness exactly 1 and falls to 0 once the deviation reaches 0.25.
            val roundScore = 1f - (abs(roundness - 1f) / 0.25f).coerceIn(0f, 1f)
            // Using the log makes the aspect test symmetric, so 1.52 and 1/1.52 both score 0.
            val aspectScore = 1f - (abs(ln(aspect)) / abs(ln(params.maxAspect))).coerceIn(0f, 1f)
            val satScore = 1f - (meanSat / params.maxSat).coerceIn(0f, 1f)
            val lumScore = normalize(meanLum, params.minLum, 0.92f)
            val contrastScore = normalize(contrast, params.minContrast, 3.2f)
            // Full credit between 0.6% and 8% of the frame, ramping up from minAreaRatio and down
            // to 0 at maxAreaRatio.
            val areaScore = when {
                areaRatio < 0.006f -> normalize(areaRatio, params.minAreaRatio, 0.006f)
                areaRatio > 0.08f -> 1f - normalize(areaRatio, 0.08f, params.maxAreaRatio)
                else -> 1f
            }

            // The weights sum to 1.00, so with every term in 0..1 the score also stays in 0..1.
            val score = fillScore * 0.14f +
                circScore * 0.10f +
                roundScore * 0.26f +
                aspectScore * 0.11f +
                satScore * 0.10f +
                lumScore * 0.08f +
                contrastScore * 0.13f +
                areaScore * 0.08f

            // Because the comparison is strict, the earlier component wins a tie, and seeds are
            // scanned row by row from the top.
            if (score > bestScore && score >= params.minScore) {
                bestScore = score
                // maxX + 1 and maxY + 1 make the right and bottom edges exclusive, so a box
                // reaching the last column ends at 1.0.
                val norm = NormRect(
                    minX.toFloat() / w,
                    minY.toFloat() / h,
                    (maxX + 1).toFloat() / w,
                    (maxY + 1).toFloat() / h,
                )
                // Mean half-side relative to the shorter image side; a 40x40 box in 480x360 gives
                // 20 / 360, about 0.056.
                val sizeNorm = ((curW + curH) / 4f / min(w, h)).coerceIn(0f, 1f)
                best = MoonBox(norm, sizeNorm, score.coerceIn(0f, 1f))
            }
        }

        // Null when no component passed every gate with a score of at least minScore.
        return best
    }
}
