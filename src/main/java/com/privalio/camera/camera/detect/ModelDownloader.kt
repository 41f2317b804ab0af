package com.privalio.camera.camera.detect

import android.content.Context
import android.os.SystemClock
import com.privalio.camera.debug.DebugLog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Downloads a detector model into [DetectorStore.fileOf], trying its sources in order. A source
 * counts only when it gives the expected number of bytes and a TFLite model.
 */
class ModelDownloader(private val context: Context) {
    class Progress(val percent: Int, val bytesPerSecond: Long, val downloadedBytes: Long, val totalBytes: Long)

    suspend fun download(definition: ModelDefinition, onProgress: (Progress) -> Unit): Boolean = withContext(Dispatchers.IO) {
        val target = DetectorStore.INSTANCE.fileOf(context, definition.id)
        val part = File(target.path + ".part")
        definition.sources.any { source ->
            try {
                val connection = URL(source.url).openConnection() as HttpURLConnection
                val total = source.expectedBytes
                val start = SystemClock.elapsedRealtime()
                var done = 0L
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            val ms = (SystemClock.elapsedRealtime() - start).coerceAtLeast(1)
                            onProgress(Progress((done * 100 / total).toInt().coerceAtMost(100), done * 1000 / ms, done, total))
                        }
                    }
                }
                connection.disconnect()
                done == total && part.renameTo(target) && DetectorStore.INSTANCE.isDownloaded(context, definition.id)
            } catch (e: Exception) {
                DebugLog.log("Detector", "下载失败 ${source.name}: ${e.message}")
                false
            } finally {
                part.delete()
            }
        }
    }
}
