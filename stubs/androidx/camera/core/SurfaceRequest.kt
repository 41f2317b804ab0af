// Stand-in for CameraX's SurfaceRequest (not served on Maven Central): a camera stream asking its consumer for a Surface.
package androidx.camera.core

import android.graphics.Bitmap
import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/**
 * The stand-in draws nothing into a provided Surface: a PreviewView shows the camera's frames
 * through [frameSink] instead, and other consumers only see the request's life cycle (provided,
 * then released with RESULT_SURFACE_USED_SUCCESSFULLY, or cancelled, when the use case is unbound).
 */
class SurfaceRequest internal constructor(val resolution: Size) {
    internal var frameSink: ((Bitmap, Boolean) -> Unit)? = null
    private var provided: Triple<Surface, Executor, Consumer<Result>>? = null
    private var cancelled = false
    private val cancellationListeners = mutableListOf<Pair<Executor, Runnable>>()

    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Result>) {
        val refused = when {
            cancelled -> Result.RESULT_REQUEST_CANCELLED
            provided != null -> Result.RESULT_SURFACE_ALREADY_PROVIDED
            else -> null
        }
        if (refused != null) executor.execute { resultListener.accept(Result(refused, surface)) }
        else provided = Triple(surface, executor, resultListener)
    }

    fun willNotProvideSurface(): Boolean = (provided == null && !cancelled).also { if (it) cancelled = true }

    fun addRequestCancellationListener(executor: Executor, listener: Runnable) {
        if (cancelled) executor.execute(listener) else cancellationListeners += executor to listener
    }

    internal fun close() {
        val surface = provided
        if (surface != null) {
            surface.second.execute { surface.third.accept(Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface.first)) }
        } else if (!cancelled) {
            cancelled = true
            cancellationListeners.forEach { (executor, listener) -> executor.execute(listener) }
        }
    }

    class Result internal constructor(val resultCode: Int, val surface: Surface) {
        companion object {
            const val RESULT_SURFACE_USED_SUCCESSFULLY = 0
            const val RESULT_REQUEST_CANCELLED = 1
            const val RESULT_INVALID_SURFACE = 2
            const val RESULT_SURFACE_ALREADY_PROVIDED = 3
            const val RESULT_WILL_NOT_PROVIDE_SURFACE = 4
        }
    }
}
