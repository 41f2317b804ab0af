/*
 * Enhances the moon in a photo and returns a new bitmap, or null when the image or crop is too
 * small or a bitmap step fails. enhance maps the normalized MoonBox to pixels and crops a patch
 * with a margin around the disc. It runs enhanceDisc on the patch in place, scales the patch up by
 * the clamped zoom and masks it with applyRadialFeather. The masked patch is drawn onto a mutable
 * copy of the source so that its moon center lands on the original center, which makes the disc
 * larger while its rim fades into the sky. Temporary bitmaps are recycled in nested finally
 * blocks.
 */
package com.privalio.camera.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import com.privalio.camera.camera.analyzer.MoonBox
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 从照片中裁出月亮所在区域，做细节/高光增强与边缘暗化，
 * 放大后以径向羽化的 alpha 贴回原图。
 */
object SuperMoonProcessor {

    /**
     * With limbDarkening or highlightRecover at 0 that step in enhanceDisc is skipped, and detail
     * 0 removes the contrast boost; patchMargin adds that many moon radii of sky around the disc.
     */
    data class Options(
        // 圆盘放大倍数（使用时限制在 1-2.2）
        val zoom: Float = 1.34f,
        // 细节增强强度
        val detail: Float = 0.85f,
        // 高光恢复强度
        val highlightRecover: Float = 0.42f,
        // 球面暗角
        val limbDarkening: Float = 0.18f,
        // 补丁羽化外扩（相对月径）
        val patchMargin: Float = 0.68f
    )

    fun enhance(src: Bitmap, moon: MoonBox, options: Options = Options()): Bitmap? {
        val w = src.width
        val h = src.height
        /**
         * Images under 64 px on either side are rejected before anything is allocated.
         */
        if (w < 64 || h < 64) return null

        val mcx = (moon.norm.left + moon.norm.right) / 2f * w
        val mcy = (moon.norm.top + moon.norm.bottom) / 2f * h
        /**
         * Averages the box's half-width and half-height in pixels, with a floor of 6; norm width
         * 0.1 on 1000 px and height 0.08 on 1500 px give (50 + 60) / 2 = 55.
         */
        val moonR = max(((moon.norm.width / 2f) * w + (moon.norm.height / 2f) * h) / 2f, 6f)

        /**
         * pad is (1 + patchMargin) radii: with the default 0.68 and a radius of 55 it is 92.4, so
         * the crop spans about 185 px before it is clamped to the image.
         */
        val pad = moonR * options.patchMargin + moonR
        val left = (mcx - pad).roundToInt().coerceAtLeast(0)
        val top = (mcy - pad).roundToInt().coerceAtLeast(0)
        val right = (mcx + pad).roundToInt().coerceAtMost(w)
        val bottom = (mcy + pad).roundToInt().coerceAtMost(h)
        val pw = right - left
        val ph = bottom - top
        /**
         * A moon near a corner can clip the crop to under 24 px on one side, which ends
         * processing.
         */
        if (pw < 24 || ph < 24) return null

        val patch = try {
            // getPixels/setPixels on the crop need a mutable bitmap, so an immutable crop is
            // copied to ARGB_8888. A crop of the whole immutable src is src itself, which stays.
            Bitmap.createBitmap(src, left, top, pw, ph).let { bmp ->
                if (bmp.isMutable) bmp else {
                    val m = bmp.copy(Bitmap.Config.ARGB_8888, true)
                    if (bmp !== src) bmp.recycle()
                    m
                }
            }
        } catch (e: Exception) { null } ?: return null

        /**
         * When the crop was clamped at an image edge, these differ from pad and the moon is
         * off-center in the patch.
         */
        val pcx = mcx - left
        val pcy = mcy - top

        try {
            // pixel-level enhancement inside disc
            enhanceDisc(patch, pcx, pcy, moonR, options)

            // upscale patch
            val zoom = options.zoom.coerceIn(1f, 2.2f)
            // A 185 px patch at the default zoom of 1.34 becomes 248 px.
            val nw = max(1, (pw * zoom).roundToInt())
            val nh = max(1, (ph * zoom).roundToInt())
            val upscaled = Bitmap.createScaledBitmap(patch, nw, nh, true)
            try {
                // feathered mask so edges blend back to original stars/sky seamlessly
                val alphaPatch = applyRadialFeather(upscaled, zoom, moonR, pcx, pcy, options)
                try {
                    // The output copy is made only after the patch work has finished; if it comes
                    // back null the method returns null and the finally blocks still recycle the
                    // temporaries.
                    val out = src.copy(Bitmap.Config.ARGB_8888, true) ?: return null
                    val canvas = Canvas(out)
                    val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { isAntiAlias = true }

                    // 以月亮中心为基准贴回放大后的补丁
                    val dstL = mcx - pcx * zoom
                    // These offsets can be negative, and then the canvas clips the part of the
                    // patch that falls outside the image.
                    val dstT = mcy - pcy * zoom
                    // The moon's point of the enlarged patch goes on the moon center, even where
                    // the crop was clipped at an edge, so the bigger disc covers the original one.
                    canvas.drawBitmap(alphaPatch, dstL, dstT, paint)
                    return out
                } finally {
                    alphaPatch.recycle()
                }
            } finally {
                upscaled.recycle()
            }
        } finally {
            patch.recycle()
        }
    }

