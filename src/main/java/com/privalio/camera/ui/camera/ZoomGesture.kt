/*
 * Applies pinch scale to the controller's zoom. It mirrors the result into a hint state for
 * display.
 */
package com.privalio.camera.ui.camera

import androidx.compose.runtime.MutableState
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ZoomGesture(
    private val controller: CameraController,
    private val state: CameraUiState,
    private val zoomHint: MutableState<Float>
) {

    // Pinch zoom scales the current ratio and keeps it within the camera's limits.
    suspend operator fun invoke(inputScope: PointerInputScope) {
        inputScope.detectTransformGestures(panZoomLock = false) { _, _, zoom, _ ->
            val current = controller.state.value.zoomRatio
            // For example, 2.0 × 1.5 gives 3.0, which is clamped to 2.5 if that is the maximum.
            // The limits come from the state given at construction.
            val target = (current * zoom).coerceIn(state.minZoomRatio, state.maxZoomRatio)
            controller.setZoomRatio(target)
            zoomHint.value = target
        }
    }
}
