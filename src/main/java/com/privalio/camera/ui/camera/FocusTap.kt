/*
 * Turns taps on the preview into camera actions. A double tap switches the camera. A single tap
 * sends a normalised focus point to the controller and stores the raw offset for drawing. It then
 * starts a FocusAnimation that shares the same point and progress state.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.privalio.camera.camera.core.CameraController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusTap(
    private val controller: CameraController,
    private val scope: CoroutineScope,
    private val focusPoint: MutableState<Offset?>,
    private val focusProgress: Animatable<Float, AnimationVector1D>
) {

    // Double tap switches the camera; a single tap focuses at the tap position,
    // normalised to the input area's width and height.
    suspend operator fun invoke(inputScope: PointerInputScope) {
        // For example, a tap at (540, 960) in a 1080×1920 area becomes (0.5, 0.5), and coerceIn
        // keeps the values inside 0..1. The animation is launched on the scope because onTap
        // cannot suspend.
        inputScope.detectTapGestures(onDoubleTap = { controller.switchCamera() }, onTap = { offset ->
            controller.tapToFocus(
                (offset.x / inputScope.size.width).coerceIn(0f, 1f),
                (offset.y / inputScope.size.height).coerceIn(0f, 1f)
            )
            focusPoint.value = offset
            scope.launch { FocusAnimation(focusProgress, focusPoint).invoke(this) }
        })
    }
}
