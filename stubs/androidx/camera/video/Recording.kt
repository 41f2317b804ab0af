// Stand-in for CameraX's Recording (not served on Maven Central): an active recording that can pause, resume and stop.
package androidx.camera.video

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.util.Consumer
import com.privalio.camera.stubs.Mp4File
import com.privalio.camera.stubs.SceneCamera
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Each camera frame while not paused adds its time to the recording and reports a Status event.
 * Stopping writes an MP4 whose single JPEG frame is the first frame seen, lasting the recorded
 * time (which MediaMetadataRetriever then gives for its Uri), and reports Finalize; a recording
 * that saw no frame finalizes with ERROR_NO_VALID_DATA and no file, one whose VideoCapture is
 * unbound with ERROR_SOURCE_INACTIVE (and its file).
 */
class Recording internal constructor(
    private val recorder: Recorder,
    private val outputOptions: OutputOptions,
    private val executor: Executor,
    private val listener: Consumer<VideoRecordEvent>,
) : AutoCloseable {
    private var recordedNanos = 0L
    private var paused = false
    private var finished = false
    private var firstFrame: Bitmap? = null

    private fun stats() = RecordingStats(recordedNanos)

    private fun send(event: VideoRecordEvent) = executor.execute { listener.accept(event) }

    internal fun begin() {
        send(VideoRecordEvent.Start(outputOptions, stats()))
        if (recorder.camera == null) finish(VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE) else recorder.active = this
    }

    internal fun onFrame(camera: SceneCamera) {
        if (paused || finished) return
        if (firstFrame == null) firstFrame = camera.frame(recorder.qualitySelector.qualities.first().shortSide.coerceAtMost(1080) * 16 / 9, 16f / 9f)
        recordedNanos += SceneCamera.FRAME_MS * 1_000_000
        send(VideoRecordEvent.Status(outputOptions, stats()))
    }

    fun pause() {
        if (finished || paused) return
        paused = true
        send(VideoRecordEvent.Pause(outputOptions, stats()))
    }

    fun resume() {
        if (finished || !paused) return
        paused = false
        send(VideoRecordEvent.Resume(outputOptions, stats()))
    }

    fun stop() = finish(VideoRecordEvent.Finalize.ERROR_NONE)

    override fun close() = stop()

    internal fun finish(error: Int) {
        if (finished) return
        finished = true
        if (recorder.active === this) recorder.active = null
        var code = error
        var cause: Throwable? = if (error == VideoRecordEvent.Finalize.ERROR_NONE) null else IllegalStateException("The video source became inactive")
        var uri = Uri.EMPTY
        val frame = firstFrame
        if (frame == null) {
            if (code == VideoRecordEvent.Finalize.ERROR_NONE) {
                code = VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA
                cause = IllegalStateException("Recording was stopped before any data could be produced")
            }
        } else {
            try {
                val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                val durationMs = recordedNanos / 1_000_000
                uri = write { Mp4File.write(it, jpeg, frame.width, frame.height, durationMs) }
                // What a device's MediaMetadataRetriever reads from the file's header; Robolectric's knows it only when told.
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(uri.toString()), MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
            } catch (e: Exception) {
                code = VideoRecordEvent.Finalize.ERROR_UNKNOWN
                cause = e
            }
        }
        send(VideoRecordEvent.Finalize(outputOptions, stats(), OutputResults(uri), code, cause))
    }

    private fun write(body: (OutputStream) -> Unit): Uri = when (val options = outputOptions) {
        is FileOutputOptions -> Uri.fromFile(options.file.also { file -> file.outputStream().use(body) })
        is MediaStoreOutputOptions -> {
            val resolver = options.contentResolver
            val pending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            val values = ContentValues(options.contentValues).apply { if (pending) put(MediaStore.MediaColumns.IS_PENDING, 1) }
            val uri = resolver.insert(options.collectionUri, values) ?: throw IOException("Unable to create MediaStore entry")
            (resolver.openOutputStream(uri) ?: throw IOException("Unable to open $uri")).use(body)
            if (pending) resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            uri
        }
        else -> throw IOException("Unsupported output options $options")
    }
}
