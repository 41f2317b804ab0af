/*
 * Draws a compact pro-controls panel that only reads a CameraUiState snapshot and routes every
 * user change through CameraController, so slider thumbs and highlights show whatever the state
 * says rather than keeping their own copy. The first row adjusts exposure compensation in whole
 * index steps, or shows an "unsupported" label when exposure is unavailable. The second row pairs
 * a continuous manual-focus slider with a pill that resets to auto focus. A horizontally scrolling
 * strip of spec chips follows, but only when the state lists any specs.
 */
package com.privalio.camera.ui.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState

@Composable
fun ProPanelContent(
    state: CameraUiState,
    controller: CameraController,
    scheme: ColorScheme,
) {
    // Read once so the exposure row's branch and its label choice depend on a single value.
    val isExposureAvailable = state.exposure.available

    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.pro_exposure),
                modifier = Modifier.width(64.dp),
                color = scheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )

            if (isExposureAvailable) {
                // Built as an Int range from the state's index bounds; its ends are converted to
                // floats for the Slider below.
                val exposureRange =
                    state.exposure.minIndex..state.exposure.maxIndex
                // Slider steps counts the snap points strictly between the two ends, so max − min
                // − 1 gives one stop per integer index; for min −3 and max 3 that is 5 steps and 7
                // positions. coerceAtLeast(0) keeps the count non-negative when min equals max.
                val steps =
                    ((state.exposure.maxIndex - state.exposure.minIndex - 1).coerceAtLeast(0))

                // Because the thumb snaps to integer positions, toInt() on the reported float
                // yields the whole index sent to the controller.
                Slider(
                    value = state.exposure.index.toFloat(),
                    onValueChange = { controller.setExposureCompensation(it.toInt()) },
                    valueRange = exposureRange.start.toFloat()..exposureRange.endInclusive.toFloat(),
                    steps = steps,
                    modifier = Modifier.weight(1f),
                    colors = SliderDefaults.colors(
                        thumbColor = scheme.primary,
                        activeTrackColor = scheme.primary,
                        inactiveTrackColor = scheme.outlineVariant,
                    ),
                )

                Spacer(modifier = Modifier.width(8.dp))
                // The fixed 46dp width keeps the slider's width unchanged as the formatted EV text
                // changes length.
                Text(
                    text = formatEv(state.exposure.ev),
                    modifier = Modifier.width(46.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = scheme.primary,
                )
            } else {
                // Shown in place of both the slider and the EV readout, so the row keeps only its
                // label and this text.
                Text(
                    text = stringResource(R.string.value_unsupported),
                    color = scheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.pro_manual_focus),
                modifier = Modifier
                    .width(64.dp),
                color = scheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )

            // No steps are given, so focus moves continuously over 0 to 1 and the float goes
            // straight to setManualFocus. The thumb is dimmed to onSurfaceVariant while manual
            // focus is inactive.
            Slider(
                value = state.manualFocusPosition,
                valueRange = 0f..1f,
                onValueChange = controller::setManualFocus,
                modifier = Modifier.weight(1f),
                colors = SliderDefaults.colors(
                    thumbColor = if (state.manualFocusActive) scheme.primary else scheme.onSurfaceVariant,
                    activeTrackColor = scheme.primary,
                    inactiveTrackColor = scheme.outlineVariant,
                ),
            )

            Spacer(modifier = Modifier.width(8.dp))
            // Tapping always calls resetManualFocus, whatever the current mode. The pill is tinted
            // with primary at low alpha only while manual focus is active.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(
                        if (state.manualFocusActive) {
                            scheme.primary.copy(alpha = 0.18f)
                        } else {
                            scheme.surfaceContainerHighest
                        },
                    )
                    .clickable { controller.resetManualFocus() }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.pro_focus_auto),
                    color = if (state.manualFocusActive) scheme.primary else scheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }

        // When the list is empty, both the chip strip and its spacer are left out, so no gap
        // remains under the focus row.
        if (state.availableSpecs.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
                // A chip is marked selected by equality between the spec and state.selectedSpec,
                // and tapping it passes that same spec to selectSpec.
                items(state.availableSpecs) { spec ->
                    SpecChip(
                        label = spec.label,
                        selected = state.selectedSpec == spec,
                        onClick = { controller.selectSpec(spec) },
                    )
                }
            }
        }
    }
}
