/*
 * Renders one preview page for an animated content transition, drawing the entry at the target
 * index with the shared zoom scale and pan offset.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

class PreviewSheetPage(
    private val entries: List<MediaEntry>,
    private val defaultEntry: MediaEntry,
    private val repository: MediaRepository,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>,
) {
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") transition: AnimatedContentScope,
        targetIndex: Int
    ) {
        // An index outside the list, such as -1 or the list size, falls back to the default entry.
        val entry = entries.getOrNull(targetIndex) ?: defaultEntry
        PreviewImage(
            entry = entry,
            scale = scale.value,
            offset = offset.value,
            repository = repository
        )
    }
}
