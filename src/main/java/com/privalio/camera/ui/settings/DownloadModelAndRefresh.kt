/*
 * Suspends while the controller downloads the model with target's id, and on failure stores a
 * localized error message in note. busyModelId is then cleared and refreshTick is bumped whatever
 * the outcome, which ends the busy state.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.detect.ModelDefinition

internal suspend fun downloadModelAndRefresh(
    controller: CameraController,
    target: ModelDefinition,
    context: Context,
    note: MutableState<String>,
    busyModelId: MutableState<String?>,
    refreshTick: MutableState<Int>,
) {
    val ok = controller.downloadDetectorModel(target.id)
    if (!ok) note.value = context.getString(R.string.detector_download_failed)
    busyModelId.value = null
    refreshTick.value = refreshTick.value + 1
}
