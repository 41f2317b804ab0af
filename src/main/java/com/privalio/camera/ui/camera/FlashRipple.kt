/*
 * Suspends the caller for the whole animation. Calling it again while it runs restarts the ripple
 * from zero, and the closing snap leaves the value at 0 for the next press.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

/** 快门光圈反馈：归零后用 460ms 动画到 1，再归零。 */
internal suspend fun flashRipple(ripple: Animatable<Float, AnimationVector1D>) {
  ripple.snapTo(0f)
  ripple.animateTo(1f, tween(460, easing = LinearEasing))
  ripple.snapTo(0f)
}
