/*
 * Turns a captured JPEG file into a saved gallery image. process picks one of three routes: a
 * plain byte copy when nothing changes, a CPU-only mirror and crop path, or an offscreen GL render
 * with optional upscaling, moon enhancement and watermarking. Bitmaps pass from step to step
 * through swapBitmap, which recycles the replaced bitmap, so each step holds only the newest one.
 * EXIF from the source file supplies the watermark text and is copied onto the re-encoded JPEG
 * with orientation reset, because rotation is already applied to the pixels. Every route ends in a
 * MediaStore insert, and render-path failures fall back to copying the original file.
 */
package com.privalio.camera.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import com.privalio.camera.R
import com.privalio.camera.camera.analyzer.MoonDetector
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.core.WatermarkMode
import com.privalio.camera.camera.detect.NormRect
import com.privalio.camera.camera.filters.FilterGroup
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.camera.gl.EglCore
import com.privalio.camera.camera.gl.createGlFramePipeline
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.lut.LutStore
import com.privalio.camera.media.watermark.WatermarkRegistry
import com.privalio.camera.media.watermark.WatermarkRenderer
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 照片处理 + 徕卡水印绘制 + EXIF。
 */
class PhotoProcessor(private val context: Context) {

    companion object {
        private const val TAG = "Photo"
        /**
         * JPEG quality used by save when compressing, and reported again in publishToMediaStore's
         * log line.
         */
        private const val JPEG_QUALITY = 98
    }

