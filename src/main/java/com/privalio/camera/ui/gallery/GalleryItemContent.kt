/*
 * Draws the grid cell for one entry and ties it to the shared selection, so a tap stores this
 * index there.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

@Composable
internal fun LazyGridItemScope.GalleryItemContent(
    items: List<MediaEntry>,
    repository: MediaRepository,
    selectedIndex: MutableState<Int?>,
    index: Int,
) {
    val entry = items[index]
    // Matched by position rather than by entry, so if the list changes, the highlight follows the
    // index.
    val isSelected = selectedIndex.value == index
    GalleryCell(
        entry = entry,
        selected = isSelected,
        repository = repository,
        onClick = { selectedIndex.value = index },
    )
}
