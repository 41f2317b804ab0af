/*
 * Processes a captured photo file on the IO dispatcher, deletes the file, then clears busy and
 * sets an error or saved status depending on whether processing returned a URI.
 */
package com.privalio.camera.camera.core

import com.privalio.camera.R
import com.privalio.camera.camera.filters.FilterPreset
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun CameraXEngine.savePhotoFileAsync(
    file: File,
    preset: FilterPreset,
    intensity: Float,
    mirrorSelfie: Boolean,
    upscaleToTargetResolution: Boolean,
    photoAspect: PhotoAspect,
    watermarkMode: WatermarkMode
) {
    // The auto-crop rectangle and the super-moon flag are read from state when processing starts,
    // not when it finishes.
    val uri = withContext(Dispatchers.IO) {
        photoProcessor.process(
            file,
            preset,
            intensity,
            upscaleToTargetResolution,
            photoAspect,
            mirrorSelfie,
            watermarkMode,
            _state.value.autoCropRect,
            _state.value.superMoonMode == SuperMoonMode.AUTO
        )
    }

    // The file is deleted on both success and failure.
    file.delete()

    // Both branches clear busy. Only a successful save bumps captureCount and records
    // lastCaptureUri.
    if (uri == null) {
        _state.update { it.copy(busy = false) }
        setStatus(R.string.message_error_save, true)
    } else {
        // update applies the copy to the latest state value, so captureCount grows from its
        // current count.
        _state.update {
            it.copy(
                busy = false,
                captureCount = it.captureCount + 1,
                lastCaptureUri = uri.toString()
            )
        }
        setStatus(R.string.message_photo_saved, false)
    }
}
