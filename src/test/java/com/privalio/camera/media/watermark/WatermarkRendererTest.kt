/*
 * Renders watermark specs from WatermarkRegistry onto a fixed 960×640 photo through
 * WatermarkRenderer.apply. It checks the output size, the border colour and whether EXIF text was
 * drawn. The EXIF values come from a JPEG written to the cache, tagged with ExifInterface and read
 * back by PhotoProcessor.readExifInfo, so the strings are the ones the app derives. Rendering the
 * same spec with an empty ExifInfo gives the bitmap to compare against.
 */
package com.privalio.camera.media.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.media.PhotoProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkRendererTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val renderer = WatermarkRenderer(context)
    // A 640 px short side makes 1 dp one pixel.
    private val photo = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 160)) }

    // The EXIF text comes from the photo's file, read as PhotoProcessor reads it for the watermark.
    private val photoExif = File(context.cacheDir, "photo.jpg").let { file ->
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The four tags are set on the file just written, and saveAttributes stores them before
        // readExifInfo reads that file.
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "50/1")
            setAttribute(ExifInterface.TAG_F_NUMBER, "28/10")
            setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "1/125")
            setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, "100")
        }.saveAttributes()
        PhotoProcessor(context).readExifInfo(file)
    }

    private fun render(spec: WatermarkSpec, exif: Boolean): Bitmap {
        // The no-EXIF render uses a default ExifInfo. Its blank fields turn into nulls through
        // ifBlank below.
        val e = if (exif) photoExif else PhotoProcessor.ExifInfo()
        // Focal length, aperture, speed and ISO pass as null when blank. The last argument,
        // "white", is the theme also looked up in the colour check.
        return renderer.apply(photo, spec, WatermarkRenderer.RenderData("Test Phone", "1.0", 0L,
            e.focalMm.ifBlank { null }, e.aperture.ifBlank { null }, e.speed.ifBlank { null }, e.iso.ifBlank { null }, null, null, "white"))
    }

    @Test
    fun eachFramingModeSurroundsThePhotoInTheThemeColourAndDrawsTheExif() {
        // Sizes are in pixels, since one dp is one pixel here. For leica_92 that is 960 + 2×32 =
        // 1024 wide and 640 + 32 + 72 + 24 = 768 high.
        val sizes = mapOf(
            "leica_92" to (960 + 2 * 32 to 640 + 32 + 72 + 24), // FRAME: paddingH each side, topH, bottomParts
            "film_strip" to (960 to 640 + 36 + 56),             // FILMSTRIP: topH and bottomParts
            "classic_side" to (960 + 40 + 140 to 640),          // SIDE: paddingLeft and paddingRight
            "leica_border" to (960 + 60 to 640),                // BORDER: a fixed 60 dp on the left
        )
        for ((id, size) in sizes) {
            // The !! fails the test at once if the registry has no spec with this id.
            val spec = WatermarkRegistry.repository(context).spec(id)!!
            val out = render(spec, exif = true)
            assertEquals(id, size, out.width to out.height)
            // Pixel (2, 2) lies inside the added margin in all four modes, so it must be the
            // theme's colour.
            assertEquals(id, Color.parseColor(spec.themes.getValue("white").color), out.getPixel(2, 2))
            // Differing from the no-EXIF render shows that the EXIF text itself was drawn, not
            // only the frame.
            assertFalse(id, out.sameAs(render(spec, exif = false)))
        }
    }

    @Test
    fun overlayDrawsTheExifOnThePhotoItself() {
        val out = render(WatermarkRegistry.repository(context).spec("classic_overlay")!!, exif = true)
        // An overlay adds no margin, so the size stays 960×640 and any change must be on the photo
        // itself.
        assertEquals(photo.width to photo.height, out.width to out.height)
        assertFalse(out.sameAs(photo))
        assertFalse(out.sameAs(render(WatermarkRegistry.repository(context).spec("classic_overlay")!!, exif = false)))
    }
}
