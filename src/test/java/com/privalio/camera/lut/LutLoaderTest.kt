/*
 * Covers both LUT parsers and the GL upload of a table. LutLoader.parse reads .cube text into a
 * LutData, checked by its size and its flat RGB data after domain rescaling. It rejects a table
 * with fewer than size³ rows. BinaryLutLoader.parse reads a byte form and returns null when the
 * input is too short. The last test uploads a table with GlUtil into an offscreen EGL context and
 * reads back the drawn pixels.
 */
package com.privalio.camera.lut

import android.opengl.GLES20
import com.privalio.camera.camera.gl.EglCore
import com.privalio.camera.camera.gl.GlUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LutLoaderTest {
    @Test
    fun parsesCubeTextAndRescalesItsDomain() {
        val text = buildString {
            append("TITLE \"t\"\n# comment\nLUT_3D_SIZE 2\nDOMAIN_MIN 0 0 0\nDOMAIN_MAX 2 2 2\n")
            // it % 2 * 2 makes red 0, 2, 0, 2…. With DOMAIN 0..2 rescaled to 0..1, the rows become
            // (0, 0.5, 0.25) and (1, 0.5, 0.25), which the first six floats must hold.
            repeat(8) { append("${it % 2 * 2}.0 1.0 0.5\n") }
        }
        val lut = LutLoader.parse(text.byteInputStream())
        assertEquals(2, lut.size)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 0.25f, 1f, 0.5f, 0.25f), lut.data.copyOf(6), 1e-6f)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesCubeWithTooFewEntries() {
        // Size 2 needs 2³ = 8 data rows. A single row must throw IllegalArgumentException.
        LutLoader.parse("LUT_3D_SIZE 2\n0 0 0\n".byteInputStream())
    }

    @Test
    fun parsesBinaryLutAndRefusesShortOne() {
        // A four-byte header is followed by 24 bytes of 255, which is 2³ entries × 3 channels. The
        // last float, at index 23, must come out as 1.
        val bytes = byteArrayOf(0, 0, 0, 2) + ByteArray(24) { 255.toByte() }
        assertEquals(1f, BinaryLutLoader.parse(bytes)!!.data[23], 0f)
        // Cut to 20 bytes, only 16 remain after the header, short of the 24 needed. In that case
        // parse returns null rather than throwing.
        assertNull(BinaryLutLoader.parse(bytes.copyOf(20)))
    }

    @Test
    fun lutTextureHoldsEachSliceInItsOwnTile() {
        // An identity LUT of size 2: entry (r, g, b) holds (r, g, b). Its 4×4 texture is a 2×2 grid
        // of 2×2 tiles, blue slice 1 in the top right tile, so texel (2, 0) is (0, 0, 1).
        val data = FloatArray(24) { k -> (k / 3 shr k % 3 and 1).toFloat() }
        // GLES20 calls need a current context. A 4×4 surface matches the texture's size, so each
        // texel lands on one pixel.
        val egl = EglCore()
        egl.makeCurrent(egl.createOffscreenSurface(4, 4))
        try {
            val texture = GlUtil.INSTANCE.createLutTexture(LutData(2, data, FloatArray(3), FloatArray(3) { 1f }))
            // The viewport covers the whole 4×4 surface, so the strip fills every pixel that is
            // read back.
            GLES20.glViewport(0, 0, 4, 4)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            val pixels = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder())
            GLES20.glReadPixels(0, 0, 4, 4, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
            // position(8) skips two RGBA pixels, so these four bytes are pixel (2, 0). -1 is byte
            // 255, so the expected pixel is (0, 0, 255, 255), opaque blue.
            assertArrayEquals(byteArrayOf(0, 0, -1, -1), ByteArray(4).also { pixels.position(8); pixels.get(it) })
        } finally {
            // Releasing in finally frees the EGL context even when an assertion above fails.
            egl.release()
        }
    }
}
