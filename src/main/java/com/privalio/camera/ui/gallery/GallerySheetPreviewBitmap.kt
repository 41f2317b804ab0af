/*
 * Decodes an entry's image through decodeSampled with 1400, converting it to a Compose ImageBitmap
 * or returning null if no bitmap results.
 */
package com.privalio.camera.ui.gallery

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.privalio.camera.media.MediaEntry

internal suspend fun loadPreviewBitmap(context: Context, entry: MediaEntry): ImageBitmap? {
    val bitmap = decodeSampled(
        context,
        entry.uri,
        1400
    )
    return bitmap?.asImageBitmap()
}
