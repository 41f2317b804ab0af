// Stand-in for CameraX's ImageProxy (not served on Maven Central): one analysis frame in YUV_420_888.
package androidx.camera.core

import android.graphics.Bitmap
import android.media.Image
import java.nio.ByteBuffer

interface ImageProxy : AutoCloseable {
    override fun close()

    val format: Int
    val width: Int
    val height: Int
    val planes: Array<PlaneProxy>
    val imageInfo: ImageInfo
    val image: Image?

    fun toBitmap(): Bitmap

    interface PlaneProxy {
        val rowStride: Int
        val pixelStride: Int
        val buffer: ByteBuffer
    }
}
