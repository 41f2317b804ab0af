// Stand-in for CameraX's ProcessCameraProvider (not served on Maven Central): binds use cases to the simulated back or front camera.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraEffect
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.SceneSurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.privalio.camera.stubs.SceneCamera
import com.privalio.camera.stubs.doneFuture

/**
 * One camera is open at a time; binding to the other lens while use cases are bound throws, as
 * CameraX does, so callers unbind first. Destroying the lifecycle owner unbinds everything. The
 * processor of each bound CameraEffect gets an input SurfaceRequest and a SurfaceOutput (released
 * on unbind); the PreviewView shows the camera's frames either way.
 */
class ProcessCameraProvider private constructor(private val context: Context) {
    private var camera: SceneCamera? = null
    private val effectStreams = mutableListOf<Pair<SurfaceRequest, SceneSurfaceOutput>>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera =
        bind(lifecycleOwner, cameraSelector, useCases.filterNotNull(), emptyList())

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera =
        bind(lifecycleOwner, cameraSelector, useCaseGroup.useCases, useCaseGroup.effects)

    private fun bind(owner: LifecycleOwner, selector: CameraSelector, useCases: List<UseCase>, effects: List<CameraEffect>): Camera {
        val current = camera
        val cam = if (current != null && current.lensFacing == selector.lensFacing && current.owner === owner) current else {
            // This also throws when a different lifecycle owner binds while use cases are bound,
            // whereas CameraX keeps a camera per owner and makes only one of them active.
            require(current == null || current.useCases.isEmpty()) { "Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner." }
            unbindAll()
            SceneCamera(context, selector.lensFacing, owner).also { created ->
                camera = created
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && camera === created) unbindAll()
                })
            }
        }
        useCases.filter { it !in cam.useCases }.forEach(cam::attach)
        val size = useCases.filterIsInstance<Preview>().firstOrNull()?.resolution(cam) ?: android.util.Size(960, 1280)
        for (effect in effects) {
            val stream = SurfaceRequest(size) to SceneSurfaceOutput(effect.targets, size)
            effectStreams += stream
            effect.executor.execute {
                try {
                    effect.surfaceProcessor.onInputSurface(stream.first)
                    effect.surfaceProcessor.onOutputSurface(stream.second)
                } catch (e: Exception) {
                    effect.errorListener.accept(e)
                }
            }
        }
        return cam
    }

    fun isBound(useCase: UseCase): Boolean = camera?.useCases?.contains(useCase) == true

    /**
     * Always true here, whereas CameraX checks that a camera matching the selector is available.
     */
    fun hasCamera(cameraSelector: CameraSelector): Boolean = true

    fun unbind(vararg useCases: UseCase?) {
        val cam = camera ?: return
        useCases.filterNotNull().forEach(cam::detach)
        if (cam.useCases.isEmpty()) unbindAll()
    }

    fun unbindAll() {
        camera?.let { cam -> cam.useCases.toList().forEach(cam::detach) }
        camera = null
        effectStreams.forEach { (request, output) -> request.close(); output.requestClose() }
        effectStreams.clear()
    }

    companion object {
        private var instance: ProcessCameraProvider? = null

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> {
            val app = context.applicationContext
            // The future is already complete here; CameraX's completes only after its
            // initialization finishes.
            return doneFuture(instance?.takeIf { it.context === app } ?: ProcessCameraProvider(app).also { instance = it })
        }
    }
}
