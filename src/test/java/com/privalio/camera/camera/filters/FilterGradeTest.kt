/*
 * Checks FilterGrade on one RGB triple. The ORIGINAL preset's grade must return the input within
 * 1e-5. The KODAK_PORTRA grade must move red and blue each by more than 0.01, in opposite
 * directions.
 */
package com.privalio.camera.camera.filters

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterGradeTest {
    @Test
    fun gradedPresetChangesColourAndOriginalKeepsIt() {
        val colour = floatArrayOf(0.4f, 0.5f, 0.6f)
        // A tolerance of 1e-5 allows float rounding, but it catches any real shift of the colour.
        assertArrayEquals(colour, FilterGrade.Companion.of(FilterPreset.ORIGINAL).apply(0.4f, 0.5f, 0.6f), 1e-5f)
        val graded = FilterGrade.Companion.of(FilterPreset.KODAK_PORTRA).apply(0.4f, 0.5f, 0.6f)
        // Portra is warm: red goes up and blue comes down.
        assertTrue(graded.contentToString(), graded[0] > colour[0] + 0.01f && graded[2] < colour[2] - 0.01f)
    }
}
