package com.privalio.camera.data

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** Streams [url] into [file], calling [onChunk] with the bytes so far after each chunk; returns their count. */
internal suspend fun downloadFile(url: String, file: File, onChunk: (Long) -> Unit): Long {
    val connection = URL(url).openConnection() as HttpURLConnection
    var done = 0L
    try {
        connection.inputStream.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    coroutineContext.ensureActive()
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    onChunk(done)
                }
            }
        }
    } finally {
        connection.disconnect()
    }
    return done
}
