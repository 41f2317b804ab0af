// Stand-in for CameraX's VideoCapture (not served on Maven Central): the use case that feeds the bound camera's frames to a Recorder.
package androidx.camera.video

import android.util.Range
import androidx.camera.core.UseCase
import com.privalio.camera.stubs.SceneCamera

/**
 * Only a Recorder output gets frames. The target frame rate is stored but paces nothing, unlike
 * CameraX.
 */
class VideoCapture<T : VideoOutput> private constructor(val output: T, val targetFrameRate: Range<Int>) : UseCase() {
    override fun onAttach(camera: SceneCamera) {
        super.onAttach(camera)
        (output as? Recorder)?.camera = camera
    }

    override fun onDetach() {
        super.onDetach()
        (output as? Recorder)?.sourceLost()
    }

    override fun onFrame(camera: SceneCamera) {
        (output as? Recorder)?.active?.onFrame(camera)
    }

    class Builder<T : VideoOutput>(private val output: T) {
        private var targetFrameRate = Range(0, 0)

        fun setTargetFrameRate(targetFrameRate: Range<Int>): Builder<T> = apply { this.targetFrameRate = targetFrameRate }

        fun build(): VideoCapture<T> = VideoCapture(output, targetFrameRate)
    }

    companion object {
        @JvmStatic fun <T : VideoOutput> withOutput(videoOutput: T): VideoCapture<T> = Builder(videoOutput).build()
    }
}
