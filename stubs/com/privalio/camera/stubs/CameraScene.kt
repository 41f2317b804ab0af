// Stand-in for a camera sensor (CameraX is not served on Maven Central): draws the frames that the CameraX stand-ins deliver.
package com.privalio.camera.stubs

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The picture in front of the lens: the image file named by the system property
 * `privalio.camera.frame`, or else a generated scene (the back camera sees a dusk sky with a
 * bright moon over a skyline, the front camera a warm room with a face-like oval). Zoom crops the
 * centre, exposure compensation scales the brightness by 2^ev.
 */
internal object CameraScene {
    /** A frame of [longSide] pixels on its long edge at [aspect], upright for the device orientation. */
    fun size(orientation: Int, longSide: Int, aspect: Float): Pair<Int, Int> {
        val shortSide = (longSide / aspect).roundToInt()
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) longSide to shortSide else shortSide to longSide
    }

    fun draw(width: Int, height: Int, front: Boolean, zoom: Float, ev: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val gain = 2f.pow(ev)
        canvas.saveLayer(null, Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setScale(gain, gain, gain, 1f) }) })
        canvas.scale(zoom, zoom, width / 2f, height / 2f)
        val file = System.getProperty("privalio.camera.frame")?.let { BitmapFactory.decodeFile(it) }
        when {
            file != null -> canvas.drawBitmap(file, centreCrop(file.width, file.height, width, height), RectF(0f, 0f, width.toFloat(), height.toFloat()), Paint(Paint.FILTER_BITMAP_FLAG))
            front -> drawRoom(canvas, width.toFloat(), height.toFloat())
            else -> drawSkyline(canvas, width.toFloat(), height.toFloat())
        }
        canvas.restore()
        return bitmap
    }

    private fun centreCrop(srcW: Int, srcH: Int, w: Int, h: Int): Rect {
        val scale = min(srcW / w.toFloat(), srcH / h.toFloat())
        val cw = (w * scale).toInt()
        val ch = (h * scale).toInt()
        return Rect((srcW - cw) / 2, (srcH - ch) / 2, (srcW + cw) / 2, (srcH + ch) / 2)
    }

    private fun drawSkyline(c: Canvas, w: Float, h: Float) {
        val horizon = h * 0.68f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = LinearGradient(0f, 0f, 0f, horizon, 0xFF0B1A3A.toInt(), 0xFFD9825B.toInt(), Shader.TileMode.CLAMP)
        c.drawRect(0f, 0f, w, horizon, paint)
        paint.shader = null
        val unit = min(w, h)
        paint.color = 0xFFF4F1E0.toInt()
        c.drawCircle(w * 0.7f, h * 0.2f, unit * 0.09f, paint)
        paint.color = 0xFF1C2230.toInt()
        val roofs = floatArrayOf(0.12f, 0.2f, 0.08f, 0.26f, 0.15f, 0.22f, 0.1f)
        roofs.forEachIndexed { i, r -> c.drawRect(w * i / roofs.size, horizon - h * r, w * (i + 0.9f) / roofs.size, horizon, paint) }
        paint.color = 0xFF2E3B2A.toInt()
        c.drawRect(0f, horizon, w, h, paint)
        paint.color = 0xFFC0392B.toInt()
        c.drawCircle(w * 0.3f, h * 0.84f, unit * 0.07f, paint)
        paint.color = 0xFFF1C40F.toInt()
        c.drawPath(Path().apply {
            moveTo(w * 0.62f, h * 0.92f); lineTo(w * 0.8f, h * 0.92f); lineTo(w * 0.71f, h * 0.76f); close()
        }, paint)
    }

    private fun drawRoom(c: Canvas, w: Float, h: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = LinearGradient(0f, 0f, 0f, h, 0xFFE8D5B7.toInt(), 0xFF7A5230.toInt(), Shader.TileMode.CLAMP)
        c.drawRect(0f, 0f, w, h, paint)
        paint.shader = null
        val unit = max(w, h) * 0.2f
        paint.color = 0xFFE0AC8A.toInt()
        c.drawOval(w / 2 - unit * 0.75f, h * 0.45f - unit, w / 2 + unit * 0.75f, h * 0.45f + unit, paint)
        paint.color = 0xFF3B2A20.toInt()
        c.drawCircle(w / 2 - unit * 0.3f, h * 0.42f, unit * 0.1f, paint)
        c.drawCircle(w / 2 + unit * 0.3f, h * 0.42f, unit * 0.1f, paint)
        paint.color = 0xFF2C5F8A.toInt()
        c.drawRect(w * 0.15f, h * 0.45f + unit, w * 0.85f, h, paint)
    }

    /** Planar YUV 4:2:0 (BT.601, full range) of [bitmap]: the Y, U and V planes. */
    fun yuv(bitmap: Bitmap): Array<ByteArray> {
        val w = bitmap.width
        val h = bitmap.height
        val argb = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val y = ByteArray(w * h)
        val u = ByteArray((w / 2) * (h / 2))
        val v = ByteArray(u.size)
        for (i in argb.indices) {
            val p = argb[i]
            val r = p shr 16 and 0xFF
            val g = p shr 8 and 0xFF
            val b = p and 0xFF
            y[i] = (0.299f * r + 0.587f * g + 0.114f * b).roundToInt().coerceIn(0, 255).toByte()
            val col = i % w
            val row = i / w
            if (col % 2 == 0 && row % 2 == 0 && col / 2 < w / 2 && row / 2 < h / 2) {
                val j = row / 2 * (w / 2) + col / 2
                u[j] = (128 - 0.168736f * r - 0.331264f * g + 0.5f * b).roundToInt().coerceIn(0, 255).toByte()
                v[j] = (128 + 0.5f * r - 0.418688f * g - 0.081312f * b).roundToInt().coerceIn(0, 255).toByte()
            }
        }
        return arrayOf(y, u, v)
    }
}
