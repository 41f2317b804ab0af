package com.privalio.camera.ui.gallery

import V.g_2
import android.graphics.Bitmap
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository

internal fun loadGalleryThumbnail(
    repository: MediaRepository,
    entry: MediaEntry,
): g_2? {
    // A missing thumbnail yields null rather than an empty g_2.
    val thumbnail: Bitmap = repository.loadThumbnail(entry.uri, entry.isVideo, 320)
        ?: return null

    return g_2(thumbnail)
}
