/*
 * Fetches an entry's thumbnail from the repository, passing its uri, its video flag and the value
 * 320, and wraps the returned Android bitmap as an ImageBitmap that Compose can draw.
 */
package com.privalio.camera.ui.gallery

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

internal fun loadGalleryThumbnail(
    repository: MediaRepository,
    entry: MediaEntry,
): ImageBitmap? {
    // A missing thumbnail yields null rather than an empty ImageBitmap.
    val thumbnail: Bitmap = repository.loadThumbnail(entry.uri, entry.isVideo, 320)
        ?: return null

    return thumbnail.asImageBitmap()
}
