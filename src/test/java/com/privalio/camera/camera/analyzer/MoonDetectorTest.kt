/*
 * Draws synthetic night frames and checks that MoonDetector.detect finds a bright round disc at
 * its normalised centre, but finds nothing in plain sky or in a bright square.
 */
package com.privalio.camera.camera.analyzer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoonDetectorTest {
    private val white = Paint().apply { color = Color.WHITE; isAntiAlias = true }

    // A dark night sky.
    private fun sky() = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(32, 32, 40)) }

    @Test
    fun findsBrightDiscInDarkSky() {
        // The disc is centred at (300, 120) in a 480 by 360 frame, so the expected centre is
        // (0.625, 0.333), with 0.01 tolerance.
        val frame = sky().also { Canvas(it).drawCircle(300f, 120f, 24f, white) }
        val moon = MoonDetector.detect(frame)!!
        assertEquals(300f / 480, moon.norm.centerX, 0.01f)
        assertEquals(120f / 360, moon.norm.centerY, 0.01f)
    }

    @Test
    fun findsNothingInPlainSkyOrInBrightSquare() {
        assertNull(MoonDetector.detect(sky()))
        // The square spans 276 to 324 by 96 to 144, the same box as the disc (centre ±24), so only
        // its shape differs.
        assertNull(MoonDetector.detect(sky().also { Canvas(it).drawRect(276f, 96f, 324f, 144f, white) }))
    }
}
