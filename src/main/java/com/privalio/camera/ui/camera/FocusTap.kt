package com.privalio.camera.ui.camera

import U.c_2
import androidx.compose.runtime.MutableState
import com.privalio.camera.camera.core.CameraController
import f3.A_2
import f3.y
import h0.F_2
import h0.t_2
import app.layout.m5
import x.Z0_2

private class FocusTap(
    private val controller: CameraController,
    private val scope: y,
    private val focusPoint: MutableState<c_2?>,
    private val focusProgress: v.c_2
) {

    // Double tap switches the camera; a single tap focuses at the tap position,
    // normalised to the input area's packed width (high bits) and height (low bits).
    suspend operator fun invoke(inputScope: t_2) {
        Z0_2.d(inputScope, { _ -> controller.switchCamera() }, null, { offset ->
            controller.tapToFocus(
                m5.e(c_2.e(offset.a) / ((inputScope as F_2).y_2 shr 32).toInt(), 0f, 1f),
                m5.e(c_2.f(offset.a) / (inputScope.y_2 and 0xffffffffL).toInt(), 0f, 1f)
            )
            // Stores the raw pixel offset, not the normalised fraction.
            focusPoint.value = offset
            // Launched separately so the tap handler returns without waiting for the animation.
            A_2.q(scope, null, null, { FocusAnimation(focusProgress, focusPoint).invoke(this) }, 3)
        }, 6)
    }
}
