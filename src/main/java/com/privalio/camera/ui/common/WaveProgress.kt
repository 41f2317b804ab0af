/*
 * Draws a progress indicator as two sine waves, half a cycle apart, clipped to the filled width
 * and laid over a flat rounded track. One infinite transition drives two values: a linear phase
 * loop that slides the waves sideways, and a reversing factor that scales their height. When
 * animated is false, fixed values replace both. In the canvas the track is drawn first, then
 * wavePath builds each wave across the full width plus margins, and clipRect cuts it off at the
 * progress point.
 */
package com.privalio.camera.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

/**
 * A progress bar drawn as a travelling sine wave over a track. [progress] in 0..1 fills that part
 * (with a dot at its end); null fills the whole width. The wave's height breathes while [animated].
 */
@Composable
fun WaveProgressBar(
    progress: Float?,
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    waveColor: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = MaterialTheme.colorScheme.outlineVariant,
    breatheAmount: Float = 0.45f,
    waveLength: Float = 0.28f,
    animated: Boolean = true,
) {
    // Both animations are set up on every composition; animated only decides below whether their
    // values are used.
    val transition = rememberInfiniteTransition("waveProgress")
    // One cycle takes 1400 ms. Phase 0..1 equals one wavelength of shift in wavePath. Restarting
    // from 1 back to 0 shows no jump, because a sine shifted by 2π is the same curve.
    val wavePhase by transition.animateFloat(
        0f, 1f, infiniteRepeatable(tween(1400, easing = LinearEasing), RepeatMode.Restart), "wavePhase"
    )
    // Swings from 0.55 to 1 and back every 900 ms; times the default breatheAmount of 0.45, the
    // scale runs from about 0.25 to 0.45.
    val breathe by transition.animateFloat(
        0.55f, 1f, infiniteRepeatable(tween(900, easing = LinearEasing), RepeatMode.Reverse), "waveBreathe"
    )
    val phase = if (animated) wavePhase else 0f
    // A static bar uses breatheAmount at full strength, which is the top of the animated range.
    val breatheScale = if (animated) breathe * breatheAmount else breatheAmount
    Canvas(modifier.fillMaxWidth().height(height)) {
        val w = size.width
        val h = size.height
        val midY = h / 2f
        // For example, h = 12 px and scale 0.45 give amp 2.7 px, so crests reach 2.7 px above and
        // below the centre line.
        val amp = h * breatheScale * 0.5f
        // waveLength is a fraction of the width, clamped to 0.08..0.6; on a 1000 px bar the
        // default 0.28 makes one cycle 280 px.
        val wavelength = w * waveLength.coerceIn(0.08f, 0.6f)
        val strokeWidth = 0.55f * h
        drawLine(trackColor, Offset(0f, midY), Offset(w, midY), strokeWidth, StrokeCap.Round)
        val progressW = if (progress == null) w else w * progress.coerceIn(0f, 1f)
        // At zero progress only the track is drawn, with no wave and no end dot.
        if (progressW > 0f) {
            // Clipping the full-width path, instead of drawing a shorter one, keeps the wave shape
            // still while only its visible extent grows.
            clipRect(right = progressW) {
                val wave = { at: Float -> wavePath(w, wavelength, midY, amp, at) }
                drawPath(wave(phase), waveColor, style = Stroke(strokeWidth, cap = StrokeCap.Round))
                // Half a cycle later is the mirror image of the first wave about midY, drawn
                // thinner and at 45% alpha, so the two strands cross.
                drawPath(
                    wave((phase + 0.5f) % 1f),
                    waveColor.copy(alpha = 0.45f),
                    style = Stroke(h * 0.4f, cap = StrokeCap.Round),
                )
                // The dot marks only determinate progress below 1; a full or null bar has no end
                // marker. Its diameter, 0.84h, is wider than the 0.55h stroke.
                if (progress != null && progress < 1f) {
                    drawCircle(waveColor, 0.42f * h, Offset(progressW, midY))
                }
            }
        }
    }
}

// Samples the sine from 10% before the start to 10% past the end, every w/220 px (at least 1.5).
private fun wavePath(w: Float, wavelength: Float, midY: Float, amp: Float, phase: Float) = Path().apply {
    // On a 1100 px bar the step is 5 px; below 330 px the 1.5 px floor applies.
    val step = (w / 220f).coerceAtLeast(1.5f)
    var x = -w * 0.1f
    var first = true
    while (x <= w * 1.1f) {
        // Phase is subtracted, so a growing phase moves crests toward larger x: with phase 0 a
        // crest sits at 0.25 wavelength, and with phase 0.25 it sits at 0.5.
        val y = sin(x / wavelength * 2f * PI.toFloat() - 2f * phase * PI.toFloat()) * amp + midY
        // The first sample starts the subpath and each later one is joined by a straight segment,
        // so the curve is a polyline.
        if (first) moveTo(x, y) else lineTo(x, y)
        first = false
        x += step
    }
}