    /**
     * Returns the MediaStore Uri of the saved image, or null when the row can't be created, the
     * JPEG can't be written, or the GL path can't decode the source. Only the GL path uses the EGL
     * context, so the early routes never create one.
     */
    fun process(
        source: File,
        preset: FilterPreset,
        intensity: Float,
        upscale: Boolean,
        aspect: PhotoAspect = PhotoAspect.FULL,
        mirror: Boolean = false,
        watermarkMode: WatermarkMode = WatermarkMode.FRAME,
        roi: NormRect? = null,
        superMoon: Boolean = false
    ): Uri? {
        DebugLog.log(TAG, "开始处理 preset=${preset.name} intensity=$intensity upscale=$upscale aspect=${aspect.name} mirror=$mirror watermarkMode=$watermarkMode")
        // A ROI alone doesn't count as geometry, because cropToRect is only applied inside the
        // non-FULL aspect branch.
        val needGeometry = aspect != PhotoAspect.FULL || mirror

        // Nothing changes the pixels, so the source bytes are copied unchanged, including its own
        // EXIF orientation.
        if (preset == FilterPreset.ORIGINAL && !upscale && !needGeometry) {
            DebugLog.log(TAG, "原图且无需几何处理 -> 直接复制（不走 GL 管线）")
            return saveOriginal(source)
        }

        // ORIGINAL without upscaling needs no filter pass, so mirror and crop run on the CPU
        // without an EGL context.
        if (preset == FilterPreset.ORIGINAL && !upscale) {
            DebugLog.log(TAG, "原图 + 画幅/镜像 -> 纯 CPU 几何处理")
            return saveGeometryOnly(source, preset, aspect, mirror, roi)
        }

        // A CUSTOM_LUT preset with no cached LUT still keeps its crop and mirror, but it is saved
        // unfiltered.
        val lut = if (preset == FilterPreset.CUSTOM_LUT) LutStore.cached else null
        if (preset == FilterPreset.CUSTOM_LUT && lut == null) {
            DebugLog.log(TAG, "CUSTOM_LUT 未导入 LUT")
            return if (needGeometry) saveGeometryOnly(source, preset, aspect, mirror, roi) else saveOriginal(source)
        }

        // The pipeline is created before the try block so finally can always release it. egl and
        // pbuf start as null so only what was actually created gets torn down.
        val pipeline = createGlFramePipeline()
        val t0 = SystemClock.elapsedRealtime()
        var srcBitmap: Bitmap? = null
        var resultBitmap: Bitmap? = null
        var egl: EglCore? = null
        var pbuf: EGLSurface? = null
        try {
            pipeline.setLut(lut)
            // A null return here still runs the finally block, which releases the pipeline.
            srcBitmap = loadOrientedBitmap(source) ?: return null
            DebugLog.log(TAG, "解码旋转后 ${srcBitmap.width}x${srcBitmap.height}")

            // Mirror runs first and the aspect crop second. The ROI is applied to the mirrored,
            // aspect-cropped frame, which is the coordinate system cropToRect expects.
            if (mirror) {
                srcBitmap = swapBitmap(srcBitmap, flipHorizontal(srcBitmap))
                DebugLog.log(TAG, "已水平镜像")
            }
            if (aspect != PhotoAspect.FULL) {
                srcBitmap = swapBitmap(srcBitmap, cropToAspect(srcBitmap, aspect))
                if (roi != null) {
                    srcBitmap = swapBitmap(srcBitmap, cropToRect(srcBitmap, roi))
                }
                DebugLog.log(TAG, "画幅裁切 ${aspect.name} -> ${srcBitmap.width}x${srcBitmap.height}")
            }

            val outW: Int
            val outH: Int
            // Worked examples. For 4000x3000, maxSide is at least 3000, so scale is 1.5; the cap
            // 4096/4000 = 1.024 is smaller, so the output is 4096x3072. For 2000x1500, scale is 2
            // and the cap is 2.048, so the output is 4000x3000. For a 5000 side, the cap is 0.8192
            // and is raised to 1, so the size stays as is.
            if (upscale) {
                val maxSide = max(srcBitmap.width, srcBitmap.height)
                val scale = if (maxSide >= 3000) 1.5f else 2f
                val s = min(scale, 4096f / maxSide).coerceAtLeast(1f)
                outW = (srcBitmap.width * s).toInt()
                outH = (srcBitmap.height * s).toInt()
            } else {
                outW = srcBitmap.width
                outH = srcBitmap.height
            }
            DebugLog.log(TAG, "渲染目标 ${outW}x${outH}")

            // A context must be current on a pbuffer of the output size before the texture upload
            // and draw calls.
            egl = EglCore()
            DebugLog.log(TAG, "EGL 上下文 GLES${egl.glVersion}")
            pbuf = egl.createOffscreenSurface(outW, outH)
            egl.makeCurrent(pbuf)

            val tex = pipeline.createTextureFromBitmap(srcBitmap)
            pipeline.setPreset(preset, intensity)
            // After the coerceAtLeast(1f) case, outW equals the source width, so super-resolution
            // stays off when nothing is enlarged.
            pipeline.setSuperResolutionEnabled(upscale && outW > srcBitmap.width)
            pipeline.drawBitmapFrame(tex, srcBitmap.width, srcBitmap.height, outW, outH)
            // glFinish waits for the draw to complete before glReadPixels copies the framebuffer.
            GLES20.glFinish()
            resultBitmap = readPixels(outW, outH)
            pipeline.deleteTexture(tex)

            // The top-left and center pixels are sampled only for the debug log.
            val lt = resultBitmap.getPixel(0, 0)
            val cx = resultBitmap.getPixel(outW / 2, outH / 2)
            DebugLog.log(TAG, String.format("读回完成 左上=0x%08X 中心=0x%08X", lt, cx))
            DebugLog.log(TAG, "GL 管线耗时 ${SystemClock.elapsedRealtime() - t0}ms -> 开始保存")

            // 超级月亮：管线出图后检测月亮并增强，再交水印合成
            var forWatermark: Bitmap = resultBitmap
            // If detection finds nothing, enhance returns null, or anything throws, forWatermark
            // stays the pipeline output. When a new bitmap is produced, the pre-enhancement one is
            // recycled here.
            if (superMoon) {
                try {
                    val roiMoon = MoonDetector.detect(resultBitmap)
                    if (roiMoon == null) {
                        DebugLog.log(TAG, "超级月亮 未检测到月亮，跳过")
                    } else {
                        DebugLog.log(TAG, String.format("超级月亮 命中 conf=%.2f 半径=%.3f 中心=(%.3f,%.3f)",
                            roiMoon.confidence, roiMoon.radiusRatio,
                            (roiMoon.norm.left + roiMoon.norm.right) / 2f,
                            (roiMoon.norm.top + roiMoon.norm.bottom) / 2f))
                        forWatermark = SuperMoonProcessor.enhance(resultBitmap, roiMoon) ?: resultBitmap
                    }
                } catch (e: Exception) {
                    DebugLog.log(TAG, "超级月亮处理失败: ${e.javaClass.simpleName}: ${e.message}")
                }
                if (forWatermark !== resultBitmap) resultBitmap.recycle()
            }
            // resultBitmap now refers to the surviving bitmap, so the finally block recycles
            // exactly that one.
            resultBitmap = forWatermark

            // 水印合成（新体系 / 旧实现兜底）
            val needsWm = watermarkMode != WatermarkMode.OFF && preset.group == FilterGroup.LEICA
            // Three-level fallback. First the spec-based renderer runs. If it throws, the older
            // frame or embedded drawer runs, and EXIF is re-read for it. If that also throws, the
            // image is saved without a watermark. EMBEDDED and FRAME are the only modes with an
            // older drawer.
            val merged: Bitmap = if (!needsWm) forWatermark else {
                try {
                    renderWatermark(forWatermark, source, watermarkMode, preset, intensity)
                } catch (e: Exception) {
                    DebugLog.log(TAG, "水印渲染失败，回退旧实现: ${e.message}")
                    try {
                        when (watermarkMode) {
                            WatermarkMode.FRAME -> drawLeicaFrame(forWatermark, readExifInfo(source))
                            WatermarkMode.EMBEDDED -> drawEmbeddedWatermark(forWatermark, readExifInfo(source))
                            else -> forWatermark
                        }
                    } catch (e2: Exception) {
                        DebugLog.log(TAG, "旧水印实现也失败: ${e2.message}")
                        forWatermark
                    }
                }
            }
            // When watermarking produced a new bitmap, the input is no longer needed. When the
            // input came back unchanged, it must not be recycled.
            if (merged !== forWatermark) forWatermark.recycle()
            resultBitmap = merged
            // save compresses synchronously, so recycling resultBitmap in finally after it returns
            // is fine.
            return save(resultBitmap, preset, source)
        } catch (e: Exception) {
            DebugLog.log(TAG, "GL 管线失败: ${e.javaClass.simpleName}: ${e.message}")
            return saveOriginal(source)
        } finally {
            pipeline.release()
            pbuf?.let { egl?.destroySurface(it) }
            egl?.release()
            srcBitmap?.recycle()
            resultBitmap?.recycle()
        }
    }

