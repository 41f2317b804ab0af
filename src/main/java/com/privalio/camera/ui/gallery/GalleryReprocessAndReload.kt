/*
 * Reprocesses one gallery photo with the camera's current preset, filter intensity and
 * super-resolution setting, then reports the outcome with a toast. The processing flag is cleared
 * whichever way it ends, and only a non-null result reloads the gallery through loadPage with the
 * shared state.
 */
package com.privalio.camera.ui.gallery

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import com.privalio.camera.media.PhotoProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reprocessAndReload(
    controller: CameraController,
    context: Context,
    entry: MediaEntry,
    photoProcessor: PhotoProcessor,
    processing: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    entries: MutableState<List<MediaEntry>>,
    repository: MediaRepository,
    loadedOnce: MutableState<Boolean>
) {
    // Read once, before switching to the IO dispatcher, so the work uses the settings in effect
    // when this call started.
    val state = controller.state.value
    val result = withContext(Dispatchers.IO) {
        reprocessUri(
            context = context,
            entry = entry,
            photoProcessor = photoProcessor,
            preset = state.preset,
            intensity = state.filterIntensity,
            superRes = state.superResEnabled
        )
    }
    processing.value = false
    // The toasts and reload run after withContext returns, back on the caller's dispatcher rather
    // than on IO.
    if (result != null) {
        Toast.makeText(context, context.getString(R.string.reprocess_done), Toast.LENGTH_SHORT).show()
        loadPage(loading, hasMore, entries, repository, loadedOnce, true)
    } else {
        Toast.makeText(context, context.getString(R.string.message_error_save), Toast.LENGTH_SHORT).show()
    }
}
