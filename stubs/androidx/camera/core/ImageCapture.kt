// Stand-in for CameraX's ImageCapture (not served on Maven Central): takes a picture of the bound camera's frame as a JPEG file.
package androidx.camera.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.util.concurrent.Executor

/**
 * takePicture draws the current frame (1600 pixels on its long edge, at the target aspect ratio)
 * and writes it as a JPEG with the camera's EXIF, on the given executor, then calls back on that
 * executor. The flash mode is kept but changes nothing in the picture.
 */
class ImageCapture private constructor(val captureMode: Int, flashMode: Int, private val aspect: Float, private val jpegQuality: Int) : UseCase() {
    var flashMode: Int = flashMode

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        val camera = camera
        executor.execute {
            if (camera == null) {
                imageSavedCallback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$this]", null))
                return@execute
            }
            val file = outputFileOptions.file
            try {
                file.outputStream().use { camera.frame(LONG_SIDE, aspect).compress(Bitmap.CompressFormat.JPEG, jpegQuality, it) }
                camera.writeExif(file)
            } catch (e: Exception) {
                imageSavedCallback.onError(ImageCaptureException(ERROR_FILE_IO, "Failed to write temp file", e))
                return@execute
            }
            imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(file)))
        }
    }

    class Builder {
        private var captureMode = CAPTURE_MODE_MINIMIZE_LATENCY
        private var flashMode = FLASH_MODE_OFF
        private var aspectRatio = AspectRatio.RATIO_4_3
        private var jpegQuality = 0

        fun setCaptureMode(captureMode: Int): Builder = apply { this.captureMode = captureMode }

        fun setFlashMode(flashMode: Int): Builder = apply { this.flashMode = flashMode }

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { this.aspectRatio = aspectRatio }

        fun setJpegQuality(jpegQuality: Int): Builder = apply { this.jpegQuality = jpegQuality }

        fun build(): ImageCapture {
            val quality = if (jpegQuality > 0) jpegQuality else if (captureMode == CAPTURE_MODE_MAXIMIZE_QUALITY) 100 else 95
            return ImageCapture(captureMode, flashMode, AspectRatio.of(aspectRatio), quality)
        }
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_UNKNOWN = 0
        const val ERROR_FILE_IO = 1
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_CAMERA_CLOSED = 3
        const val ERROR_INVALID_CAMERA = 4
        private const val LONG_SIDE = 1600
    }
}