    /**
     * Legacy overload: full frame, no mirror, frame watermark, no ROI and no moon enhancement.
     */
    fun process(source: File, preset: FilterPreset, intensity: Float, upscale: Boolean): Uri? =
        process(source, preset, intensity, upscale, PhotoAspect.FULL, false, WatermarkMode.FRAME)

    /**
     * Decodes the file with downsampling, then rotates the pixels by the EXIF orientation. The
     * decoded bitmap is recycled only when createBitmap actually returned a different instance.
     */
    private fun loadOrientedBitmap(source: File): Bitmap? {
        var bitmap = decode(source) ?: return null
        val rotator = readRotation(source)
        if (rotator != 0) {
            val m = Matrix().apply { postRotate(rotator.toFloat()) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            if (rotated !== bitmap) {
                bitmap.recycle()
                bitmap = rotated
            }
            DebugLog.log(TAG, "应用 EXIF 旋转=$rotator -> ${bitmap.width}x${bitmap.height}")
        }
        return bitmap
    }

    /**
     * Names the file by the current millisecond. On API 29+ the row is inserted with IS_PENDING=1
     * and cleared only after the copy, so the gallery doesn't show a half-written file. If the
     * copy throws, the row is deleted and null is returned.
     */
    private fun saveOriginal(source: File): Uri? {
        val fileName = "FH_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/PrivalioCamera")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val collection = if (Build.VERSION.SDK_INT >= 29)
            // On API 29+ the explicit external_primary volume is targeted. Older releases use the
            // legacy external URI and ignore RELATIVE_PATH.
            MediaStore.Images.Media.getContentUri("external_primary")
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        try {
            resolver.openOutputStream(uri)?.use { out ->
                java.io.FileInputStream(source).use { it.copyTo(out, bufferSize = 8192) }
            }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= 29) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
        return uri
    }

    /**
     * Reads a w*h RGBA framebuffer from the current context. Each pixel is 4 bytes, and RGBA byte
     * order matches ARGB_8888's in-memory layout, so copyPixelsFromBuffer takes the bytes as they
     * are. The buffer is rewound before the copy.
     */
    private fun readPixels(w: Int, h: Int): Bitmap {
        val buf = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
        buf.position(0)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bmp.copyPixelsFromBuffer(buf)
        return bmp
    }

    /**
     * Center-crops to the aspect ratio, flipping the ratio for portrait images so the crop follows
     * the image's orientation. Example: 3000x4000 with a ratio of 16/9 gives a target of 0.5625;
     * cur is 0.75, which is wider, so cw = 2250, ch = 4000, x = 375 and y = 0. Ratios within 0.005
     * return the same bitmap, and swapBitmap then keeps it.
     */
    private fun cropToAspect(source: Bitmap, aspect: PhotoAspect): Bitmap {
        if (aspect.isFull) return source
        var target = aspect.ratio
        if (source.height > source.width) target = 1f / target

        val w = source.width
        val h = source.height
        val cur = w.toFloat() / h.toFloat()
        if (abs(cur - target) < 0.005f) return source

        val (cw, ch) = if (cur > target) {
            (h * target).roundToInt().coerceIn(1, w) to h
        } else {
            w to (w / target).roundToInt().coerceIn(1, h)
        }
        val x = ((w - cw) / 2).coerceAtLeast(0)
        val y = ((h - ch) / 2).coerceAtLeast(0)
        return Bitmap.createBitmap(source, x, y, cw, ch)
    }

