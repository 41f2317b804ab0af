/*
 * Processes a captured still for a live photo on the IO dispatcher, deletes the source file, and
 * on success stores the result as the live-photo source.
 */
package com.privalio.camera.camera.core

import com.privalio.camera.camera.filters.FilterPreset
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraXEngine.finishLivePhotoCapture(
    file: File,
    preset: FilterPreset,
    intensity: Float,
    mirrorSelfie: Boolean,
    upscaleToTargetResolution: Boolean,
    photoAspect: PhotoAspect,
    watermarkMode: WatermarkMode
) {
    val processedUri = withContext(Dispatchers.IO) {
        photoProcessor.process(file, preset, intensity, upscaleToTargetResolution, photoAspect, mirrorSelfie, watermarkMode)
    }
    // The capture file is deleted whether or not processing produced a URI.
    file.delete()
    // On a null result, livePhotoSource and livePhotoReady keep their previous values.
    if (processedUri != null) {
        livePhotoSource = processedUri
        livePhotoReady = true
    }
}
