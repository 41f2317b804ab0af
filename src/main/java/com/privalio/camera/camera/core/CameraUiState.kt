package com.privalio.camera.camera.core

import com.privalio.camera.camera.detect.NormRect
import com.privalio.camera.camera.filters.FilterPreset

/** Single immutable UI-visible camera state. */
data class CameraUiState(
    val permissionGranted: Boolean = false,
    val cameraAvailable: Boolean = true,
    val ready: Boolean = false,
    /** Real-time color filtering on the viewfinder. Off = raw (unfiltered) preview. */
    val filterPreviewActive: Boolean = true,
    val mode: CaptureMode = CaptureMode.PHOTO,
    val lensOptions: List<LensOption> = emptyList(),
    val activeLensId: String = "",
    val zoomRatio: Float = 1f,
    val minZoomRatio: Float = 1f,
    val maxZoomRatio: Float = 1f,
    val flashMode: FlashMode = FlashMode.AUTO,
    val torchEnabled: Boolean = false,
    val exposure: ExposureState = ExposureState(),
    val preset: FilterPreset = FilterPreset.DREAM,
    val filterIntensity: Float = 1f,
    val stabilizationEnabled: Boolean = true,
    val horizonEnabled: Boolean = false,
    val superResEnabled: Boolean = false,
    val livePhotoEnabled: Boolean = false,
    /** Scene composition: suggest a framing crop for the subject. */
    val autoCompositionEnabled: Boolean = false,
    /** Show the rule-of-thirds grid overlay. */
    val gridEnabled: Boolean = false,
    /** Self-timer seconds; 0 = off. Shutter delay countdown. */
    val timerSeconds: Int = 0,
    /** Live countdown value during a timer-armed shutter (active when >0). */
    val countdownRemaining: Int = 0,
    val frontCamera: Boolean = false,
    val compositionHint: CompositionHint? = null,
    /** Subject label shown on the viewfinder, or null if nothing matched. */
    val subjectLabel: String? = null,
    /** Object detector is ready. */
    val detectorReady: Boolean = false,
    /** Model id currently loaded into the detector. */
    val detectorModelId: String? = null,
    /** 0..100 while a model download is running; null otherwise. */
    val detectorDownloadPercent: Int? = null,
    /** Current model download speed. */
    val detectorDownloadSpeed: Long = 0L,
    /** Bytes downloaded so far for the current download. */
    val detectorDownloadedBytes: Long = 0L,
    /** Total bytes for the current download. */
    val detectorTotalBytes: Long = 0L,
    val recording: Boolean = false,
    val recordingPaused: Boolean = false,
    /** Accumulated video duration in ms while recording; 0 when idle. */
    val recordingDurationMs: Long = 0L,
    val selectedSpec: OutputSpec? = null,
    /** All output specs available for selection. */
    val availableSpecs: List<OutputSpec> = emptyList(),
    val manualFocusPosition: Float = 0.5f,
    val manualFocusActive: Boolean = false,
    val photoAspect: PhotoAspect = PhotoAspect.FULL,
    val autoCropRect: NormRect? = null,
    val autoComposing: Boolean = false,
    /** Mirror the front-camera selfie horizontally. */
    val mirrorSelfie: Boolean = false,
    /** Super moon mode setting. */
    val superMoonMode: SuperMoonMode = SuperMoonMode.AUTO,
    /** True while the current frame is detected as the moon. */
    val moonDetected: Boolean = false,
    /** Moon-detection confidence. */
    val moonConfidence: Float = 0f,
    val watermarkMode: WatermarkMode = WatermarkMode.FRAME,
    /** Play the shutter sound on photo capture. */
    val shutterSoundEnabled: Boolean = true,
    val busy: Boolean = false,
    val statusMessage: StatusMessage? = null,
    val captureCount: Int = 0,
    val lastCaptureUri: String? = null,
)