    /**
     * Scales by -1 around the vertical center line, giving a left-right mirror of the same size.
     * Bilinear filtering is enabled.
     */
    private fun flipHorizontal(source: Bitmap): Bitmap {
        val m = Matrix()
        m.postScale(-1f, 1f, source.width / 2f, source.height / 2f)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, m, true)
    }

    /**
     * After this call the old bitmap is recycled unless it is the same instance, so callers must
     * only use the returned value.
     */
    private fun swapBitmap(old: Bitmap, new: Bitmap): Bitmap {
        if (new !== old) old.recycle()
        return new
    }

    /**
     * Maps the EXIF orientation values for 90°, 180° and 270° clockwise rotation to degrees.
     * Mirrored orientations, a missing tag and read errors all give 0, meaning no rotation.
     */
    private fun readRotation(source: File): Int {
        return try {
            val exif = ExifInterface(source.absolutePath)
            when (exif.getAttributeInt(
                "Orientation",
                1
            )) {
                6 -> 90
                3 -> 180
                8 -> 270
                else -> 0
            }
        } catch (e: Exception) { 0 }
    }

    /**
     * Encodes the bitmap to a temporary cache file, copies the source EXIF onto that file, then
     * streams it into MediaStore. The cache file is deleted in finally on every path, including a
     * failed compress and an exception.
     */
    private fun save(bitmap: Bitmap, preset: FilterPreset, source: File?): Uri? {
        val fileName = "FH_${System.currentTimeMillis()}_${preset.name}.jpg"
        val cacheFile = File(context.cacheDir, "privalio_save_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(cacheFile).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    DebugLog.log(TAG, "JPEG 压缩失败")
                    return null
                }
            }
            if (source != null) writeExif(source, cacheFile)
            val uri = publishToMediaStore(cacheFile, fileName, bitmap.width, bitmap.height)
            return uri
        } catch (e: Exception) {
            DebugLog.log(TAG, "保存失败: ${e.javaClass.simpleName}: ${e.message}")
            return null
        } finally {
            cacheFile.delete()
        }
    }

    /**
     * Mirrors and crops in the same order as the GL path, with no filter. A decode failure or any
     * exception falls back to copying the source. Intermediate bitmaps are recycled by swapBitmap
     * and the last one in finally.
     */
    private fun saveGeometryOnly(
        source: File, preset: FilterPreset, aspect: PhotoAspect, mirror: Boolean, roi: NormRect?
    ): Uri? {
        var bitmap: Bitmap? = null
        try {
            bitmap = loadOrientedBitmap(source)
            if (bitmap == null) return saveOriginal(source)
            if (mirror) bitmap = swapBitmap(bitmap, flipHorizontal(bitmap))
            if (aspect != PhotoAspect.FULL) {
                bitmap = swapBitmap(bitmap, cropToAspect(bitmap, aspect))
                if (roi != null) bitmap = swapBitmap(bitmap, cropToRect(bitmap, roi))
            }
            val uri = save(bitmap, preset, source)
            return uri
        } catch (e: Exception) {
            DebugLog.log(TAG, "几何处理失败: ${e.message}")
            val uri = saveOriginal(source)
            return uri
        } finally {
            bitmap?.recycle()
        }
    }

    /**
     * 构图建议裁切
     * 按归一化矩形（基于旋转后图像 + 画幅后画面的坐标系）裁出目标区域。
     * 裁出区域与原图宽高相差都不足 2 像素时不裁切，避免无谓替换。
     */
    private fun cropToRect(source: Bitmap, roi: NormRect): Bitmap {
        // Fractions are clamped to 0..1 and scaled to pixels. Example: 1000x800 with an ROI of
        // (0.1, 0.2, 0.9, 0.8) gives x = 100, y = 160 and an 800x480 crop. An inverted ROI becomes
        // at least 1x1, and a createBitmap failure returns the source.
        val x = (roi.left.coerceIn(0f, 1f) * source.width).toInt()
        val y = (roi.top.coerceIn(0f, 1f) * source.height).toInt()
        val right = (roi.right.coerceIn(0f, 1f) * source.width).toInt()
        val bottom = (roi.bottom.coerceIn(0f, 1f) * source.height).toInt()
        val w = (right - x).coerceAtLeast(1)
        val h = (bottom - y).coerceAtLeast(1)
        if (w >= source.width - 2 && h >= source.height - 2) return source
        if (w <= 0 || h <= 0) return source
        return try {
            Bitmap.createBitmap(source, x, y, w, h)
        } catch (e: Exception) {
            DebugLog.log(TAG, "自动构图裁切失败: ${e.message}")
            source
        }
    }

    /**
     * The first pass reads only the dimensions. The sample size then doubles until the longest
     * side fits within 8192. Example: a 12000 side gives sample 2 (6000), and a 20000 side gives
     * sample 4 (5000). If the bounds can't be read, sample stays 1 and the real decode may return
     * null.
     */
    private fun decode(source: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        DebugLog.log(TAG, "解码尺寸=${bounds.outWidth}x${bounds.outHeight} mime=${bounds.outMimeType}")
        val maxDim = 8192
        val maxSideRaw = max(bounds.outWidth, bounds.outHeight)
        var sample = 1
        while (maxSideRaw / sample > maxDim) sample *= 2
        val opts = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val decoded = BitmapFactory.decodeFile(source.absolutePath, opts)
        DebugLog.log(TAG, "解码 sample=$sample -> ${decoded?.width}x${decoded?.height}")
        return decoded
    }

    /**
     * Copies each listed tag that has a non-blank value. Each read and write is wrapped
     * separately, so one bad tag doesn't stop the rest. Missing Make, Model and capture time are
     * then filled from the device and the current clock, and saveAttributes rewrites the target
     * JPEG. Every error is only logged, and the image is still published.
     */
    private fun writeExif(source: File, target: File) {
        try {
            if (!source.exists()) return
            val srcExif = ExifInterface(source.absolutePath)
            val dstExif = ExifInterface(target.absolutePath)
            val tags = listOf(
                "Make", "Model",
                "LensModel",
                "FNumber", "ExposureTime",
                "PhotographicSensitivity", "ISOSpeedRatings",
                "FocalLength", "FocalLengthIn35mmFilm",
                "DateTimeOriginal", "DateTime",
                "Flash", "WhiteBalance",
                "ExposureProgram", "MeteringMode",
                "ExposureBiasValue", "Software",
                "GPSTimeStamp", "GPSDateStamp"
            )
            for (tag in tags) {
                runCatching { srcExif.getAttribute(tag) }.getOrNull()?.let { value ->
                    if (value.isNotBlank()) runCatching { dstExif.setAttribute(tag, value) }
                }
            }
            if (runCatching { dstExif.getAttribute("Make") }.getOrNull().isNullOrBlank())
                runCatching { dstExif.setAttribute("Make", Build.MANUFACTURER.replaceFirstChar { c -> c.uppercase() }) }
            if (runCatching { dstExif.getAttribute("Model") }.getOrNull().isNullOrBlank())
                runCatching { dstExif.setAttribute("Model", Build.MODEL) }
            // EXIF date format, with Locale.US so the digits and separators are ASCII whatever the
            // device locale is.
            if (runCatching { dstExif.getAttribute("DateTimeOriginal") }.getOrNull().isNullOrBlank())
                runCatching { dstExif.setAttribute("DateTimeOriginal",
                    SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date())) }
            val latlng = FloatArray(2)
            // getLatLong returns null when the source has no usable GPS, and hasLatLng then stays
            // false. Altitude is copied only together with a position.
            val hasLatLng = runCatching {
                val ll = srcExif.getLatLong()
                if (ll == null) {
                    false
                } else {
                    latlng[0] = ll[0].toFloat()
                    latlng[1] = ll[1].toFloat()
                    true
                }
            }.getOrDefault(false)
            if (hasLatLng) {
                runCatching { dstExif.setLatLong(latlng[0].toDouble(), latlng[1].toDouble()) }
                // NaN is the missing marker, so an absent altitude is never written.
                val alt = runCatching { srcExif.getAltitude(Double.NaN) }.getOrDefault(Double.NaN)
                if (!alt.isNaN()) runCatching { dstExif.setAltitude(alt) }
            }
            // The pixels were already rotated upright by loadOrientedBitmap, so orientation is
            // reset to normal to avoid a second rotation in viewers.
            runCatching { dstExif.setAttribute("Orientation", "1") }
            dstExif.saveAttributes()
            DebugLog.log(TAG, "EXIF 已写回 -> ${target.name}")
        } catch (e: Exception) {
            DebugLog.log(TAG, "EXIF 写回失败: ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    /**
     * Display-ready strings for the watermark drawers. An empty string means a missing exposure
     * field, and null means no time or no version badge.
     */
    data class ExifInfo(
        val focalMm: String = "",
        val aperture: String = "",
        val speed: String = "",
        val iso: String = "",
        val timeText: String? = null,
        val versionName: String? = null
    )

    /**
     * Null source or any read error gives the empty defaults. FocalLength "26/1" becomes "26mm"
     * and "47/10" becomes "4.7mm". FNumber "18/10" becomes "1.8". ExposureTime "1/120" becomes
     * "1/120" and "2" becomes "2.0\"". Time keeps only date and minutes, with the date colons
     * turned into dots.
     */
    fun readExifInfo(source: File?): ExifInfo {
        source ?: return ExifInfo()
        return try {
            val exif = ExifInterface(source.absolutePath)
            val focalLength = exif.getAttribute("FocalLength")?.let { val v = parseRational(it); if (v != null) "${if (v == v.toLong().toDouble()) v.toLong().toString() else "%.1f".format(v)}mm" else "" } ?: ""
            val fNumber = exif.getAttribute("FNumber")?.let { val v = parseRational(it); if (v != null) "%.1f".format(v) else "" } ?: ""
            val exposureTime = exif.getAttribute("ExposureTime")?.let { val v = parseRational(it)
                if (v != null) { if (v < 1.0 && v > 0) "1/${Math.round(1.0 / v)}" else "%.1f\"".format(v) } else "" } ?: ""
            val isoSpeed = exif.getAttribute("PhotographicSensitivity") ?: exif.getAttribute("ISOSpeedRatings") ?: ""
            val dateTime = exif.getAttribute("DateTimeOriginal") ?: exif.getAttribute("DateTime")
            val formattedTime = dateTime?.let {
                Regex("""(\d{4}):(\d{2}):(\d{2})[ T](\d{2}):(\d{2})""").find(it)?.let { m -> "${m.groupValues[1]}.${m.groupValues[2]}.${m.groupValues[3]} ${m.groupValues[4]}:${m.groupValues[5]}" }
            }
            ExifInfo(focalLength, fNumber, exposureTime, isoSpeed, formattedTime, appVersionBadge())
        } catch (e: Exception) { ExifInfo() }
    }

    /**
     * Looks up the currently selected spec. If none exists, the input bitmap is returned as it is,
     * so the caller doesn't recycle it. EMBEDDED mode uses the "black" theme and every other mode
     * uses "white". Blank EXIF fields are passed as null.
     */
    private fun renderWatermark(
        bitmap: Bitmap, source: File, mode: WatermarkMode, preset: FilterPreset, intensity: Float
    ): Bitmap {
        val renderer = WatermarkRenderer(context)
        val repository = WatermarkRegistry.repository(context)
        val specId = WatermarkRegistry.currentId(context)
        val spec = repository.spec(specId) ?: return bitmap
        val exif = readExifInfo(source)
        val deviceName = "${Build.MANUFACTURER.replaceFirstChar { it.uppercase() }} ${Build.MODEL}"
        val versionName = appVersionName()
        val now = System.currentTimeMillis()
        val themeName = if (mode == WatermarkMode.EMBEDDED) "black" else "white"
        val data = WatermarkRenderer.RenderData(
            deviceName,
            versionName,
            now,
            exif.focalMm.takeIf { it.isNotBlank() },
            exif.aperture.takeIf { it.isNotBlank() },
            exif.speed.takeIf { it.isNotBlank() },
            exif.iso.takeIf { it.isNotBlank() },
            null,
            null,
            themeName
        )
        DebugLog.log(TAG, "水印渲染 spec=$specId mode=$mode theme=${data.themeName}")
        return renderer.apply(bitmap, spec, data)
    }

    /**
     * Cached after the first read. The appVersionName() function below queries the package manager
     * again on every call.
     */
    private val appVersionName: String by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Keeps the text before the first '-' and adds a "V" prefix. A name that starts with '-'
     * leaves an empty prefix, so the full name is used instead. A blank version gives no badge.
     */
    private fun appVersionBadge(): String? {
        val base = appVersionName.takeIf { it.isNotBlank() }?.substringBefore('-') ?: return null
        return "V${base.ifBlank { appVersionName }}"
    }

    private fun appVersionName(): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }

    /**
     * Lazily loaded once per processor. A missing font resource or a load failure falls back to
     * bold sans-serif.
     */
    private val leicaTypeface: Typeface by lazy {
        try {
            ResourcesCompat.getFont(context, R.font.jost_variable)?.let { Typeface.create(it, Typeface.BOLD) }
                ?: Typeface.create("sans-serif", Typeface.BOLD)
        } catch (e: Exception) {
            Typeface.create("sans-serif", Typeface.BOLD)
        }
    }

    private val leicaNumberTypeface: Typeface by lazy {
        try {
            ResourcesCompat.getFont(context, R.font.leica_lg1056) ?: Typeface.create("sans-serif", Typeface.NORMAL)
        } catch (e: Exception) {
            Typeface.create("sans-serif", Typeface.NORMAL)
        }
    }

    /**
     * Logos decode lazily and become null on failure. Both drawers skip a null logo, and the frame
     * drawer then starts the device name at the margin.
     */
    private val brandLogo: Bitmap? by lazy {
        try {
            BitmapFactory.decodeResource(context.resources, R.drawable.wm_xiaomi_black)
        } catch (e: Exception) {
            null
        }
    }

    private val leicaLogo: Bitmap? by lazy {
        try {
            BitmapFactory.decodeResource(context.resources, R.drawable.wm_leica)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * "a/b" is divided, with a zero denominator giving null. A single number is parsed directly.
     * Anything else, such as "3/2/1" or text, gives null.
     */
    private fun parseRational(value: String): Double? {
        val parts = value.split("/")
        return if (parts.size == 2) {
            val num = parts[0].toDoubleOrNull() ?: return null
            val den = parts[1].toDoubleOrNull() ?: return null
            if (den == 0.0) null else num / den
        } else value.toDoubleOrNull()
    }

    /**
     * Always returns a new bitmap of the same size with a bottom gradient bar, logo, centered
     * device name and right-aligned time. Sizes scale with the short side against 640. Example:
     * for 3000x4000, scale is 4.6875, barH = 390, margin = 187.5 and glyph height = 210.
     */
    fun drawEmbeddedWatermark(source: Bitmap, exif: ExifInfo): Bitmap {
        val w = source.width; val h = source.height
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val minDim = min(w, h).toFloat()
        val scale = minDim / 640f
        val barH = (minDim * 0.13f).coerceAtLeast(36f * scale)
        val margin = 40f * scale
        val glyphH = (minDim * 0.07f).coerceAtLeast(20f * scale)
        val whiteColor = Color.argb(179, 255, 255, 255)
        val leicaNumberFont = leicaNumberTypeface
        val numberFont = Typeface.create("sans-serif", Typeface.NORMAL)
        val barTopY = h - barH
        // The gradient runs from transparent at the bar's top edge to half-opaque black at the
        // bottom edge.
        val gradient = android.graphics.LinearGradient(0f, barTopY, 0f, h.toFloat(), Color.argb(0,0,0,0), Color.argb(128,0,0,0), android.graphics.Shader.TileMode.CLAMP)
        canvas.drawRect(RectF(0f, barTopY, w.toFloat(), h.toFloat()), Paint().apply { shader = gradient })
        val centerY = barTopY + barH / 2f
        leicaLogo?.let { logo -> val lw = glyphH * logo.width / logo.height; canvas.drawBitmap(logo, null, RectF(margin, centerY - glyphH / 2f, margin + lw, centerY + glyphH / 2f), Paint(Paint.FILTER_BITMAP_FLAG)) }
        val modelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; typeface = numberFont; textSize = 20f * scale; isFakeBoldText = true }
        val deviceName = "${Build.MANUFACTURER.replaceFirstChar { it.uppercase() }} ${Build.MODEL}"
        modelPaint.textAlign = Paint.Align.CENTER
        // Adding 0.35 of the text size to the center line puts the baseline so the glyphs sit
        // roughly centered in the bar.
        canvas.drawText(deviceName, w / 2f, centerY + modelPaint.textSize * 0.35f, modelPaint)
        exif.timeText?.let { ts -> val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = whiteColor; typeface = leicaNumberFont; textSize = 18f * scale; letterSpacing = 0.15f; textAlign = Paint.Align.RIGHT }; canvas.drawText(ts, w - margin, centerY + tp.textSize * 0.35f, tp) }
        return result
    }

    /** 徕卡相框：四周加白边，参数与时间用 LG1056 数字体。 */
    fun drawLeicaFrame(source: Bitmap, exif: ExifInfo): Bitmap {
        val scale = min(source.width, source.height) / 640f
        val sideMargin = 80f * scale
        val topExtra = 188f * scale
        val bottomH = 194f * scale
        val totalW = (source.width + sideMargin * 2).toInt()
        val totalH = (source.height + topExtra + bottomH).toInt()
        val result = Bitmap.createBitmap(totalW, totalH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(source, sideMargin, topExtra, Paint(Paint.FILTER_BITMAP_FLAG))
        val brandColor = Color.BLACK
        val refColor = Color.argb(128, 0, 0, 0)
        val leicaNumberFont = leicaNumberTypeface
        val numberFont = Typeface.create("sans-serif", Typeface.NORMAL)
        val brandLogoH = 24f * scale
        var endX = sideMargin
        brandLogo?.let { logo -> val lw = brandLogoH * logo.width / logo.height; canvas.drawBitmap(logo, null, RectF(sideMargin, topExtra - 104f * scale - brandLogoH, sideMargin + lw, topExtra - 104f * scale), Paint(Paint.FILTER_BITMAP_FLAG)); endX = sideMargin + lw }
        val brandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = brandColor; typeface = numberFont; textSize = 21.6f * scale; isFakeBoldText = true }
        val deviceName = "${Build.MANUFACTURER.replaceFirstChar { it.uppercase() }} ${Build.MODEL}"
        canvas.drawText(deviceName, endX, topExtra - 104f * scale, brandPaint)
        // verX starts at the end of the device name, so the version badge follows it on the same
        // baseline.
        var verX = endX + brandPaint.measureText(deviceName)
        // The outlined rounded rectangle is padded by pad on each side of the version text and
        // raised so its box covers the text's cap height.
        exif.versionName?.let { ver -> val pp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = brandColor; typeface = numberFont; textSize = 13.2f * scale; letterSpacing = 0.028f }; val pad = 5f*scale; val bw = pad*2+pp.measureText(ver); val bh = 20f*scale; val bt = topExtra-104f*scale-bh*0.78f; canvas.drawRoundRect(RectF(verX+pad, bt, verX+pad+bw, bt+bh), 4f*scale, 4f*scale, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = refColor; style = Paint.Style.STROKE; strokeWidth = 1f*scale }); canvas.drawText(ver, verX+pad*2, topExtra-104f*scale, pp) }
        exif.timeText?.let { ts -> val tp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = refColor; typeface = leicaNumberFont; textSize = 20f * scale; letterSpacing = 0.15f; textAlign = Paint.Align.RIGHT }; canvas.drawText(ts, totalW - sideMargin, topExtra - 108f * scale, tp) }
        val infoY = topExtra + source.height
        val leicaLogoSize = 72f * scale
        var rightX = sideMargin
        // The exposure text starts 40*scale past the logo, or at the margin when there is no logo.
        leicaLogo?.let { logo -> val lw = leicaLogoSize * logo.width / logo.height; canvas.drawBitmap(logo, null, RectF(sideMargin, infoY + bottomH / 2f - leicaLogoSize / 2f, sideMargin + lw, infoY + bottomH / 2f + leicaLogoSize / 2f), Paint(Paint.FILTER_BITMAP_FLAG)); rightX = sideMargin + lw + 40f * scale }
        val ep = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = brandColor; typeface = leicaNumberFont; textSize = 20f * scale; letterSpacing = 0.15f }
        val lp = Paint(ep).apply { color = refColor }
        // Two rows share the same start x: the focal length sits on the upper row, and the labeled
        // aperture, shutter and ISO values sit on the lower one.
        val textY = infoY + bottomH / 2f - 4f * scale
        val refY = infoY + bottomH / 2f + 20f * scale
        if (exif.focalMm.isNotBlank()) canvas.drawText(exif.focalMm, rightX, textY, ep)
        // Cursor shared by the local label and value helpers. Each drawn piece moves it right by
        // its measured width.
        var curX = rightX

        // 灰色标签，之后留 8 倍缩放的间距
        fun label(text: String) {
            canvas.drawText(text, curX, refY, lp)
            curX += scale * 8f + lp.measureText(text)
        }

        // Values have no trailing gap, so the caller adds 20*scale between groups.
        fun value(text: String) {
            canvas.drawText(text, curX, refY, ep)
            curX += ep.measureText(text)
        }

        // Empty fields are skipped entirely, and the following groups move left. ISO is last, so
        // it gets no trailing gap.
        if (exif.aperture.isNotBlank()) { label("F"); value(exif.aperture); curX += 20f * scale }
        if (exif.speed.isNotBlank()) { label("S"); value(exif.speed); curX += 20f * scale }
        if (exif.iso.isNotBlank()) { label("ISO"); value(exif.iso) }
        return result
    }

    /** 将已渲染好的结果图发布到媒体库（公有相册）。 */
    private fun publishToMediaStore(file: File, displayName: String, width: Int, height: Int): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/PrivalioCamera")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val collection = if (Build.VERSION.SDK_INT >= 29)
            MediaStore.Images.Media.getContentUri("external_primary")
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        try {
            resolver.openOutputStream(uri)?.use { out ->
                java.io.FileInputStream(file).use { input -> input.copyTo(out, 8192) }
            }
        } catch (e: Exception) {
            DebugLog.log(TAG, "写入媒体库失败: ${e.message}")
            resolver.delete(uri, null, null)
            return null
        }
        // Clearing IS_PENDING only after a successful copy makes the image visible to other apps.
        if (Build.VERSION.SDK_INT >= 29) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
        DebugLog.log(TAG, "已保存 ${width}x${height} JPEG q=$JPEG_QUALITY uri=$uri name=$displayName")
        return uri
    }
}
