/*
 * Renders the camera's top control row from a CameraUiState snapshot. None of these functions
 * change camera state: each tap is passed to a callback, and the new look appears only when the
 * caller passes a new state. TopBar lays out the row and works out what each child shows.
 * LeicaMark, FlashLabel and LeicaIconButton each animate their own alpha, tint or scale toward
 * targets computed from that state. flashIcon maps a FlashMode to its icon, and the two file-level
 * fade specs are shared by both conditional buttons so they appear and vanish alike.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.CaptureMode
import com.privalio.camera.camera.core.FlashMode
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.pressScale
import com.privalio.camera.ui.theme.Leica

/**
 * Top bar: a pulsing mark and the flash control on the left (its text label is left out when
 * [compact]), icon buttons for photo aspect, auto composition, super resolution, settings and
 * hiding the controls on the right. The aspect button shows outside video, super resolution only
 * for photos. No button here calls [onTorchToggle].
 */
@Composable
fun TopBar(
    state: CameraUiState,
    onFlashToggle: () -> Unit,
    onTorchToggle: () -> Unit,
    onAspectToggle: () -> Unit,
    onAutoCompositionToggle: () -> Unit,
    onSuperResToggle: () -> Unit,
    onSettings: () -> Unit,
    onHideControls: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    // Only the horizontal and top safe-drawing insets are applied; the bottom inset is not.
    // Compact mode uses less vertical padding (8 dp instead of 14 dp) but wider side padding (22
    // dp instead of 18 dp).
    Row(
        modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
            .padding(horizontal = if (compact) 22.dp else 18.dp, vertical = if (compact) 8.dp else 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The mark pulses when the torch is on or the flash mode is anything but OFF, so AUTO
        // counts as active too. This is the exact negation of FlashLabel's off test, so the mark
        // pulses exactly when the flash label is red.
        LeicaMark(state.torchEnabled || state.flashMode != FlashMode.OFF)
        Spacer(Modifier.width(10.dp))
        FlashLabel(state, onFlashToggle, compact)
        // The weighted spacer takes all leftover width, which pushes the icon group to the right
        // edge whatever the flash label's width.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(if (compact) 14.dp else 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two conditions differ. The aspect button hides only in VIDEO, while super
            // resolution shows only in PHOTO, so any other CaptureMode keeps the aspect button and
            // hides super resolution. Aspect is highlighted whenever the aspect is not FULL.
            AnimatedVisibility(state.mode != CaptureMode.VIDEO, enter = FadeIn, exit = FadeOut) {
                LeicaIconButton(
                    PrivalioIcons.Aspect,
                    stringResource(R.string.settings_photo_aspect),
                    onAspectToggle,
                    selected = state.photoAspect != PhotoAspect.FULL,
                )
            }
            // Auto composition has no visibility condition, so it shows in every mode.
            LeicaIconButton(
                PrivalioIcons.Sparkle,
                stringResource(R.string.settings_autocomposition),
                onAutoCompositionToggle,
                selected = state.autoCompositionEnabled,
            )
            AnimatedVisibility(state.mode == CaptureMode.PHOTO, enter = FadeIn, exit = FadeOut) {
                LeicaIconButton(
                    PrivalioIcons.Aperture,
                    stringResource(R.string.settings_superres),
                    onSuperResToggle,
                    selected = state.superResEnabled,
                )
            }
            // Settings and hide-controls pass no selected value, so they keep the default false
            // and stay white.
            LeicaIconButton(PrivalioIcons.Settings, stringResource(R.string.action_settings), onSettings)
            LeicaIconButton(PrivalioIcons.VisibilityOff, stringResource(R.string.hide_controls), onHideControls)
        }
    }
}

/**
 * Created once at file level, so every AnimatedVisibility here reuses the same enter and exit
 * specs instead of building new ones on each recomposition.
 */
private val FadeIn = fadeIn(tween(180))
private val FadeOut = fadeOut(tween(150))

/** An icon button, white or red when [selected], that shrinks slightly while pressed. */
@Composable
private fun LeicaIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    size: Dp = 32.dp,
    iconSize: Dp = 19.dp,
) {
    // The same remembered source goes to pressScale and to clickable, so the scale reacts to the
    // presses clickable records. Because indication is null, that scale is the only press
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // A change of selected animates the tint over 180 ms instead of switching it at once.
    val tint by animateColorAsState(if (selected) Leica.Red else Leica.White, tween(180), label = "leicaIconTint")
    Box(
        modifier
            .size(size)
            .pressScale(interactionSource, 0.88f, 800f, "leicaIconScale")
            .clickable(interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(iconSize), tint = tint)
    }
}

/** The flash (or torch) icon, with its label unless [compact]; red while flash or torch is on. */
@Composable
private fun FlashLabel(state: CameraUiState, onFlashToggle: () -> Unit, compact: Boolean) {
    val interactionSource = remember { MutableInteractionSource() }
    // Off only when the torch is disabled and the flash is OFF. With the torch on, the control is
    // red whatever the flash mode is.
    val off = !state.torchEnabled && state.flashMode == FlashMode.OFF
    val tint by animateColorAsState(if (off) Leica.TextDim else Leica.Red, tween(180), label = "flashTint")
    Row(
        Modifier
            .pressScale(interactionSource, 0.92f, 800f, "flashScale")
            .clip(RoundedCornerShape(2.dp))
            .clickable(interactionSource, indication = null, onClick = onFlashToggle)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keying the Crossfade on the (torch, mode) pair makes a change to either value crossfade
        // the icon. The content uses the destructured values, so an outgoing icon keeps showing
        // its old state while it fades. Torch takes priority over flash mode for both the icon and
        // its description.
        Crossfade(state.torchEnabled to state.flashMode, animationSpec = tween(180), label = "flashIcon") { (torch, mode) ->
            Icon(
                if (torch) PrivalioIcons.Torch else flashIcon(mode),
                stringResource(if (torch) R.string.torch_on else mode.labelRes),
                Modifier.size(18.dp),
                tint = tint,
            )
        }
        // In compact mode only the icon remains, and its content description still names the torch
        // or flash state.
        if (!compact) {
            Spacer(Modifier.width(6.dp))
            // The label follows the same rule as the icon: torch_on wins, otherwise the flash
            // mode's own label.
            Text(
                stringResource(if (state.torchEnabled) R.string.torch_on else state.flashMode.labelRes),
                color = tint,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** A 7 dp red dot; its alpha pulses while [active] and holds at 0.85 otherwise. */
@Composable
private fun LeicaMark(active: Boolean) {
    // The infinite transition runs whether or not the mark is active; only the alpha choice below
    // ignores it when inactive. Alpha goes 0.55 to 1 over 1100 ms and reverses, so one full pulse
    // takes 2200 ms.
    val pulse by rememberInfiniteTransition("leicaMark").animateFloat(
        0.55f, 1f, infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Reverse), "markPulse"
    )
    val alpha = if (active) pulse else 0.85f
    Box(Modifier.size(7.dp).clip(CircleShape).background(Leica.Red.copy(alpha = alpha)))
}

/**
 * Used as an expression, this when must cover every FlashMode; these three branches do so without
 * an else.
 */
private fun flashIcon(mode: FlashMode) = when (mode) {
    FlashMode.AUTO -> PrivalioIcons.FlashAuto
    FlashMode.ON -> PrivalioIcons.FlashOn
    FlashMode.OFF -> PrivalioIcons.FlashOff
}
