package com.privalio.camera.ui.camera

import androidx.compose.runtime.MutableState
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import h0.t_2
import app.layout.I6
import app.layout.m5
import x.a1_2

private class ZoomGesture(
    private val controller: CameraController,
    private val state: CameraUiState,
    private val zoomHint: MutableState<Float>
) {

    // Pinch zoom scales the current ratio and keeps it within the camera's limits.
    suspend operator fun invoke(inputScope: t_2) {
        I6.b(inputScope, a1_2(false, { _, _, zoom, _ ->
            val current = controller.state.value.zoomRatio
            val target = m5.e(current * zoom, state.minZoomRatio, state.maxZoomRatio)
            controller.setZoomRatio(target)
            // Hint shows the value sent to the camera.
            zoomHint.value = target
        }, null))
    }
}
