/*
 * Copies a gallery entry into a cache file named with the current time and runs the processor on
 * that copy. It returns the processor's Uri, or null on any exception, and deletes the copy in
 * every case.
 */
package com.privalio.camera.ui.gallery

import android.content.Context
import android.net.Uri
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.PhotoProcessor
import java.io.File

internal suspend fun reprocessUri(
    context: Context,
    entry: MediaEntry,
    photoProcessor: PhotoProcessor,
    preset: FilterPreset,
    intensity: Float,
    superRes: Boolean
): Uri? {
    val input = File(context.cacheDir, "privalio_reprocess_${System.currentTimeMillis()}.jpg")
    return try {
        // If the resolver returns a null stream, nothing is copied, yet the processor is still
        // called with the unwritten file.
        context.contentResolver.openInputStream(entry.uri)?.use { source ->
            input.outputStream().use { target -> source.copyTo(target) }
        }
        photoProcessor.process(input, preset, intensity, superRes)
    } catch (e: Exception) {
        // Any failure while copying or processing is reported as a missing result
        null
    } finally {
        input.delete()
    }
}
