/*
 * Runs the lifetime of the tap-focus indicator: the shared progress value plays from zero to one,
 * and then the shared focus point is cleared to hide it.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal class FocusAnimation(
    private val focusProgress: Animatable<Float, AnimationVector1D>,
    private val focusPoint: MutableState<Offset?>
) {

    // Restarts the focus indicator progress, animates it to the end, then hides the indicator.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Snapping to zero makes each call restart the animation, even if an earlier run stopped
        // partway.
        focusProgress.snapTo(0f)
        focusProgress.animateTo(1f, tween(720, easing = LinearEasing))
        // A newer animation on the same Animatable cancels this one inside animateTo, so a
        // superseded run never clears the newer point.
        focusPoint.value = null
    }
}
