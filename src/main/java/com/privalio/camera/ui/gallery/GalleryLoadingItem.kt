package com.privalio.camera.ui.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

/**
 * Composing this item is what starts loading the next page.
 */
@Composable
internal fun LazyGridItemScope.GalleryLoadingItem(
    repository: MediaRepository,
    entries: MutableState<List<MediaEntry>>,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    loadedOnce: MutableState<Boolean>,
) {
    // Keyed on the size, so the effect reruns after each page adds entries and does not rerun when
    // a load adds nothing.
    // Loads the next page whenever the number of loaded entries changes.
    LaunchedEffect(entries.value.size) {
        loadPage(
            loadingPage = loading,
            hasMore = hasMore,
            entries = entries,
            repository = repository,
            loadedOnce = loadedOnce,
            reset = false,
        )
    }
    Box(
        modifier = Modifier.fillMaxWidth(1f).height(64.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(
                20.dp,
            ),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
    }
}
