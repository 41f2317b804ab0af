package com.privalio.camera.camera.detect

import android.content.Context
import android.os.SystemClock
import com.privalio.camera.data.downloadFile
import com.privalio.camera.debug.DebugLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads a detector model into [DetectorStore.fileOf], trying its sources in order. A source
 * counts only when it gives the expected number of bytes and a TFLite model. The system property
 * `privalio.models.base`, when set, serves every source by its file name from that base URL (a
 * stand-in server on this machine).
 */
class ModelDownloader(private val context: Context) {
    class Progress(val percent: Int, val bytesPerSecond: Long, val downloadedBytes: Long, val totalBytes: Long)

    suspend fun download(definition: ModelDefinition, onProgress: (Progress) -> Unit): Boolean = withContext(Dispatchers.IO) {
        val target = DetectorStore.INSTANCE.fileOf(context, definition.id)
        val part = File(target.path + ".part")
        val base = System.getProperty("privalio.models.base")
        definition.sources.any { source ->
            try {
                val total = source.expectedBytes
                val start = SystemClock.elapsedRealtime()
                val url = base?.plus(source.url.substringAfterLast('/')) ?: source.url
                val done = downloadFile(url, part) { done ->
                    val ms = (SystemClock.elapsedRealtime() - start).coerceAtLeast(1)
                    onProgress(Progress((done * 100 / total).toInt().coerceAtMost(100), done * 1000 / ms, done, total))
                }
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
