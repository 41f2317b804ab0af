// Stand-in for CameraX's Camera2CameraControl (not served on Maven Central): keeps the Camera2 options set on a camera (they change nothing in its frames).
package androidx.camera.camera2.interop

import androidx.camera.core.CameraControl
import com.google.common.util.concurrent.ListenableFuture
import com.privalio.camera.stubs.doneFuture
import java.util.WeakHashMap

@ExperimentalCamera2Interop
class Camera2CameraControl private constructor() {
    var captureRequestOptions: CaptureRequestOptions = CaptureRequestOptions.Builder().build()
        private set

    fun setCaptureRequestOptions(bundle: CaptureRequestOptions): ListenableFuture<Void?> {
        captureRequestOptions = bundle
        return doneFuture(null)
    }

    fun clearCaptureRequestOptions(): ListenableFuture<Void?> = setCaptureRequestOptions(CaptureRequestOptions.Builder().build())

    companion object {
        private val controls = WeakHashMap<CameraControl, Camera2CameraControl>()

        @JvmStatic
        fun from(cameraControl: CameraControl): Camera2CameraControl = controls.getOrPut(cameraControl) { Camera2CameraControl() }
    }
}
