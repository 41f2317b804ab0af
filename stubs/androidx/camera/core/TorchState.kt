// Stand-in for CameraX's TorchState (not served on Maven Central).
package androidx.camera.core

object TorchState {
    const val OFF = 0
    const val ON = 1
}
