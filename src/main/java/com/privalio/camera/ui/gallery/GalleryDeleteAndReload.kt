package com.privalio.camera.ui.gallery

import androidx.compose.runtime.MutableState
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import f3.A_2
import f3.G_2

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
    A_2.x(
        { repository.delete(current.uri) },
        G_2.b,
    )
    // Cleared before the reload, since the old index would otherwise select whichever entry shifts
    // into the deleted one's place.
    selectedIndex.value = null
    loadPage(
        loading = loading,
        hasMore = hasMore,
        entries = entries,
        repository = repository,
        loadedOnce = loadedOnce,
        refresh = true,
    )
}
