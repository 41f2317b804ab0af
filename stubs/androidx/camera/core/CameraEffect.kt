// Stand-in for CameraX's CameraEffect (not served on Maven Central): a SurfaceProcessor placed between the camera and its targets.
package androidx.camera.core

import androidx.core.util.Consumer
import java.util.concurrent.Executor

abstract class CameraEffect protected constructor(
    val targets: Int,
    val executor: Executor,
    val surfaceProcessor: SurfaceProcessor,
    val errorListener: Consumer<Throwable>,
) {
    companion object {
        const val PREVIEW = 1
        const val VIDEO_CAPTURE = 2
        const val IMAGE_CAPTURE = 4
    }
}
