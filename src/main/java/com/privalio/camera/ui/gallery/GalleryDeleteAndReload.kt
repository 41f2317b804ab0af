/*
 * Deletes one media entry through the repository, then reloads the gallery from its first page,
 * updating the caller's state holders for selection, entries and loading.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.runtime.MutableState
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteAndReload(
    repository: MediaRepository,
    current: MediaEntry,
    selectedIndex: MutableState<Int?>,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    entries: MutableState<List<MediaEntry>>,
    loadedOnce: MutableState<Boolean>,
) {
    // Delete on the background dispatcher, then clear the selection and reload from the start.
    withContext(Dispatchers.IO) {
        repository.delete(current.uri)
    }
    // Cleared first, because the old index may now point at another entry or past the end of the
    // shorter list.
    selectedIndex.value = null
    loadPage(
        loadingPage = loading,
        hasMore = hasMore,
        entries = entries,
        repository = repository,
        loadedOnce = loadedOnce,
        reset = true,
    )
}
