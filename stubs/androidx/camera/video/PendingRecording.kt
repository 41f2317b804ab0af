// Stand-in for CameraX's PendingRecording (not served on Maven Central): a recording set up and not yet started.
package androidx.camera.video

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class PendingRecording internal constructor(private val context: Context, private val recorder: Recorder, private val outputOptions: OutputOptions) {
    /** Throws SecurityException without the RECORD_AUDIO permission, as CameraX does; the file has no sound track. */
    fun withAudioEnabled(): PendingRecording = apply {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.")
        }
    }

    fun start(listenerExecutor: Executor, listener: Consumer<VideoRecordEvent>): Recording {
        check(recorder.active == null) { "A recording is already in progress. Previous recordings must be stopped before a new recording can be started." }
        return Recording(recorder, outputOptions, listenerExecutor, listener).also { it.begin() }
    }
}
