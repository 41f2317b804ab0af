/*
 * Downloads one detector model through the controller, then writes the outcome into caller-owned
 * Compose states.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.detect.ModelDefinition

suspend fun downloadModelTask(
    controller: CameraController,
    definition: ModelDefinition,
    context: Context,
    note: MutableState<String?>,
    busyModelId: MutableState<String?>,
    refreshTick: MutableState<Int>,
) {
    val downloaded = controller.downloadDetectorModel(definition.id)
    if (!downloaded) {
        note.value = context.getString(R.string.detector_download_failed)
    }
    // These run after success and failure alike, so the busy marker clears and the refresh counter
    // ticks either way.
    busyModelId.value = null
    refreshTick.value = refreshTick.value + 1
}
