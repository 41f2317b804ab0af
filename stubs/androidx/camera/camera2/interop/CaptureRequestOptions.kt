// Stand-in for CameraX's CaptureRequestOptions (not served on Maven Central): Camera2 capture request settings.
package androidx.camera.camera2.interop

import android.hardware.camera2.CaptureRequest

@ExperimentalCamera2Interop
class CaptureRequestOptions private constructor(private val options: Map<CaptureRequest.Key<*>, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getCaptureRequestOption(key: CaptureRequest.Key<T>): T? = options[key] as T?

    class Builder {
        private val options = LinkedHashMap<CaptureRequest.Key<*>, Any?>()

        fun <T> setCaptureRequestOption(key: CaptureRequest.Key<T>, value: T): Builder = apply { options[key] = value }

        fun build(): CaptureRequestOptions = CaptureRequestOptions(options.toMap())
    }
}
