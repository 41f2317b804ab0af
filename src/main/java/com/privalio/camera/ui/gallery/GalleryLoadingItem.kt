package com.privalio.camera.ui.gallery

import C.k_2
import L.q
import L.t0_2
import O.a_2
import O.i
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

/**
 * Composing this item is what starts loading the next page.
 */
@Composable
internal fun k_2.GalleryLoadingItem(
    repository: MediaRepository,
    entries: MutableState<List<MediaEntry>>,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    loadedOnce: MutableState<Boolean>,
) {
    // Keyed on the size, so the effect reruns after each page adds entries and does not rerun when
    // a load adds nothing.
    val itemMap = entries.value
    // Loads the next page whenever the number of loaded entries changes.
    LaunchedEffect(itemMap.size) {
        loadPage(
            loading = loading,
            hasMore = hasMore,
            entries = entries,
            repository = repository,
            loadedOnce = loadedOnce,
            refresh = false,
        )
    }
    Box(
        modifier = c_2.c(c_2.b(i.a, 1f), 64),
        contentAlignment = a_2.g,
    ) {
        t0_2.a(
            modifier = c_2.g(
                i.a,
                20,
            ),
            color = q.a.current.a,
            strokeWidth = 2,
        )
    }
}
