package com.privalio.camera.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.privalio.camera.camera.analyzer.MoonBox
import com.privalio.camera.camera.detect.NormRect
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuperMoonProcessorTest {
    /** A dark sky of [size] with a grey disc of radius [r] at ([cx], [cy]), and its moon box. */
    private fun sky(size: Int, cx: Float, cy: Float, r: Float): Pair<Bitmap, MoonBox> {
        val sky = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(10, 10, 10)) }
        Canvas(sky).drawCircle(cx, cy, r, Paint().apply { color = Color.rgb(150, 150, 150) })
        return sky to MoonBox(NormRect((cx - r) / size, (cy - r) / size, (cx + r) / size, (cy + r) / size), r / size, 1f)
    }

    private fun red(b: Bitmap, x: Int, y: Int) = Color.red(b.getPixel(x, y))

    @Test
    fun enlargesTheMoonWhereItStandsWithADarkerLimb() {
        // Zoom 1.34 takes a radius of 40 to about 54: 48 px out is the enlarged disc, near its limb.
        val (src, moon) = sky(200, 100f, 100f, 40f)
        val out = SuperMoonProcessor.enhance(src, moon)!!
        assertTrue(red(out, 148, 100) > 100)
        assertTrue(red(out, 148, 100) < red(out, 100, 100) - 10)

        // Near the left edge the crop is clipped, and the enlarged disc still centres on the moon.
        val (edgeSrc, edgeMoon) = sky(200, 22f, 100f, 20f)
        val edge = SuperMoonProcessor.enhance(edgeSrc, edgeMoon)!!
        assertTrue(red(edge, 46, 100) > 100)
    }

    @Test
    fun wholeImageCropLeavesAnImmutableSourceIntact() {
        // The moon box with its margin covers the whole 64 px frame, so the crop is the frame.
        val (mutable, moon) = sky(64, 32f, 32f, 20f)
        val src = mutable.copy(Bitmap.Config.ARGB_8888, false)
        val out = SuperMoonProcessor.enhance(src, moon)
        assertFalse(src.isRecycled)
        assertTrue(out != null && red(out, 32, 32) > 100)
    }
}
