/*
 * Keeps the whole camera state in one MutableStateFlow of CameraUiState, which each control method
 * changes through copy and the UI observes. Choices that should persist go through saved, which
 * also writes them to SettingsRepository, and are read back on start. Construction probes the back
 * lens and begins restoring settings. onPermissionResult waits for that restore, gets the
 * ProcessCameraProvider and binds preview, photo, video and analysis, and later binds are redone
 * after a lens switch, a spec change or a filter failure. The GL filter pulls state through
 * renderState on every frame, and analysis reports back through onSubjects and onMoon. Capture,
 * live photo and recording callbacks run on the main executor.
 */
package com.privalio.camera.camera.core

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaActionSound
import android.net.Uri
import android.provider.MediaStore
import android.util.Range
import android.view.Surface
import androidx.annotation.OptIn
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraEffect
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.privalio.camera.R
import com.privalio.camera.camera.analyzer.CompositionEngine
import com.privalio.camera.camera.analyzer.MoonBox
import com.privalio.camera.camera.analyzer.SubjectAnalyzer
import com.privalio.camera.camera.capture.FilterSurfaceProcessor
import com.privalio.camera.camera.capture.RenderState
import com.privalio.camera.camera.detect.Detection
import com.privalio.camera.camera.detect.DetectorModels
import com.privalio.camera.camera.detect.DetectorStore
import com.privalio.camera.camera.detect.ModelDownloader
import com.privalio.camera.camera.detect.ObjectDetector
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.camera.stabilize.GyroStabilizer
import com.privalio.camera.data.AppSettings
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.lut.LutStore
import com.privalio.camera.media.PhotoProcessor
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The camera engine: CameraX use cases (preview through the GL filter, photo, video, analysis)
 * bound to [lifecycleOwner] once the camera permission is granted, with every choice kept in
 * [SettingsRepository] and restored on start.
 */
