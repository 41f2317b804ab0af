/*
 * Handles horizontal drags on the zoom bar. Each drag event maps the finger's x position linearly
 * onto minZoomRatio..minZoomRatio+range. On release the zoom snaps to the tick nearest the
 * controller's current ratio.
 */
package com.privalio.camera.ui.camera

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import kotlin.math.abs

/**
 * 缩放条拖动手势，来自 [ZoomBar]：拖动时按水平位置设置缩放，松手时吸附到最近的刻度。
 */
internal class ZoomBarDrag(
    private val controller: CameraController,
    private val ticks: List<Float>,
    private val state: CameraUiState,
    private val range: Float,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectHorizontalDragGestures(
            onDragEnd = {
                val zoom = controller.state.value.zoomRatio
                val nearest = ticks.minByOrNull { abs(it - zoom) }
                if (nearest != null) {
                    // With an empty ticks list minByOrNull gives null and the zoom is left as
                    // dragged.
                    controller.setZoomRatio(nearest)
                }
            },
        ) { change, _ ->
            val frac = (change.position.x / scope.size.width).coerceIn(0f, 1f)
            controller.setZoomRatio(frac * range + state.minZoomRatio)
        }
    }
}
