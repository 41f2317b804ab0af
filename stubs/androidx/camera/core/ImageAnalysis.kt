// Stand-in for CameraX's ImageAnalysis (not served on Maven Central): hands the bound camera's frames to an analyzer.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import com.privalio.camera.stubs.CameraScene
import com.privalio.camera.stubs.SceneCamera
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each camera frame (640 pixels on its long edge, YUV_420_888, rotation 0) goes to the analyzer on
 * its executor; as with STRATEGY_KEEP_ONLY_LATEST, frames arriving before the previous ImageProxy
 * is closed are dropped.
 */
class ImageAnalysis private constructor(val backpressureStrategy: Int, private val aspect: Float) : UseCase() {
    private var analyzer: Pair<Executor, Analyzer>? = null
    private val inFlight = AtomicBoolean(false)
    private var yuv: Pair<Bitmap, Array<ByteArray>>? = null

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = executor to analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
    }

    override fun onFrame(camera: SceneCamera) {
        val (executor, analyzer) = analyzer ?: return
        // The stored backpressure strategy is never read, so a frame that arrives while an
        // ImageProxy is open is always dropped; CameraX does this only for
        // STRATEGY_KEEP_ONLY_LATEST and holds the producer back for STRATEGY_BLOCK_PRODUCER.
        if (!inFlight.compareAndSet(false, true)) return
        val rgb = camera.frame(LONG_SIDE, aspect)
        // Keyed on the picture itself: another camera (after a switch) draws its own.
        val planes = yuv?.takeIf { it.first === rgb }?.second ?: CameraScene.yuv(rgb).also { yuv = rgb to it }
        val proxy = SceneImageProxy(rgb, planes, SystemClock.elapsedRealtimeNanos()) { inFlight.set(false) }
        try {
            executor.execute { analyzer.analyze(proxy) }
        } catch (e: RejectedExecutionException) {
            inFlight.set(false)
        }
    }

    class Builder {
        private var backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST
        private var aspectRatio = AspectRatio.RATIO_4_3

        fun setBackpressureStrategy(strategy: Int): Builder = apply { backpressureStrategy = strategy }

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { this.aspectRatio = aspectRatio }

        fun build(): ImageAnalysis = ImageAnalysis(backpressureStrategy, AspectRatio.of(aspectRatio))
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        private const val LONG_SIDE = 640
    }
}

private class SceneImageProxy(private val rgb: Bitmap, yuv: Array<ByteArray>, timestamp: Long, private val onClose: () -> Unit) : ImageProxy {
    private val closed = AtomicBoolean(false)
    override val format = ImageFormat.YUV_420_888
    override val width = rgb.width
    override val height = rgb.height
    override val imageInfo = object : ImageInfo {
        override val timestamp = timestamp
        // Always 0 here, whereas CameraX reports the rotation that turns the frame upright for the
        // target rotation.
        override val rotationDegrees = 0
    }
    override val planes: Array<ImageProxy.PlaneProxy> = Array(3) { i ->
        object : ImageProxy.PlaneProxy {
            override val rowStride = if (i == 0) width else width / 2
            override val pixelStride = 1
            override val buffer: ByteBuffer = ByteBuffer.wrap(yuv[i]).asReadOnlyBuffer()
        }
    }
    override val image: Image = object : Image() {
        override fun getFormat() = this@SceneImageProxy.format
        override fun getWidth() = this@SceneImageProxy.width
        override fun getHeight() = this@SceneImageProxy.height
        override fun getTimestamp() = timestamp
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = this@SceneImageProxy.planes.map { p ->
            object : Plane() {
                override fun getRowStride() = p.rowStride
                override fun getPixelStride() = p.pixelStride
                override fun getBuffer() = p.buffer
            }
        }.toTypedArray()
        override fun close() = this@SceneImageProxy.close()
    }

    /**
     * Copies the scene's RGB picture instead of converting the YUV planes as CameraX does.
     */
    override fun toBitmap(): Bitmap = rgb.copy(Bitmap.Config.ARGB_8888, false)

    override fun close() {
        if (closed.compareAndSet(false, true)) onClose()
    }
}
