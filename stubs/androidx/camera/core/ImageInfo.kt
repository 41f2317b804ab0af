// Stand-in for CameraX's ImageInfo (not served on Maven Central).
package androidx.camera.core

interface ImageInfo {
    val timestamp: Long
    val rotationDegrees: Int
}
