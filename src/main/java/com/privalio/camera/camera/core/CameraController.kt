/*
 * Declares the camera operations the UI can call: mode, lens, flash, focus, zoom, exposure,
 * capture and recording, filters, composition, moon mode and detector models, plus attaching a
 * PreviewView. Results come back only through the flows; the suspend detector methods are the only
 * calls that also give a result directly.
 */
package com.privalio.camera.camera.core

import androidx.camera.view.PreviewView
import com.privalio.camera.camera.filters.FilterPreset
import kotlinx.coroutines.flow.StateFlow

/**
 * Single control surface for the camera. Setters return nothing; results are observed through the
 * StateFlow properties instead.
 */
interface CameraController {
    /**
     * The single UI snapshot; any effect of the setters below is visible only here.
     */
    val state: StateFlow<CameraUiState>

    /** Horizon roll in degrees. */
    val horizonRoll: StateFlow<Float>

    /**
     * Called with the outcome of the camera permission request; the camera is bound only after a
     * grant.
     */
    fun onPermissionResult(granted: Boolean)

    fun setMode(mode: CaptureMode)

    fun setLens(lensId: String)

    fun switchCamera()

    fun setFlashMode(mode: FlashMode)

    fun setTorchEnabled(enabled: Boolean)

    fun setWatermarkMode(mode: WatermarkMode)

    fun setAutoCompositionEnabled(enabled: Boolean)

    fun setGridEnabled(enabled: Boolean)

    fun setHorizonEnabled(enabled: Boolean)

    fun setPhotoAspect(aspect: PhotoAspect)

    fun setLivePhotoEnabled(enabled: Boolean)

    fun setMirrorSelfie(enabled: Boolean)

    fun setStabilizationEnabled(enabled: Boolean)

    fun setShutterSoundEnabled(enabled: Boolean)

    /**
     * x and y are normalized to the preview surface, 0..1 on each axis.
     */
    fun tapToFocus(x: Float, y: Float)

    fun setManualFocus(focus: Float)

    fun resetManualFocus()

    fun setZoomRatio(ratio: Float)

    fun setExposureCompensation(index: Int)

    fun setTimerSeconds(seconds: Int)

    fun takePhoto()

    fun startRecording()

    fun pauseRecording()

    fun resumeRecording()

    fun stopRecording()

    fun cancelCountdown()

    fun applyAutoComposition()

    fun selectSpec(spec: OutputSpec)

    fun setFilterIntensity(intensity: Float)

    fun setPreset(preset: FilterPreset)

    fun setSuperMoonMode(mode: SuperMoonMode)

    fun setSuperResEnabled(enabled: Boolean)

    fun useDetectorModel(modelId: String)

    /**
     * Suspends while the bytes are stored; true means the import succeeded.
     */
    suspend fun importDetectorModel(bytes: ByteArray): Boolean

    /**
     * Suspends for the whole download; false for an unknown model id or a failed download.
     */
    suspend fun downloadDetectorModel(modelId: String): Boolean

    fun deleteDetectorModel(modelId: String)

    fun attachCameraXPreview(previewView: PreviewView)
}
