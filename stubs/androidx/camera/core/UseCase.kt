// Stand-in for CameraX's UseCase (not served on Maven Central): the base of Preview, ImageCapture, ImageAnalysis and VideoCapture.
package androidx.camera.core

import com.privalio.camera.stubs.SceneCamera

abstract class UseCase internal constructor() {
    internal var camera: SceneCamera? = null
        private set

    internal open fun onAttach(camera: SceneCamera) {
        this.camera = camera
    }

    internal open fun onDetach() {
        camera = null
    }

    /** Called on the main thread with each new frame while the use case is bound and its owner started. */
    internal open fun onFrame(camera: SceneCamera) {}
}
