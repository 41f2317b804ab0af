package com.privalio.camera.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the picked file's bytes off the main thread, hands them to the controller, then reports
 * the outcome and bumps the refresh tick so the model status is read again.
 */
internal suspend fun importDetectorModel(
    context: Context,
    controller: CameraController,
    uri: Uri,
    note: MutableState<String?>,
    refreshTick: MutableState<Int>,
) {
    val bytes = withContext(Dispatchers.IO) {
        // A null stream or any error while opening or reading yields null. An empty file still
        // gives an empty array, which goes to the controller.
        runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
    }
    if (bytes == null) {
        note.value = context.getString(R.string.detector_import_invalid)
        return
    }
    val ok = controller.importDetectorModel(bytes)
    note.value = context.getString(if (ok) R.string.detector_import_done else R.string.detector_import_invalid)
    // This runs after either controller result, but not when the read failed.
    refreshTick.value++
}
