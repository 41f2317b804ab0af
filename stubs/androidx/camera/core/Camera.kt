// Stand-in for CameraX's Camera (not served on Maven Central): what bindToLifecycle returns.
package androidx.camera.core

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}
