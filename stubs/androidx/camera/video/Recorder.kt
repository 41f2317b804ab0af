// Stand-in for CameraX's Recorder (not served on Maven Central): records the bound camera into a small MJPEG MP4 file.
package androidx.camera.video

import android.content.Context
import com.privalio.camera.stubs.SceneCamera

/**
 * Defaults to FHD alone, while CameraX's Recorder defaults to FHD, then HD, then SD, with a
 * fallback.
 */
class Recorder private constructor(val qualitySelector: QualitySelector) : VideoOutput {
    internal var camera: SceneCamera? = null
    internal var active: Recording? = null

    fun prepareRecording(context: Context, fileOutputOptions: FileOutputOptions): PendingRecording = PendingRecording(context, this, fileOutputOptions)

    fun prepareRecording(context: Context, mediaStoreOutputOptions: MediaStoreOutputOptions): PendingRecording =
        PendingRecording(context, this, mediaStoreOutputOptions)

    internal fun sourceLost() {
        camera = null
        active?.finish(VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE)
    }

    class Builder {
        private var qualitySelector = QualitySelector.from(Quality.FHD)

        fun setQualitySelector(qualitySelector: QualitySelector): Builder = apply { this.qualitySelector = qualitySelector }

        fun build(): Recorder = Recorder(qualitySelector)
    }
}