    /**
     * Works on an IntArray copy of the patch and writes it back once at the end, visiting only
     * pixels within 1.15 radii of (cx, cy).
     */
    private fun enhanceDisc(bmp: Bitmap, cx: Float, cy: Float, r: Float, o: Options) {
        val w = bmp.width
        val h = bmp.height
        val pixels = IntArray(w * h)
        bmp.getPixels(pixels, 0, w, 0, 0, w, h)

        // luminance + box blur (radius scales with the moon radius)
        val lum = FloatArray(w * h)
        for (i in pixels.indices) {
            val p = pixels[i]
            val rv = (p shr 16) and 0xff
            val gv = (p shr 8) and 0xff
            val bv = p and 0xff
            lum[i] = (0.2126f * rv + 0.7152f * gv + 0.0722f * bv) / 255f
        }
        // Rounds 2.2% of the radius with a floor of 2; a radius of 55 gives round(1.21) = 1,
        // raised to 2, and the value only reaches 3 at about 114 px.
        val blurR = max(2, (r * 0.022f).roundToInt())
        val blurred = boxBlur(lum, w, h, blurR)

        // Pixels between r and maxR enter the loop, but the edge feather gives them back their
        // original color.
        val maxR = r * 1.15f
        val rimStart = r * 0.7f
        val d = o.detail
        val hr = o.highlightRecover
        val ld = o.limbDarkening

        for (y in 0 until h) {
            val dy = y - cy
            val row = y * w
            for (x in 0 until w) {
                val dx = x - cx
                val dist = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
                if (dist > maxR) continue

                val idx = row + x
                val p = pixels[idx]
                val ra = (p shr 16) and 0xff
                val ga = (p shr 8) and 0xff
                val ba = (p and 0xff)
                val r8 = ra / 255f; val g8 = ga / 255f; val b8 = ba / 255f

                // micro is the local contrast, luminance minus its blurred surroundings, added
                // equally to R, G and B after scaling by detail.
                val micro = lum[idx] - blurred[idx]
                var boost = micro * d
                // highlight-aware: weaken the boost in bright regions
                if (lum[idx] > 0.72f) {
                    // Above luminance 0.72 the boost fades linearly down to 45% at full white;
                    // luminance 0.86 gives t = 0.5 and a factor of 0.725.
                    val t = (lum[idx] - 0.72f) / 0.28f
                    boost *= (1f - 0.55f * t)
                }
                var nr = r8 + boost
                var ng = g8 + boost
                var nb = b8 + boost

                if (lum[idx] > 0.86f && hr > 0f) {
                    // Above 0.86 the color is scaled down by up to hr * 0.28 (11.76% at the
                    // default 0.42), and the local contrast is added back with weight hr * 1.35.
                    val hb = (lum[idx] - 0.86f) / 0.14f
                    val recover = hb.coerceIn(0f, 1f) * hr * 0.28f
                    val detailLift = ((lum[idx] - blurred[idx]) * hr * 1.35f)
                    nr = nr * (1f - recover) + detailLift
                    ng = ng * (1f - recover) + detailLift
                    nb = nb * (1f - recover) + detailLift
                }

                // limb darkening near the disc edge for a spherical look
                if (ld > 0f && dist > rimStart) {
                    // From 0.7 r to r the shade follows a smoothstep from 1 down to 1 -
                    // limbDarkening; at t = 0.5 with the default 0.18 the factor is 0.91.
                    val t = ((dist - rimStart) / (r - rimStart)).coerceIn(0f, 1f)
                    val shade = 1f - ld * (t * t * (3f - 2f * t))
                    nr *= shade; ng *= shade; nb *= shade
                }

                // very small feather near disc boundary for blend with sky
                val featherEdge = dist > r * 0.97f
                if (featherEdge) {
                    // ft rises from 0 at 0.97 r to 1 at r, so from the disc edge outward each
                    // pixel keeps its original color.
                    val ft = ((dist - r * 0.97f) / (r * 0.03f)).coerceIn(0f, 1f)
                    nr = lerp(nr, r8, ft); ng = lerp(ng, g8, ft); nb = lerp(nb, b8, ft)
                }

                // keep the original alpha
                pixels[idx] = (clamp255(nr) shl 16) or
                        (clamp255(ng) shl 8) or
                        (clamp255(nb)) or
                        (p and 0xffffff.inv())
            }
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Returns a new copy of the upscaled patch with full alpha out to 0.92 zoomed radii, fading
     * linearly to zero at 1.22 radii; in DST_IN only the gradient's alpha affects the copy.
     */
    private fun applyRadialFeather(
        patch: Bitmap,
        zoom: Float,
        moonR: Float,
        pcx: Float,
        pcy: Float,
        o: Options
    ): Bitmap {
        val w = patch.width
        val h = patch.height
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(patch, 0f, 0f, null)

        val cx = pcx * zoom  // the moon center in the upscaled patch, which is pasted on the moon
        val inner = moonR * zoom * 0.92f
        // outer is capped at the patch's larger side, and inner + 1 keeps the gradient radius
        // above inner; radius 55 at zoom 1.34 gives inner 67.8, outer 89.9 and a middle stop near
        // 0.754.
        val outer = (moonR * zoom * 1.22f).coerceAtMost(max(w, h).toFloat())

        val mask = Paint().apply {
            shader = RadialGradient(
                cx, pcy * zoom,
                max(outer, inner + 1f),
                intArrayOf(Color.argb(255, 0, 0, 0), Color.argb(255, 0, 0, 0), Color.argb(0, 0, 0, 0)),
                floatArrayOf(0f, (inner / max(outer, inner + 1f)).coerceIn(0f, 1f), 1f),
                Shader.TileMode.CLAMP
            )
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        // CLAMP gives alpha 0 beyond outer, so the patch corners vanish and the original image
        // shows through there.
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), mask)
        return out
    }

    /**
     * Separable running-sum mean, horizontal into tmp and then vertical into out, costing the same
     * per pixel for any r. Indices past an edge are clamped, so edge samples repeat rather than
     * count as zero.
     */
    private fun boxBlur(src: FloatArray, w: Int, h: Int, r: Int): FloatArray {
        if (r <= 0) return src.copyOf()
        val tmp = FloatArray(w * h)
        val out = FloatArray(w * h)
        val div = (2 * r + 1).toFloat()
        // horizontal
        for (y in 0 until h) {
            var sum = 0f
            val row = y * w
            // Primes the window for x = 0 with columns -r..r, clamped into the row.
            for (k in -r..r) sum += src[row + k.coerceIn(0, w - 1)]
            for (x in 0 until w) {
                tmp[row + x] = sum / div
                val out1 = row + (x - r).coerceIn(0, w - 1)
                val in1 = row + (x + r + 1).coerceIn(0, w - 1)
                // Slides the window by dropping column x - r and adding x + r + 1, both clamped.
                sum += src[in1] - src[out1]
            }
        }
        // vertical
        for (x in 0 until w) {
            var sum = 0f
            for (k in -r..r) sum += tmp[k.coerceIn(0, h - 1) * w + x]
            for (y in 0 until h) {
                out[y * w + x] = sum / div
                val yOut = (y - r).coerceIn(0, h - 1)
                val yIn = (y + r + 1).coerceIn(0, h - 1)
                sum += tmp[yIn * w + x] - tmp[yOut * w + x]
            }
        }
        return out
    }

    private fun lerp(a: Float, b: Float, t: Float) = a + (b - a) * t

    /**
     * Values pushed past 1 by the boost, or below 0, saturate at 255 or 0.
     */
    private fun clamp255(v: Float): Int = (v * 255f).roundToInt().coerceIn(0, 255)
}
