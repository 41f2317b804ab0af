/*
 * Shows an image that reacts to pinch, pan and double-tap by writing caller-owned scale and offset
 * states, which a graphics layer applies when drawing. Two pointerInput handlers share one box:
 * detectPreviewGestures handles pinch and pan, and detectTapGestures handles double-tap.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale

/**
 * Pinch zooms and pans, double-tap toggles 2x; paging stays with the parent's swipe, so the
 * gesture handler gets no entries to page through. A null bitmap leaves the box empty.
 */
@Composable
fun ZoomableImage(bitmap: ImageBitmap?, scale: MutableState<Float>, offset: MutableState<Offset>, modifier: Modifier = Modifier) {
    // This state is remembered so the same object survives recomposition; nothing in this function
    // reads it.
    val noPaging = remember { mutableStateOf(0) }
    // Both handlers are keyed on Unit, so they keep the state objects from the first composition;
    // MutableState instances passed in later do not reach them.
    Box(
        modifier
            .pointerInput(Unit) { detectPreviewGestures(0f, emptyList(), scale, offset, noPaging) }
            .pointerInput(Unit) {
                // From any zoom above 1 this returns to 1x, otherwise it jumps to 2x, and both
                // cases recentre the image.
                detectTapGestures(onDoubleTap = {
                    scale.value = if (scale.value > 1f) 1f else 2f
                    offset.value = Offset.Zero
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier.graphicsLayer {
                    // The states are read in the layer block, so changes are applied at draw time,
                    // and scaling happens about the image's centre, the default transform origin.
                    scaleX = scale.value
                    scaleY = scale.value
                    translationX = offset.value.x
                    translationY = offset.value.y
                },
                contentScale = ContentScale.Fit,
            )
        }
    }
}
