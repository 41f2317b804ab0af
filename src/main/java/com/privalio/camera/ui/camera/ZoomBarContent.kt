/*
 * Draws the zoom bar on a full-size canvas: a track, a primary-colored fill up to the current
 * zoom, one dot per tick and a ringed thumb. Every x position comes from fraction, which maps a
 * zoom ratio onto 0..1 of the width, measured from state.minZoomRatio across range.
 */
package com.privalio.camera.ui.camera

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import com.privalio.camera.camera.core.CameraUiState

/**
 * 缩放条内容 lambda，来自 [ZoomBar]：绘制轨道、当前进度、刻度点和滑块。
 */
internal class ZoomBarContent(
    private val scheme: ColorScheme,
    private val state: CameraUiState,
    private val range: Float,
    private val ticks: List<Float>,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The track, ticks and thumb all share this vertical center line.
            val centerY = size.height / 2.0f
            drawLine(scheme.outlineVariant, Offset(0f, centerY), Offset(size.width, centerY), strokeWidth = 3f, cap = StrokeCap.Round)
            val progress = fraction(state.zoomRatio)
            // For example, minZoomRatio 1, range 9 and zoomRatio 5.5 give fraction 0.5, so the
            // fill ends and the thumb sits at half the width.
            val progressX = size.width * progress
            drawLine(scheme.primary, Offset(0f, centerY), Offset(progressX, centerY), strokeWidth = 3f, cap = StrokeCap.Round)
            // fraction clamps, so a tick below the minimum or above minimum plus range is drawn at
            // the left or right end.
            for (tick in ticks) {
                val tickColor = scheme.onSurfaceVariant.copy(alpha = 0.45f)
                val tickFraction = fraction(tick)
                drawCircle(tickColor, radius = 2.5f, center = Offset(size.width * tickFraction, centerY))
            }
            // The thumb is drawn last so it covers the track and ticks; the smaller
            // background-colored circle turns it into a ring.
            drawCircle(scheme.primary, radius = 8f, center = Offset(progressX, centerY))
            drawCircle(scheme.background, radius = 3.5f, center = Offset(progressX, centerY))
        }
    }

    // 缩放倍率在 [minZoomRatio, minZoomRatio + range] 内的位置比例
    private fun fraction(zoom: Float): Float =
        ((zoom - state.minZoomRatio) / range).coerceIn(0f, 1f)
}
