/*
 * Turns each touch gesture on the preview sheet into writes to three shared states: scale and
 * offset change live while pinching or zoomed, and the index changes at most once, after every
 * finger lifts.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.privalio.camera.media.MediaEntry

// Pinch-zoom and pan while zoomed in; a single-finger horizontal swipe at scale 1 pages through the entries.
suspend fun PointerInputScope.detectPreviewGestures(
    thresholdPx: Float,
    filteredEntries: List<MediaEntry>,
    sheetScale: MutableState<Float>,
    sheetOffset: MutableState<Offset>,
    sheetIndex: MutableState<Int>
) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        var scale = sheetScale.value
        var dragX = 0f
        var multiTouch = false
        do {
            val event = awaitPointerEvent()
            if (event.changes.size > 1) {
                // Stays true for the rest of the gesture, so a pinch ending with one finger never
                // pages.
                multiTouch = true
            }
            if (!multiTouch && !(scale > 1f)) {
                dragX += event.calculatePan().x
            } else {
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                // For example, scale 4 times zoom 1.5 gives 6, clamped to 5; shrinking below 1
                // clamps to 1, which resets the offset.
                scale = (scale * zoom).coerceIn(1f, 5f)
                sheetScale.value = scale
                sheetOffset.value = if (scale > 1f) sheetOffset.value + pan else Offset.Zero
                event.changes.forEach { it.consume() }
            }
        } while (event.changes.any { it.pressed })

        if (!multiTouch && scale <= 1f) {
            // With a threshold of 100, a net drag of -150 moves to the next entry unless the last
            // is shown.
            if (dragX < -thresholdPx && sheetIndex.value < filteredEntries.size - 1) {
                sheetIndex.value = sheetIndex.value + 1
            } else if (dragX > thresholdPx && sheetIndex.value > 0) {
                sheetIndex.value = sheetIndex.value - 1
            }
        }
    }
}
