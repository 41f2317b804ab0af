// Stand-in for a device camera behind CameraX (not served on Maven Central): the camera that ProcessCameraProvider binds use cases to.
package com.privalio.camera.stubs

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Rational
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.concurrent.futures.ResolvableFuture
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.pow

/** Runs tasks on the main looper, as CameraX's main-thread executor does. */
internal val MAIN_EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }

internal fun <T> doneFuture(value: T): ListenableFuture<T> = ResolvableFuture.create<T>().apply { set(value) }

internal fun <T> failedFuture(error: Throwable): ListenableFuture<T> = ResolvableFuture.create<T>().apply { setException(error) }

/**
 * One lens while use cases are bound to it: zoom 1..10, exposure index -12..12 in 1/6 EV steps, a
 * flash unit on the back lens only. Every [FRAME_MS] of main-looper time, while its lifecycle owner
 * is started, each bound use case gets a frame. Controls fail with OperationCanceledException once
 * the camera is unbound (a new binding starts from zoom 1, exposure 0, torch off, as CameraX does).
 */
internal class SceneCamera(val context: Context, override val lensFacing: Int, val owner: LifecycleOwner) :
    Camera, CameraControl, CameraInfo {
    val useCases = mutableListOf<UseCase>()
    private val handler = Handler(Looper.getMainLooper())
    private val frames = HashMap<Pair<Int, Int>, Pair<Int, Bitmap>>()

    /** Bumped whenever the picture changes (zoom, exposure), so users of a cached frame redraw. */
    @Volatile var version = 0
        private set

    @Volatile private var zoomRatio = 1f
    @Volatile private var exposureIndex = 0
    private val zoom = MutableLiveData<ZoomState>(zoomState(1f))
    private val torch = MutableLiveData(TorchState.OFF)

    private val tick = object : Runnable {
        override fun run() {
            if (useCases.isEmpty()) return
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) useCases.toList().forEach { it.onFrame(this@SceneCamera) }
            handler.postDelayed(this, FRAME_MS)
        }
    }

    fun attach(useCase: UseCase) {
        useCases += useCase
        useCase.onAttach(this)
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, FRAME_MS)
    }

    fun detach(useCase: UseCase) {
        if (useCases.remove(useCase)) useCase.onDetach()
    }

    val front: Boolean get() = lensFacing == CameraSelector.LENS_FACING_FRONT
    private val active: Boolean get() = useCases.isNotEmpty()

    /** The current picture, [longSide] pixels on its long edge at [aspect]; callers must not recycle it. */
    @Synchronized
    fun frame(longSide: Int, aspect: Float): Bitmap {
        val (w, h) = CameraScene.size(context.resources.configuration.orientation, longSide, aspect)
        frames[w to h]?.let { (drawn, bitmap) -> if (drawn == version) return bitmap }
        return CameraScene.draw(w, h, front, zoomRatio, exposureIndex * EV_STEP.toFloat()).also { frames[w to h] = version to it }
    }

    private fun changed() = synchronized(this) { version++ }

    /**
     * Writes into [jpeg] the EXIF a phone camera writes: the frame is upright (orientation normal),
     * taken now by this device, through this lens (the back one 5.6 mm f/1.8, the front one 2.8 mm
     * f/2.2) at ISO 100 and 1/100 s, which the exposure compensation lengthens or shortens.
     */
    fun writeExif(jpeg: File) {
        val exif = ExifInterface(jpeg)
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date()))
        exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
        exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL)
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, if (front) "2800/1000" else "5600/1000")
        // ExifInterface takes these two in decimal.
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, if (front) "2.2" else "1.8")
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, (2.0.pow(exposureIndex * EV_STEP.toDouble()) / 100).toString())
        exif.setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, "100")
        exif.saveAttributes()
    }

    /** CameraX accepts control calls on any thread; LiveData is set on the main thread only. */
    private fun <T> MutableLiveData<T>.update(value: T) = if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)

    override val cameraControl: CameraControl get() = this
    override val cameraInfo: CameraInfo get() = this

    override fun enableTorch(torch: Boolean): ListenableFuture<Void?> = when {
        !active -> failedFuture(CameraControl.OperationCanceledException("Camera is not active."))
        !hasFlashUnit() -> failedFuture(IllegalStateException("No flash unit"))
        else -> doneFuture<Void?>(null).also { this.torch.update(if (torch) TorchState.ON else TorchState.OFF) }
    }

    override fun setZoomRatio(ratio: Float): ListenableFuture<Void?> = when {
        !active -> failedFuture(CameraControl.OperationCanceledException("Camera is not active."))
        ratio < MIN_ZOOM || ratio > MAX_ZOOM -> failedFuture(IllegalArgumentException("Requested zoomRatio $ratio is not within valid range [$MIN_ZOOM, $MAX_ZOOM]"))
        else -> doneFuture<Void?>(null).also { zoomRatio = ratio; zoom.update(zoomState(ratio)); changed() }
    }

    override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?> =
        if (linearZoom < 0f || linearZoom > 1f) failedFuture(IllegalArgumentException("Requested linearZoom $linearZoom is not within valid range [0..1]"))
        else setZoomRatio(1f / (1f / MIN_ZOOM + (1f / MAX_ZOOM - 1f / MIN_ZOOM) * linearZoom))

    override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        if (active) doneFuture(FocusMeteringResult(true)) else failedFuture(CameraControl.OperationCanceledException("Camera is not active."))

    override fun cancelFocusAndMetering(): ListenableFuture<Void?> =
        if (active) doneFuture(null) else failedFuture(CameraControl.OperationCanceledException("Camera is not active."))

    override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = when {
        !active -> failedFuture(CameraControl.OperationCanceledException("Camera is not active."))
        value !in EV_RANGE.lower..EV_RANGE.upper -> failedFuture(IllegalArgumentException("Requested ExposureCompensation $value is not within valid range [${EV_RANGE.lower}..${EV_RANGE.upper}]"))
        else -> doneFuture(value).also { exposureIndex = value; changed() }
    }

    override val zoomState: LiveData<ZoomState> get() = zoom
    override val torchState: LiveData<Int> get() = torch
    override val exposureState: ExposureState
        get() = object : ExposureState {
            override val exposureCompensationIndex = exposureIndex
            override val exposureCompensationRange: Range<Int> = EV_RANGE
            override val exposureCompensationStep: Rational = EV_STEP
            override val isExposureCompensationSupported = true
        }
    override val sensorRotationDegrees: Int get() = 0
    override fun hasFlashUnit(): Boolean = !front

    private fun zoomState(ratio: Float): ZoomState = object : ZoomState {
        override val zoomRatio = ratio
        override val minZoomRatio = MIN_ZOOM
        override val maxZoomRatio = MAX_ZOOM
        override val linearZoom = (1f / ratio - 1f / MIN_ZOOM) / (1f / MAX_ZOOM - 1f / MIN_ZOOM)
    }

    companion object {
        const val FRAME_MS = 100L
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 10f
        val EV_RANGE: Range<Int> = Range(-12, 12)
        val EV_STEP = Rational(1, 6)
    }
}
