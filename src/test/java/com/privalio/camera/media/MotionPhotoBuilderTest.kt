/*
 * Builds a motion photo from a real JPEG and a clip, then checks the bytes written to MediaStore.
 * The Robolectric content resolver serves the clip from a content Uri and captures the output
 * stream of the first inserted image. The metadata shadow supplies the clip's duration. The result
 * must start with the JPEG marker and name a MicroVideoOffset in its XMP. It must end with the
 * clip unchanged and still decode as the 128 px photo.
 */
package com.privalio.camera.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MotionPhotoBuilderTest {
    @Test
    fun outputIsTheJpegWithTheClipAtTheOffsetItsXmpNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resolver = shadowOf(context.contentResolver)
        val jpeg = File(context.cacheDir, "main.jpg")
        val photo = Bitmap.createBitmap(IntArray(128 * 128) { it * 40503 }, 128, 128, Bitmap.Config.ARGB_8888)
        jpeg.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // 3000 bytes in a repeating pattern, so any byte dropped or moved at the end of the output
        // fails the comparison below.
        val clip = ByteArray(3000) { (it * 7).toByte() }
        val video = Uri.parse("content://test/clip.mp4")
        // Opening the clip Uri through the resolver yields this stream of the clip bytes.
        resolver.registerInputStream(video, clip.inputStream())
        // Registers a duration of 1500 for this Uri, so a MediaMetadataRetriever opened on the
        // clip reads it without parsing the bytes.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500")
        // The first insert into the image collection gets id 1.
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(
            Uri.parse("${MediaStore.Images.Media.getContentUri("external_primary")}/1"), saved)

        assertNotNull(MotionPhotoBuilder.INSTANCE.build(context, jpeg, video))
        val bytes = saved.toByteArray()
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        // XMP is ASCII text inside the JPEG. Decoding every byte as ISO-8859-1 keeps one char per
        // byte, so the regex can find the offset.
        val offset = Regex("MicroVideoOffset=\"(\\d+)\"").find(String(bytes, Charsets.ISO_8859_1))!!.groupValues[1].toInt()
        // The offset counts back from the end of the file. An offset of 3000 takes the last 3000
        // bytes, which must be exactly the clip.
        assertArrayEquals(clip, bytes.copyOfRange(bytes.size - offset, bytes.size))
        // The appended clip must not stop the JPEG from decoding at its original 128 px width.
        assertEquals(128, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }
}
