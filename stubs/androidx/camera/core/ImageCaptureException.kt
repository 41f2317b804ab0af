// Stand-in for CameraX's ImageCaptureException (not served on Maven Central): why takePicture failed.
package androidx.camera.core

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
