/*
 * Throttles CameraX analysis frames, turns each accepted frame into an upright bitmap at most 640
 * pixels on its long edge, and passes it to an optional moon check, an object detector and, when
 * enabled, an ML Kit face detector. analyze drives the whole path. It drops frames by time and by
 * the busy flag, then converts the frame through toBitmapSafe (NV21 and JPEG, or a grayscale
 * fallback from the first plane). It reports results through onMoon and onResult. The busy flag
 * and the bitmap span synchronous and asynchronous steps, so each exit path clears the flag and
 * recycles the bitmap.
 */
package com.privalio.camera.camera.analyzer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.privalio.camera.camera.core.FaceBox
import com.privalio.camera.camera.detect.ObjectDetector
import com.privalio.camera.debug.DebugLog
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class SubjectAnalyzer(
    private val detectorProvider: () -> ObjectDetector?,
    private val useFaceDetection: Boolean,
    private val onResult: (List<*>, List<FaceBox>) -> Unit,
    private val moonEnabled: () -> Boolean,
    private val onMoon: (MoonBox?) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * Set while one frame is in flight. With face detection on, it stays set until the face task
     * completes, so frames arriving meanwhile are closed unused.
     */
    private val busy = AtomicBoolean(false)
    private var lastTimestamp: Long = 0L
    private var lastMoonTimestamp: Long = 0L
    /**
     * Minimum gap between analysed frames: a frame arriving 100 ms after the last accepted one is
     * dropped, so at most about four or five frames per second go through.
     */
    private var intervalMs: Long = 220L
    /**
     * Moon checks are gated separately within accepted frames. With frames accepted at 0, 220,
     * 440, 660 and 880 ms, the moon check runs at 0, 440 and 880.
     */
    private var moonIntervalMs: Long = 420L

    private var faceDetector: FaceDetector? = null
    /**
     * Built lazily on the first face pass in fast mode with tracking, so trackingId can be filled,
     * for faces of at least a tenth of the image. It is cached until release.
     */
    private fun faceDetector(): FaceDetector {
        return faceDetector ?: FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .enableTracking()
                .setMinFaceSize(0.1f)
                .build()
        ).also { faceDetector = it }
    }

    override fun analyze(image: ImageProxy) {
        val now = System.currentTimeMillis()
        // Every early return closes the ImageProxy, since CameraX does not deliver further frames
        // while one stays open.
        if (now - lastTimestamp < intervalMs) {
            image.close()
            return
        }
        // Takes the flag atomically; from here every exit path sets it back to false.
        if (!busy.compareAndSet(false, true)) {
            image.close()
            return
        }
        // Stamped only after the flag is taken, so a frame dropped as busy does not push the next
        // allowed time forward.
        lastTimestamp = now
        val detector = detectorProvider()
        val detectorReady = detector != null && detector.ready
        val moonOn = moonEnabled()
        // Neither consumer wants this frame, so conversion is skipped entirely.
        if (!detectorReady && !moonOn) {
            busy.set(false)
            image.close()
            return
        }
        val bitmap = try { toBitmapSafe(image) } catch (e: Exception) {
            DebugLog.log("Analyzer", "帧转换失败: ${e.message}")
            null
        }
        if (bitmap == null) {
            busy.set(false)
            image.close()
            return
        }
        // 位图已持有帧数据的副本，帧可在此释放
        val rotation = image.imageInfo.rotationDegrees
        // The frame is closed before detection runs, which works on the bitmap alone.
        image.close()

        // 月亮检测（独立间隔控制）
        if (moonOn && now - lastMoonTimestamp >= moonIntervalMs) {
            lastMoonTimestamp = now
            var moon: MoonBox? = null
            try {
                moon = MoonDetector.detect(bitmap)
            } catch (e: Exception) {
                DebugLog.log("Moon", "检测失败: ${e.javaClass.simpleName}: ${e.message}")
            }
            onMoon(moon)
        }

        // With only the moon check active, onResult still fires with two empty lists.
        if (!detectorReady) {
            onResult(emptyList<Any?>(), emptyList())
            busy.set(false)
            bitmap.recycle()
            return
        }
        try {
            val objects = detector!!.detect(bitmap)
            if (!useFaceDetection) {
                onResult(objects, emptyList())
                busy.set(false)
                bitmap.recycle()
                return
            }
            // The bitmap was already turned upright by toBitmapSafe, so it goes in unrotated.
            val inputImage = InputImage.fromBitmap(bitmap, 0)
            // Asynchronous: analyze returns before the listeners run, which is why the flag and
            // bitmap are released in the completion listener rather than here.
            faceDetector().process(inputImage)
                .addOnSuccessListener { faces ->
                    val w = bitmap.width.toFloat()
                    val h = bitmap.height.toFloat()
                    // Face boxes are scaled to 0..1 of the analysed bitmap: a left edge of 64 on a
                    // 640-wide bitmap becomes 0.1. A missing tracking id becomes -1.
                    val faceBoxes = if (w > 0 && h > 0) {
                        faces.map { face ->
                            val box = face.boundingBox
                            FaceBox(
                                RectF(box.left / w, box.top / h, box.right / w, box.bottom / h),
                                face.trackingId ?: -1
                            )
                        }
                    } else {
                        emptyList()
                    }
                    onResult(objects, faceBoxes)
                }
                .addOnFailureListener {
                    onResult(objects, emptyList())
                }
                .addOnCompleteListener {
                    // Runs after the success or failure listener, so the bitmap is still valid
                    // while face boxes are computed from its size.
                    busy.set(false)
                    bitmap.recycle()
                }
        } catch (e: Exception) {
            DebugLog.log("Analyzer", "分析失败: ${e.javaClass.simpleName}: ${e.message}")
            busy.set(false)
            bitmap.recycle()
        }
    }

    /** 安全的 ImageProxy → Bitmap 转换 */
    private fun toBitmapSafe(proxy: ImageProxy): Bitmap? {
        // Returns null for a frame with no backing image, zero size or no planes; analyze then
        // drops the frame.
        val image = proxy.image ?: return null
        val rotation = proxy.imageInfo.rotationDegrees
        val width = image.width
        val height = image.height

        if (width <= 0 || height <= 0) return null

        val planes = proxy.planes
        if (planes.isEmpty()) return null
        // First-plane values are read up front only for the grayscale fallback, which is used when
        // NV21 conversion returns null.
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride

        // 优先转换为 NV21
        val nv21 = yuv420ToNv21(proxy)
        return if (nv21 != null) {
            // NV21 转 Bitmap
            nv21ToBitmap(nv21, width, height, rotation)
        } else {
            // 回退到灰度图
            grayBitmap(buffer, rowStride, pixelStride, width, height, rotation)
        }
    }

    /** 将 YUV_420_888 转换为 NV21 格式 */
    private fun yuv420ToNv21(proxy: ImageProxy): ByteArray? {
        // Copies plane bytes pixel by pixel using row and pixel strides, so row padding is
        // skipped; reads past a buffer's limit write 0. For 640x480 the output holds 307200 Y
        // bytes, then 76800 VU pairs, 460800 bytes in all.
        return try {
            val yPlane = proxy.planes[0]
            val uPlane = proxy.planes[1]
            val vPlane = proxy.planes[2]

            val width = proxy.width
            val height = proxy.height
            val ySize = width * height
            val uvSize = width * height / 4

            val nv21 = ByteArray(ySize + uvSize * 2)

            // Y 通道
            val yBuffer = yPlane.buffer
            val yRowStride = yPlane.rowStride
            val yPixelStride = yPlane.pixelStride
            var yPos = 0
            for (row in 0 until height) {
                for (col in 0 until width) {
                    val idx = row * yRowStride + col * yPixelStride
                    if (idx < yBuffer.limit()) {
                        nv21[yPos++] = yBuffer.get(idx)
                    } else {
                        nv21[yPos++] = 0
                    }
                }
            }

            // UV 通道 (NV21 格式: VU 交错)
            val uBuffer = uPlane.buffer
            val vBuffer = vPlane.buffer
            val uvRowStride = uPlane.rowStride
            val uvPixelStride = uPlane.pixelStride
            var uvPos = ySize
            val uvHeight = height / 2
            val uvWidth = width / 2
            for (row in 0 until uvHeight) {
                for (col in 0 until uvWidth) {
                    // U and V are both read with the U plane's strides; each chroma sample covers
                    // a 2x2 block of luma pixels.
                    val idx = row * uvRowStride + col * uvPixelStride
                    // V first, then U (NV21 格式)
                    val u: Byte = if (idx < uBuffer.limit()) uBuffer.get(idx) else 0
                    val v: Byte = if (idx < vBuffer.limit()) vBuffer.get(idx) else 0
                    if (uvPos + 1 < nv21.size) {
                        nv21[uvPos++] = v
                        nv21[uvPos++] = u
                    }
                }
            }

            nv21
        } catch (e: Exception) {
            DebugLog.log("Analyzer", "YUV 转换失败: ${e.message}")
            null
        }
    }

    /** NV21 字节数组转 Bitmap */
    private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int, rotation: Int): Bitmap? {
        return try {
            // YuvImage can only compress to JPEG, so the frame is encoded at quality 85 and
            // decoded back. Scaling comes before rotation, so the rotation works on the smaller
            // image.
            val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
            val out = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, width, height), 85, out)
            val jpegBytes = out.toByteArray()
            val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size) ?: return null
            val scaled = scaleIfNeeded(bitmap)
            if (rotation != 0) rotate(scaled, rotation) else scaled
        } catch (e: Exception) {
            DebugLog.log("Analyzer", "NV21 转位图失败: ${e.message}")
            null
        }
    }

    /** 灰度图回退方案 */
    private fun grayBitmap(
        buffer: ByteBuffer,
        rowStride: Int,
        pixelStride: Int,
        width: Int,
        height: Int,
        rotation: Int
    ): Bitmap? {
        return try {
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val idx = y * rowStride + x * pixelStride
                    // Masking with 0xFF turns the signed byte into 0..255. The value is copied
                    // into R, G and B with full alpha, so 0x80 becomes 0xFF808080.
                    val value = if (idx < buffer.limit()) buffer.get(idx).toInt() and 0xFF else 0
                    pixels[y * width + x] = (0xFF shl 24) or (value shl 16) or (value shl 8) or value
                }
            }
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bmp.setPixels(pixels, 0, width, 0, 0, width, height)
            val scaled = scaleIfNeeded(bmp)
            if (rotation != 0) rotate(scaled, rotation) else scaled
        } catch (e: Exception) {
            DebugLog.log("Analyzer", "灰度位图构造失败: ${e.message}")
            null
        }
    }

    private fun rotate(bmp: Bitmap, rotation: Int): Bitmap {
        // A 90 or 270 degree turn swaps width and height. The source is recycled only when a new
        // bitmap came back, since createBitmap may return the same instance.
        if (rotation % 360 == 0) return bmp
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        val rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        if (rotated !== bmp) bmp.recycle()
        return rotated
    }

    private fun scaleIfNeeded(bmp: Bitmap): Bitmap {
        // Scales so the longer side becomes 640, keeping aspect: 1280x720 gives scale 0.5 and
        // 640x360. Each side is clamped to at least 1 pixel.
        val maxEdge = 640
        val maxSide = max(bmp.width, bmp.height)
        if (maxSide <= maxEdge) return bmp
        val scale = maxEdge.toFloat() / maxSide
        val targetW = (bmp.width * scale).toInt().coerceAtLeast(1)
        val targetH = (bmp.height * scale).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(bmp, targetW, targetH, true)
        if (scaled !== bmp) bmp.recycle()
        return scaled
    }

    /**
     * Closing and clearing lets faceDetector() build a fresh client if analyze runs again.
     */
    fun release() {
        try { faceDetector?.close() } catch (e: Exception) { DebugLog.log("Analyzer", "关闭人脸检测器失败: ${e.message}") }
        faceDetector = null
    }

    private companion object
}
