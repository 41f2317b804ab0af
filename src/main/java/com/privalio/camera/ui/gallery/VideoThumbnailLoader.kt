/*
 * Fetches a thumbnail for the entry's URI from the repository and wraps it as a Compose
 * ImageBitmap, passing null through.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

suspend fun loadVideoThumbnail(
    repository: MediaRepository,
    entry: MediaEntry
): ImageBitmap? {
    return repository.loadThumbnail(entry.uri, true, 720)?.asImageBitmap()
}
