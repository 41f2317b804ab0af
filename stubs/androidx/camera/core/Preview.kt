// Stand-in for CameraX's Preview (not served on Maven Central): the viewfinder stream, shown by a PreviewView.
package androidx.camera.core

import android.util.Size
import com.privalio.camera.stubs.MAIN_EXECUTOR
import com.privalio.camera.stubs.CameraScene
import com.privalio.camera.stubs.SceneCamera
import java.util.concurrent.Executor

class Preview private constructor(private val aspect: Float) : UseCase() {
    private var provider: Pair<Executor, SurfaceProvider>? = null
    private var request: SurfaceRequest? = null
    private var shown = -1

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) = setSurfaceProvider(MAIN_EXECUTOR, surfaceProvider)

    fun setSurfaceProvider(executor: Executor, surfaceProvider: SurfaceProvider?) {
        provider = surfaceProvider?.let { executor to it }
        camera?.let { request(it) }
    }

    internal fun resolution(camera: SceneCamera): Size =
        CameraScene.size(camera.context.resources.configuration.orientation, LONG_SIDE, aspect).let { (w, h) -> Size(w, h) }

    private fun request(camera: SceneCamera) {
        request?.close()
        request = provider?.let { (executor, surfaceProvider) ->
            SurfaceRequest(resolution(camera)).also { executor.execute { surfaceProvider.onSurfaceRequested(it) } }
        }
        shown = -1
    }

    override fun onAttach(camera: SceneCamera) {
        super.onAttach(camera)
        request(camera)
    }

    override fun onDetach() {
        super.onDetach()
        request?.close()
        request = null
    }

    override fun onFrame(camera: SceneCamera) {
        val sink = request?.frameSink ?: return
        if (shown == camera.version) return
        shown = camera.version
        sink(camera.frame(LONG_SIDE, aspect), camera.front)
    }

    class Builder {
        private var aspectRatio = AspectRatio.RATIO_4_3

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { this.aspectRatio = aspectRatio }

        fun build(): Preview = Preview(AspectRatio.of(aspectRatio))
    }

    private companion object {
        /**
         * The preview's long edge is fixed at 960 pixels here, whereas CameraX picks the preview
         * resolution from the sizes the device's camera supports.
         */
        const val LONG_SIDE = 960
    }
}
