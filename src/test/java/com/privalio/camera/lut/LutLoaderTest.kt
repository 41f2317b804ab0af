package com.privalio.camera.lut

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LutLoaderTest {
    @Test
    fun parsesCubeTextAndRescalesItsDomain() {
        val text = buildString {
            append("TITLE \"t\"\n# comment\nLUT_3D_SIZE 2\nDOMAIN_MIN 0 0 0\nDOMAIN_MAX 2 2 2\n")
            repeat(8) { append("${it % 2 * 2}.0 1.0 0.5\n") }
        }
        val lut = LutLoader.parse(text.byteInputStream())
        assertEquals(2, lut.size)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 0.25f, 1f, 0.5f, 0.25f), lut.data.copyOf(6), 1e-6f)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesCubeWithTooFewEntries() {
        LutLoader.parse("LUT_3D_SIZE 2\n0 0 0\n".byteInputStream())
    }

    @Test
    fun parsesBinaryLutAndRefusesShortOne() {
        val bytes = byteArrayOf(0, 0, 0, 2) + ByteArray(24) { 255.toByte() }
        assertEquals(1f, BinaryLutLoader.parse(bytes)!!.data[23], 0f)
        assertNull(BinaryLutLoader.parse(bytes.copyOf(20)))
    }
}
