package com.privalio.camera.ui.camera

import androidx.compose.runtime.MutableState
import f3.y
import v.A_2
import v.c_2
import v.d_2

internal class FocusAnimation(
    private val focusProgress: c_2,
    private val focusPoint: MutableState<U.c_2?>
) {

    // Restarts the focus indicator progress, animates it to the end, then hides the indicator.
    suspend operator fun invoke(scope: y) {
        // Reset first so every tap replays the indicator from the start, even mid-animation.
        focusProgress.e(0f)
        focusProgress.c(1f, d_2.m(720, 0, A_2.b, 2), 12)
        focusPoint.value = null
    }
}
