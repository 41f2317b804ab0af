package com.privalio.camera.camera.analyzer

import com.privalio.camera.R
import com.privalio.camera.camera.detect.Detection
import com.privalio.camera.camera.detect.NormRect
import com.privalio.camera.camera.detect.SubjectKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompositionEngineTest {
    private fun hintFor(kind: SubjectKind, left: Float, top: Float) =
        CompositionEngine.INSTANCE.evaluateDetections(
            listOf(Detection(kind, "cup", 0.9f, NormRect(left, top, left + 0.1f, top + 0.1f))), emptyList(),
        )!!.suggestionRes

    @Test
    fun suggestsMovingTowardsTheNearestFramingPoint() {
        // Subject centred at (0.15, 0.5): the nearest framing point (0.382, 0.382) lies to its right.
        assertEquals(R.string.composition_hint_right, hintFor(SubjectKind.OBJECT, 0.1f, 0.45f))
        // Near the middle (0.48, 0.47) an object is framed already; a person is moved to a third.
        assertEquals(R.string.composition_aligned, hintFor(SubjectKind.OBJECT, 0.43f, 0.42f))
        assertEquals(R.string.composition_hint_left, hintFor(SubjectKind.PERSON, 0.43f, 0.42f))
    }
}
