package com.privalio.camera.ui.camera

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 快门按压处理：按下时置 [pressed]，松开后复位、启动光圈动画并执行 [onTap]。
 */
internal suspend fun PressGestureScope.handleShutterPress(
  offset: Offset,
  scope: CoroutineScope,
  onTap: () -> Unit,
  pressed: MutableState<Boolean>,
  ripple: Animatable<Float, AnimationVector1D>,
) {
  pressed.value = true
  // Suspends until the finger lifts. A cancelled press throws here, so neither the ripple nor
  // onTap runs, while the pressed look still ends.
  try {
    awaitRelease()
  } finally {
    pressed.value = false
  }
  // Launched in [scope] so onTap runs immediately rather than after the 460ms animation.
  scope.launch { flashRipple(ripple) }
  onTap()
}
