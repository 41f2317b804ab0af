/*
 * Adapts the live photo toggle to an AnimatedVisibilityScope. content reads livePhotoEnabled as
 * the checked value and hands LivePhotoToggle a callback, remembered per controller and state,
 * that asks the controller for the opposite value.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState

/** 实况照片开关：状态取自 [CameraUiState]，点击时通过 [CameraController] 取反。 */
internal class LivePhotoContent(private val state: CameraUiState, private val controller: CameraController) {

  @Composable
  fun AnimatedVisibilityScope.content() {
    val checked: Boolean = state.livePhotoEnabled
    val onToggle: () -> Unit = remember(controller, state) {
      { controller.setLivePhotoEnabled(!state.livePhotoEnabled) }
    }
    LivePhotoToggle(
        checked,
        onToggle,
    )
  }
}
