// Stand-in for CameraX's SurfaceOutput (not served on Maven Central): the Surface a SurfaceProcessor draws a use case's frames into.
package androidx.camera.core

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.io.Closeable
import java.util.concurrent.Executor

interface SurfaceOutput : Closeable {
    fun getSurface(executor: Executor, listener: Consumer<Event>): Surface

    val targets: Int
    val size: Size

    fun updateTransformMatrix(updated: FloatArray, original: FloatArray)

    class Event internal constructor(val eventCode: Int, val surfaceOutput: SurfaceOutput) {
        companion object {
            const val EVENT_REQUEST_CLOSE = 0
        }
    }
}

/** The stand-in's output: nothing reads the Surface; unbinding sends EVENT_REQUEST_CLOSE. */
internal class SceneSurfaceOutput(override val targets: Int, override val size: Size) : SurfaceOutput {
    private val surface by lazy { Surface() }
    private var listener: Pair<Executor, Consumer<SurfaceOutput.Event>>? = null

    override fun getSurface(executor: Executor, listener: Consumer<SurfaceOutput.Event>): Surface {
        this.listener = executor to listener
        return surface
    }

    override fun updateTransformMatrix(updated: FloatArray, original: FloatArray) {
        original.copyInto(updated)
    }

    override fun close() {}

    fun requestClose() {
        listener?.let { (executor, consumer) -> executor.execute { consumer.accept(SurfaceOutput.Event(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, this)) } }
    }
}