@OptIn(ExperimentalCamera2Interop::class)
class CameraXEngine(
    internal val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : CameraController {
    /**
     * Internal rather than private, so code elsewhere in the module may read and update the state
     * directly.
     */
    internal val _state = MutableStateFlow(CameraUiState())
    override val state: StateFlow<CameraUiState> = _state.asStateFlow()
    private val _horizonRoll = MutableStateFlow(0f)
    override val horizonRoll: StateFlow<Float> = _horizonRoll.asStateFlow()

    internal val photoProcessor = PhotoProcessor(context)
    internal val capabilityProbe = CapabilityProbe(context)
    /**
     * Starts at the back camera; switchCamera flips it, and probeLens and bindCamera both read it.
     */
    internal var lensFacing = CameraSelector.LENS_FACING_BACK
    /** The processed main image of a live photo, ready before its clip is finished. */
    internal var livePhotoSource: Uri? = null
    /**
     * completeLivePhoto builds a motion photo only when this flag and livePhotoSource are both
     * set, then resets both for the next shot.
     */
    internal var livePhotoReady = false

    /**
     * SupervisorJob keeps one failing launch from cancelling the others. Main.immediate runs a
     * launch started on the main thread at once, without a fresh dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val settings = SettingsRepository(context)
    private val mainExecutor = ContextCompat.getMainExecutor(context)
    /**
     * One thread shared by the analyzer and by detector loads and releases, so a model never
     * changes while a frame is being analyzed.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val analysisDispatcher = analysisExecutor.asCoroutineDispatcher()
    private val shutterSound = MediaActionSound()
    /**
     * Reads the display rotation each time it is needed; before a preview is attached it falls
     * back to ROTATION_0.
     */
    private val gyro = GyroStabilizer(context) { previewView?.display?.rotation ?: Surface.ROTATION_0 }
    private val detector = ObjectDetector(context)
    private val filter = FilterSurfaceProcessor(::renderState, ::onFilterError)
    /**
     * The effect covers the preview and video streams and runs on the filter's GL executor. Any
     * error it raises goes to onFilterError, the same handler the processor itself uses.
     */
    private val filterEffect = object : CameraEffect(CameraEffect.PREVIEW or CameraEffect.VIDEO_CAPTURE, filter.executor, filter, ::onFilterError) {}

    private val preview = Preview.Builder().build()
    private val imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_AUTO).build()
    /**
     * A var because bindCamera builds a new VideoCapture with the quality of the selected spec on
     * every bind.
     */
    private var videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
    /**
     * The lambdas read the current state on each frame: the detector is offered only while auto
     * composition is on, and moon detection runs only in SuperMoonMode.AUTO.
     */
    private val analyzer = SubjectAnalyzer(
        { detector.takeIf { _state.value.autoCompositionEnabled } }, true, ::onSubjects,
        { _state.value.superMoonMode == SuperMoonMode.AUTO }, ::onMoon,
    )
    /**
     * KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
     * never builds a backlog.
     */
    private val imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        .apply { setAnalyzer(analysisExecutor, analyzer) }

    private var provider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var previewView: PreviewView? = null
    private var recording: Recording? = null
    /**
     * Completes with the clip's Uri when the live clip finalizes, or with null when it finalized
     * with an error.
     */
    private var liveClip: CompletableDeferred<Uri?>? = null
    /**
     * Taken from LENS_INFO_MINIMUM_FOCUS_DISTANCE, which Camera2 reports in diopters. It is 0 when
     * not reported, and then manual focus can only reach infinity.
     */
    private var minFocusDistance = 0f
    /**
     * Non-null after the first grant and never reset, so the provider is fetched and the first
     * bind happens only once.
     */
    private var startJob: Job? = null
    private var countdownJob: Job? = null
    private var statusJob: Job? = null
    private var horizonJob: Job? = null
    /**
     * onPermissionResult joins this job, so the first bind already uses the restored spec and
     * filter settings.
     */
    private val restoring: Job

    init {
        // Probing first fills availableSpecs, which restore needs in order to find the stored spec
        // label.
        probeLens()
        restoring = scope.launch { restore(settings.settings.first()) }
        // A previously selected detector model is reloaded in the background at start.
        DetectorStore.INSTANCE.selected(context)?.let { id -> scope.launch { loadDetector(id) } }
    }

    private fun restore(s: AppSettings) {
        // An unknown or missing preset key falls back to DREAM. CUSTOM_LUT reselects the stored
        // LUT path; any other preset loads its built-in LUT.
        val preset = FilterPreset.entries.find { it.name == s.presetKey } ?: FilterPreset.DREAM
        if (preset == FilterPreset.CUSTOM_LUT) LutStore.select(context, s.lutPath) else LutStore.selectBuiltin(context, preset.lut)
        DebugLog.setEnabled(s.debugEnabled)
        _state.update {
            it.copy(
                preset = preset,
                filterIntensity = s.filterIntensity,
                stabilizationEnabled = s.stabilizationEnabled,
                horizonEnabled = s.horizonEnabled,
                superResEnabled = s.superResEnabled,
                autoCompositionEnabled = s.autoCompositionEnabled,
                selectedSpec = it.availableSpecs.find { spec -> spec.label == s.selectedSpecLabel } ?: it.selectedSpec,
                gridEnabled = s.gridEnabled,
                timerSeconds = s.timerSeconds,
                photoAspect = PhotoAspect.Companion.fromKey(s.photoAspectKey),
                mirrorSelfie = s.mirrorSelfie,
                superMoonMode = SuperMoonMode.valueOf(s.superMoonMode),
                watermarkMode = WatermarkMode.valueOf(s.watermarkMode),
                shutterSoundEnabled = s.shutterSoundEnabled,
            )
        }
        // Must come after the state update, because applyGyro reads the restored stabilization and
        // horizon flags from _state.
        applyGyro()
    }

    /** Changes the state by [update] and keeps the choice through [store]. */
    private fun saved(update: (CameraUiState) -> CameraUiState, store: suspend SettingsRepository.() -> Unit) {
        // The state changes synchronously so the UI sees it at once; the write to storage happens
        // later on scope.
        _state.update(update)
        scope.launch { settings.store() }
    }

    /** Lens stops, exposure range and output specs of the camera facing [lensFacing]. */
    private fun probeLens() {
        val report = probeCapabilities()
        val range = capabilityProbe.exposureRange(lensFacing)
        val lenses = capabilityProbe.probeLensZoomRatios(lensFacing).map { ratio ->
            val label = (if (ratio % 1f == 0f) ratio.toInt().toString() else ratio.toString()) + "x"
            LensOption(label, label, ratio)
        }
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Taken from the first camera id facing the same way as lensFacing; 0 when no such camera
        // or no value is found.
        minFocusDistance = manager.cameraIdList.map(manager::getCameraCharacteristics)
            .firstOrNull { it.get(CameraCharacteristics.LENS_FACING) == lensFacing }
            ?.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) ?: 0f
        _state.update {
            it.copy(
                frontCamera = lensFacing == CameraSelector.LENS_FACING_FRONT,
                lensOptions = lenses,
                activeLensId = lenses.firstOrNull { lens -> lens.zoomRatio == 1f }?.id.orEmpty(),
                exposure = ExposureState(0, range?.lower ?: 0, range?.upper ?: 0, capabilityProbe.exposureStep(lensFacing)),
                availableSpecs = report.proSpecs,
                selectedSpec = it.selectedSpec?.takeIf { spec -> spec in report.proSpecs },
                manualFocusActive = false,
            )
        }
    }

    /** Binds preview, photo, video and analysis (and the filter effect while it works) to the camera. */
    private fun bindCamera() {
        val provider = provider ?: return
        val s = _state.value
        // Chooses quality from spec height: 2160 or more gives UHD, 1080 to 2159 gives FHD, and
        // anything lower gives HD. For example, 1440 maps to FHD, and no spec at all counts as
        // 1080, so also FHD.
        val height = s.selectedSpec?.height ?: 1080
        val quality = if (height >= 2160) Quality.UHD else if (height >= 1080) Quality.FHD else Quality.HD
        videoCapture = VideoCapture.Builder(Recorder.Builder().setQualitySelector(QualitySelector.from(quality)).build())
            .apply { s.selectedSpec?.let { setTargetFrameRate(Range(it.fps, it.fps)) } }.build()
        val group = UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageCapture).addUseCase(videoCapture).addUseCase(imageAnalysis)
        // The effect is added only while filterPreviewActive is true. onFilterError clears that
        // flag, so from then on every bind is unfiltered.
        if (s.filterPreviewActive) group.addEffect(filterEffect)
        camera = try {
            // unbindAll first, so a lens or spec change replaces the earlier group instead of
            // adding to it. Any bind failure leaves camera null.
            provider.unbindAll()
            provider.bindToLifecycle(lifecycleOwner, CameraSelector.Builder().requireLensFacing(lensFacing).build(), group.build())
        } catch (e: Exception) {
            DebugLog.log("Engine", "绑定相机失败: ${e.message}")
            null
        }
        val zoom = camera?.cameraInfo?.zoomState?.value
        // Each bind starts a new camera session, so zoom is reset to 1 within the new camera's
        // limits (1..1 with no camera), and the torch and exposure index return to their defaults.
        _state.update {
            it.copy(
                ready = camera != null, cameraAvailable = camera != null, zoomRatio = 1f,
                minZoomRatio = zoom?.minZoomRatio ?: 1f, maxZoomRatio = zoom?.maxZoomRatio ?: 1f,
                torchEnabled = false, exposure = it.exposure.copy(index = 0),
            )
        }
        if (camera == null) setStatus(R.string.message_error_camera, true)
    }

    /** GL is missing or failed: the preview and video go on unfiltered. */
    private fun onFilterError(e: Throwable) {
        DebugLog.log("Engine", "实时滤镜不可用: ${e.message}")
        // Errors can come from the GL thread, so the handling moves onto the main scope. The flag
        // check makes repeated errors degrade and rebind only once.
        scope.launch {
            if (!_state.value.filterPreviewActive) return@launch
            _state.update { it.copy(filterPreviewActive = false) }
            setStatus(R.string.message_filter_degraded, true)
            // Rebinds only when a camera is bound; otherwise the next bind already leaves the
            // effect out.
            if (camera != null) bindCamera()
        }
    }

    /**
     * Called for every frame on the GL thread, reading one snapshot of the state. The gyro matrix
     * and crop scale apply only while stabilization or horizon is on; otherwise the result is null
     * and 1.
     */
    private fun renderState(): RenderState {
        val s = _state.value
        val gyroOn = s.stabilizationEnabled || s.horizonEnabled
        return RenderState(
            s.preset, s.filterIntensity, s.superResEnabled,
            if (gyroOn) gyro.matrix() else null, LutStore.cached, if (gyroOn) gyro.cropScale(s.zoomRatio) else 1f,
        )
    }

    private fun applyGyro() {
        val s = _state.value
        gyro.setHorizonMode(s.horizonEnabled)
        if (s.stabilizationEnabled || s.horizonEnabled) gyro.start() else gyro.stop()
        // Each call cancels the previous polling loop and zeroes the roll. With horizon on, the
        // roll is copied every 50 ms, about 20 updates per second, until the next call or until
        // scope is cancelled.
        horizonJob?.cancel()
        _horizonRoll.value = 0f
        if (s.horizonEnabled) horizonJob = scope.launch {
            while (true) {
                _horizonRoll.value = gyro.rollDegrees
                delay(50)
            }
        }
    }

    private fun onSubjects(objects: List<*>, faces: List<FaceBox>) {
        // Objects that are not Detection instances are dropped before evaluation.
        val detections = objects.filterIsInstance<Detection>()
        val hint = CompositionEngine.INSTANCE.evaluateDetections(detections, faces)
        _state.update {
            it.copy(
                compositionHint = hint,
                subjectLabel = detections.maxByOrNull { d -> d.area }?.label,
                autoCropRect = if (it.autoComposing) hint?.cropRect else it.autoCropRect,
            )
        }
    }

    private fun onMoon(moon: MoonBox?) {
        _state.update { it.copy(moonDetected = moon != null, moonConfidence = moon?.confidence ?: 0f) }
    }

    internal fun setStatus(resId: Int, isError: Boolean) {
        // Each new message replaces the one shown and restarts the STATUS_MS timer, so the latest
        // message always stays up for the full 2.5 s.
        _state.update { it.copy(statusMessage = StatusMessage(resId, isError)) }
        statusJob?.cancel()
        statusJob = scope.launch {
            delay(STATUS_MS)
            _state.update { it.copy(statusMessage = null) }
        }
    }

    override fun onPermissionResult(granted: Boolean) {
        _state.update { it.copy(permissionGranted = granted) }
        // A denial only records the flag. A grant starts binding once; later grants find startJob
        // set and return.
        if (!granted || startJob != null) return
        startJob = scope.launch {
            restoring.join()
            val future = ProcessCameraProvider.getInstance(context)
            // The listener runs on the main thread once the future is done, so future.get()
            // returns without waiting.
            future.addListener({
                provider = future.get()
                bindCamera()
            }, mainExecutor)
        }
    }

    override fun setMode(mode: CaptureMode) = _state.update { it.copy(mode = mode) }

    override fun setLens(lensId: String) {
        // An unknown id is ignored. setZoomRatio picks a lens by ratio, and the line after it then
        // sets the exact lens chosen.
        val lens = _state.value.lensOptions.find { it.id == lensId } ?: return
        setZoomRatio(lens.zoomRatio)
        _state.update { it.copy(activeLensId = lensId) }
    }

    override fun switchCamera() {
        // No switch during a recording, because rebinding replaces the video use case that is
        // recording.
        if (recording != null) return
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        probeLens()
        bindCamera()
    }

    override fun setFlashMode(mode: FlashMode) {
        // Flash mode changes only the capture use case and the state; it is not saved across
        // starts.
        imageCapture.flashMode = when (mode) {
            FlashMode.AUTO -> ImageCapture.FLASH_MODE_AUTO
            FlashMode.ON -> ImageCapture.FLASH_MODE_ON
            FlashMode.OFF -> ImageCapture.FLASH_MODE_OFF
        }
        _state.update { it.copy(flashMode = mode) }
    }

    override fun setTorchEnabled(enabled: Boolean) {
        // The state records the torch even with no camera bound; the next bindCamera resets it to
        // false.
        camera?.cameraControl?.enableTorch(enabled)
        _state.update { it.copy(torchEnabled = enabled) }
    }

    override fun setWatermarkMode(mode: WatermarkMode) = saved({ it.copy(watermarkMode = mode) }) { setWatermarkMode(mode) }

    override fun setAutoCompositionEnabled(enabled: Boolean) = saved({
        if (enabled) it.copy(autoCompositionEnabled = true)
        else it.copy(autoCompositionEnabled = false, compositionHint = null, subjectLabel = null, autoComposing = false, autoCropRect = null)
    }) { setAutoCompositionEnabled(enabled) }

    override fun setGridEnabled(enabled: Boolean) = saved({ it.copy(gridEnabled = enabled) }) { setGridEnabled(enabled) }

    override fun setHorizonEnabled(enabled: Boolean) {
        saved({ it.copy(horizonEnabled = enabled) }) { setHorizonEnabled(enabled) }
        // Comes after saved, because applyGyro reads the new flag from _state.
        applyGyro()
    }

    override fun setPhotoAspect(aspect: PhotoAspect) = saved({ it.copy(photoAspect = aspect) }) { setPhotoAspect(aspect) }

    /**
     * Not saved, unlike most toggles; it starts off again on each launch.
     */
    override fun setLivePhotoEnabled(enabled: Boolean) = _state.update { it.copy(livePhotoEnabled = enabled) }

    override fun setMirrorSelfie(enabled: Boolean) = saved({ it.copy(mirrorSelfie = enabled) }) { setMirrorSelfie(enabled) }

    override fun setStabilizationEnabled(enabled: Boolean) {
        saved({ it.copy(stabilizationEnabled = enabled) }) { setStabilizationEnabled(enabled) }
        applyGyro()
    }

    override fun setShutterSoundEnabled(enabled: Boolean) = saved({ it.copy(shutterSoundEnabled = enabled) }) { setShutterSoundEnabled(enabled) }

    override fun tapToFocus(x: Float, y: Float) {
        val control = camera?.cameraControl ?: return
        // A tap first hands focus back to autofocus, and that step also shows the focus-reset
        // message.
        if (_state.value.manualFocusActive) resetManualFocus()
        control.startFocusAndMetering(FocusMeteringAction.Builder(SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(x, y)).build())
    }

    /** [focus] 0..1 runs from infinity to the nearest distance the lens can focus. */
    override fun setManualFocus(focus: Float) {
        // Works in diopters, so 0 is infinity. For example, with a minFocusDistance of 10
        // diopters, a focus of 0.5 sends 5 diopters (20 cm). The state updates even when no camera
        // is bound.
        val position = focus.coerceIn(0f, 1f)
        _state.update { it.copy(manualFocusPosition = position, manualFocusActive = true) }
        val control = camera?.cameraControl ?: return
        Camera2CameraControl.from(control).setCaptureRequestOptions(
            CaptureRequestOptions.Builder()
                .setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF)
                .setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, position * minFocusDistance)
                .build()
        )
    }

    override fun resetManualFocus() {
        // Clearing the Camera2 options removes both the AF_MODE_OFF and the focus distance, so
        // autofocus resumes.
        camera?.cameraControl?.let { Camera2CameraControl.from(it).clearCaptureRequestOptions() }
        _state.update { it.copy(manualFocusActive = false) }
        setStatus(R.string.message_focus_reset, false)
    }

    override fun setZoomRatio(ratio: Float) {
        val s = _state.value
        // Clamped to the bound camera's range. For options 0.6x, 1x, 2x and 5x, a zoom of 1.5
        // makes 1x active (the last option with ratio ≤ 1.51). The 0.01 slack lets 1.995 count as
        // 2x, and the old lens stays if no option qualifies.
        val zoom = ratio.coerceIn(s.minZoomRatio, s.maxZoomRatio)
        camera?.cameraControl?.setZoomRatio(zoom)
        _state.update {
            it.copy(zoomRatio = zoom, activeLensId = it.lensOptions.lastOrNull { lens -> lens.zoomRatio <= zoom + 0.01f }?.id ?: it.activeLensId)
        }
    }

    override fun setExposureCompensation(index: Int) {
        val exposure = _state.value.exposure
        if (!exposure.available) {
            // When the camera reports no exposure control, an error status is shown and nothing
            // changes.
            setStatus(R.string.message_exposure_unavailable, true)
            return
        }
        // Clamped to the probed range, and the clamped value is what the state shows.
        val clamped = index.coerceIn(exposure.minIndex, exposure.maxIndex)
        camera?.cameraControl?.setExposureCompensationIndex(clamped)
        _state.update { it.copy(exposure = it.exposure.copy(index = clamped)) }
    }

    override fun setTimerSeconds(seconds: Int) = saved({ it.copy(timerSeconds = seconds) }) { setTimerSeconds(seconds) }

    override fun takePhoto() {
        // Ignored while a capture is being processed or a countdown is running.
        if (_state.value.busy || countdownJob?.isActive == true) return
        countdownJob = scope.launch { runCountdown(_state.value.timerSeconds) }
    }

    override fun cancelCountdown() {
        countdownJob?.cancel()
        // Only zeroes the remaining count; nothing else in the state changes.
        _state.update { it.copy(countdownRemaining = 0) }
    }

    /** Takes the picture to a cache file and hands it on for processing (with a clip for a live photo). */
    internal fun capturePhotoNow() {
        // A snapshot taken before busy is set: the callbacks use the settings as they were when
        // the shutter was pressed, even if they change meanwhile.
        val s = _state.value
        _state.update { it.copy(busy = true) }
        if (s.shutterSoundEnabled) shutterSound.play(MediaActionSound.SHUTTER_CLICK)
        // A live photo needs the toggle on, no running recording and a clip that actually started;
        // startLiveClip is not called unless the first two hold.
        val live = s.livePhotoEnabled && recording == null && startLiveClip()
        val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
        // Mirroring applies only to the front camera.
        val mirror = s.mirrorSelfie && s.frontCamera
        val upscale = s.superResEnabled || s.mode == CaptureMode.SUPER_RES
        imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), mainExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                scope.launch {
                    // A plain photo ends here. A live photo first processes the image, then waits
                    // for the clip to finalize and merges the two.
                    if (!live) return@launch savePhotoFileAsync(file, s.preset, s.filterIntensity, mirror, upscale, s.photoAspect, s.watermarkMode)
                    finishLivePhotoCapture(file, s.preset, s.filterIntensity, mirror, upscale, s.photoAspect, s.watermarkMode)
                    completeLivePhoto(liveClip?.await())
                }
            }

            override fun onError(exception: ImageCaptureException) {
                DebugLog.log("Engine", "拍照失败: ${exception.message}")
                // The clip may still be recording; it stops on its own timer, and its result is no
                // longer awaited.
                liveClip = null
                _state.update { it.copy(busy = false) }
                setStatus(R.string.message_error_save, true)
            }
        })
    }

    /** Starts the live photo's clip, a temporary video that stops by itself after [LIVE_CLIP_MS]. */
    private fun startLiveClip(): Boolean {
        val done = CompletableDeferred<Uri?>()
        val clip = try {
            // The clip goes through the same MediaStore output as recordings, named LIVE_ plus the
            // time in milliseconds.
            videoCapture.output.prepareRecording(context, videoOutput("LIVE_${System.currentTimeMillis()}.mp4"))
                .start(mainExecutor) { event ->
                    if (event is VideoRecordEvent.Finalize) done.complete(event.outputResults.outputUri.takeUnless { event.hasError() })
                }
        } catch (e: Exception) {
            DebugLog.log("Engine", "实况视频启动失败: ${e.message}")
            // The photo is then taken as a plain photo, with no clip.
            return false
        }
        liveClip = done
        scope.launch {
            // After 1500 ms the clip is stopped, and its Finalize event then completes done.
            delay(LIVE_CLIP_MS)
            clip.stop()
        }
        return true
    }

    /** Joins the processed image and its clip into the motion photo, then drops both parts. */
    private suspend fun completeLivePhoto(video: Uri?) {
        val source = livePhotoSource
        // Merging runs on IO only when the processed image, the ready flag and the clip are all
        // present; the temporary parts are deleted only when the merge succeeds.
        val motion = if (livePhotoReady && source != null && video != null) withContext(Dispatchers.IO) {
            buildMotionPhoto(source, video)?.also { deleteTempLiveFiles(source, video) }
        } else null
        // The cache copy and the live fields are always cleared, so the next shot starts fresh.
        File(context.cacheDir, LIVE_MAIN).delete()
        livePhotoSource = null
        livePhotoReady = false
        liveClip = null
        // Falls back to the processed still when the merge fails. The capture count rises only
        // when something was kept.
        val kept = motion ?: source
        _state.update {
            if (kept == null) it.copy(busy = false)
            else it.copy(busy = false, captureCount = it.captureCount + 1, lastCaptureUri = kept.toString())
        }
        // Three outcomes: motion photo saved, still photo saved, or an error when nothing was
        // kept.
        val message = if (motion != null) R.string.live_photo_saved else if (kept != null) R.string.message_photo_saved else R.string.message_error_save
        setStatus(message, kept == null)
    }

    /** A copy of [uri]'s bytes in the cache, for the builders that read files. */
    internal fun uriToFile(uri: Uri): File = File(context.cacheDir, LIVE_MAIN).also { file ->
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    private fun videoOutput(name: String) =
        MediaStoreOutputOptions.Builder(context.contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            .setContentValues(ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, name)
                // Recordings and live clips both go into the same Movies subfolder through
                // MediaStore.
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/PrivalioCamera")
            }).build()

    override fun startRecording() {
        // Only one recording at a time.
        if (recording != null) return
        try {
            val pending = videoCapture.output.prepareRecording(context, videoOutput("FH_${System.currentTimeMillis()}.mp4"))
            // Audio is recorded only when the permission is already granted; otherwise the video
            // is silent.
            val audio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            if (audio) pending.withAudioEnabled()
            // Assigned before the state update, so the Finalize event can clear it. A failed start
            // leaves recording null and the state unchanged.
            recording = pending.start(mainExecutor, ::onRecordEvent)
        } catch (e: Exception) {
            DebugLog.log("Engine", "录像启动失败: ${e.message}")
            setStatus(R.string.message_error_record, true)
            return
        }
        _state.update { it.copy(recording = true, recordingPaused = false, recordingDurationMs = 0L) }
        setStatus(R.string.message_recording_started, false)
    }

    private fun onRecordEvent(event: VideoRecordEvent) {
        // Nanoseconds to milliseconds, for example 1_500_000_000 ns gives 1500 ms.
        val durationMs = event.recordingStats.recordedDurationNanos / 1_000_000
        when (event) {
            is VideoRecordEvent.Status -> _state.update { it.copy(recordingDurationMs = durationMs) }
            is VideoRecordEvent.Pause -> {
                _state.update { it.copy(recordingPaused = true, recordingDurationMs = durationMs) }
                setStatus(R.string.message_recording_paused, false)
            }
            is VideoRecordEvent.Resume -> {
                _state.update { it.copy(recordingPaused = false) }
                setStatus(R.string.message_recording_resumed, false)
            }
            is VideoRecordEvent.Finalize -> {
                // Clearing it allows a new recording, a camera switch and spec rebinds again. On
                // error, the previous lastCaptureUri stays.
                recording = null
                val uri = event.outputResults.outputUri.takeUnless { event.hasError() }
                _state.update {
                    it.copy(
                        recording = false, recordingPaused = false, recordingDurationMs = 0L,
                        lastCaptureUri = uri?.toString() ?: it.lastCaptureUri,
                    )
                }
                if (uri == null) DebugLog.log("Engine", "录像失败: ${event.error} ${event.cause?.message}")
                setStatus(if (uri == null) R.string.message_error_record else R.string.message_video_saved, uri == null)
            }
        }
    }

    override fun pauseRecording() {
        // The paused flag changes only when the Pause event arrives, not here.
        recording?.pause()
    }

    override fun resumeRecording() {
        recording?.resume()
    }

    override fun stopRecording() {
        val current = recording ?: return
        // The recording state is cleared later by the Finalize event, not by this call.
        current.stop()
        setStatus(R.string.message_recording_stopped, false)
    }

    /**
     * Turns composition on and keeps the crop its hint suggests (following the subject) for the
     * photos, until called again.
     */
    override fun applyAutoComposition() {
        // Acts as a toggle. Turning it on also enables composition (saved) if it was off, and
        // takes the crop from the current hint, which can be null until onSubjects supplies one.
        val on = !_state.value.autoComposing
        if (on && !_state.value.autoCompositionEnabled) setAutoCompositionEnabled(true)
        _state.update { it.copy(autoComposing = on, autoCropRect = if (on) it.compositionHint?.cropRect else null) }
    }

    override fun selectSpec(spec: OutputSpec) {
        saved({ it.copy(selectedSpec = spec) }) { setSelectedSpecLabel(spec.label) }
        // Rebinds at once only when a camera is bound and nothing is recording; otherwise the new
        // spec takes effect at the next bind.
        if (camera != null && recording == null) bindCamera()
    }

    override fun setFilterIntensity(intensity: Float) {
        // Clamped to 0..1, so 1.3 is stored as 1.
        val value = intensity.coerceIn(0f, 1f)
        saved({ it.copy(filterIntensity = value) }) { setFilterIntensity(value) }
    }

    /** A built-in look loads its LUT; CUSTOM_LUT keeps the LUT the caller selected in LutStore. */
    override fun setPreset(preset: FilterPreset) {
        // The built-in LUT is selected before the preset changes in state.
        if (preset != FilterPreset.CUSTOM_LUT) LutStore.selectBuiltin(context, preset.lut)
        saved({ it.copy(preset = preset) }) { setPreset(preset.name) }
    }

    override fun setSuperMoonMode(mode: SuperMoonMode) =
        saved({ it.copy(superMoonMode = mode, moonDetected = false, moonConfidence = 0f) }) { setSuperMoonMode(mode.name) }

    override fun setSuperResEnabled(enabled: Boolean) = saved({ it.copy(superResEnabled = enabled) }) { setSuperResEnabled(enabled) }

    /** Loads the model on the analysis thread, so no frame is mid-detection meanwhile. */
    private suspend fun loadDetector(modelId: String): Boolean {
        val ok = withContext(analysisDispatcher) {
            // "custom" loads the imported model. Any other id must name a known definition; an
            // unknown id gives false.
            if (modelId == "custom") detector.loadCustom() else DetectorModels.INSTANCE.byId(modelId)?.let(detector::load) == true
        }
        // Only a successful load is remembered. On failure the previous model id stays in the
        // state, while detectorReady shows what the detector reports.
        if (ok) DetectorStore.INSTANCE.select(context, modelId)
        _state.update { it.copy(detectorReady = detector.ready, detectorModelId = if (ok) modelId else it.detectorModelId) }
        return ok
    }

    override fun useDetectorModel(modelId: String) {
        scope.launch { loadDetector(modelId) }
    }

    override suspend fun importDetectorModel(bytes: ByteArray): Boolean {
        val ok = withContext(Dispatchers.IO) { DetectorStore.INSTANCE.importCustom(context, bytes) }
        // Returns whether the import worked, even when the following load fails.
        if (ok) loadDetector("custom")
        return ok
    }

    override suspend fun downloadDetectorModel(modelId: String): Boolean {
        val definition = DetectorModels.INSTANCE.byId(modelId) ?: return false
        // Progress fields start at zero; setting the percent to null afterwards marks that no
        // download is running.
        _state.update { it.copy(detectorDownloadPercent = 0, detectorDownloadSpeed = 0L, detectorDownloadedBytes = 0L, detectorTotalBytes = 0L) }
        val ok = downloadDetectorModelResult(ModelDownloader(context), definition)
        _state.update { it.copy(detectorDownloadPercent = null) }
        if (ok) loadDetector(modelId)
        return ok
    }

    override fun deleteDetectorModel(modelId: String) {
        DetectorStore.INSTANCE.delete(context, modelId)
        // The detector is released on the analysis thread, but only when the deleted model is the
        // active one.
        if (_state.value.detectorModelId != modelId) return
        scope.launch {
            withContext(analysisDispatcher) { detector.release() }
            _state.update { it.copy(detectorReady = false, detectorModelId = null) }
        }
    }

    override fun attachCameraXPreview(previewView: PreviewView) {
        // Kept so the gyro can read the display rotation.
        this.previewView = previewView
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    /** Stops everything the engine runs; called from the activity's onDestroy. */
    fun release() {
        // Stops recording, camera, sensors, sound and filter first. The analyzer and detector are
        // released by the last task given to the analysis thread, which shutdown still lets run.
        // Cancelling scope ends every pending job.
        countdownJob?.cancel()
        recording?.stop()
        provider?.unbindAll()
        gyro.stop()
        shutterSound.release()
        filter.release()
        analysisExecutor.execute {
            analyzer.release()
            detector.release()
        }
        analysisExecutor.shutdown()
        scope.cancel()
    }

    private companion object {
        /**
         * How long a status message stays shown before it is cleared.
         */
        const val STATUS_MS = 2500L
        /**
         * Length of a live photo's clip before it is stopped.
         */
        const val LIVE_CLIP_MS = 1500L
        /**
         * Cache file name shared by uriToFile and completeLivePhoto.
         */
        const val LIVE_MAIN = "live_main.jpg"
    }
}
