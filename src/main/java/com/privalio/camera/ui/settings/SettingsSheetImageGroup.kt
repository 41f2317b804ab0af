/*
 * Renders the image settings section: a filter-intensity slider with a percentage readout,
 * followed by four switch rows with dividers between them. Every control reads its current value
 * from the shared CameraUiState and sends changes to the CameraController through a method
 * reference. No value is kept locally, so the controls show whatever the controller writes back
 * into that state. Reading state.value during composition makes the group recompose whenever the
 * state changes.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.ToggleRow

internal class SettingsSheetImageGroup(
    private val controller: CameraController,
    private val state: State<CameraUiState>,
) {
    @Composable
    fun Content(group: ColumnScope) {
        // The padding wraps the label row and the slider as one block, set apart from the toggle
        // rows that follow.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A weight of 1f gives the label all the spare width, which pushes the percentage
                // to the right edge.
                Text(
                    text = stringResource(R.string.settings_filter_intensity),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // toInt truncates rather than rounds: 0.456 becomes 45.6 and shows as 45%, and 1f
                // shows as 100%.
                Text(
                    text = "${(state.value.filterIntensity * 100).toInt()}%",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            val filterIntensity = state.value.filterIntensity
            // The slider is controlled: each drag position in 0..1 goes to the controller, and the
            // thumb moves only after the controller publishes the new intensity into the state.
            Slider(
                value = filterIntensity,
                onValueChange = controller::setFilterIntensity,
                valueRange = 0f..1f,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.primary,
                    activeTrackColor = MaterialTheme.colorScheme.primary,
                    inactiveTrackColor = MaterialTheme.colorScheme.outlineVariant,
                ),
            )
        }
        GroupDivider()
        // ToggleRow takes its title, description, current flag and setter by position, so the
        // arguments must stay in that order.
        ToggleRow(
            stringResource(R.string.settings_stabilization),
            stringResource(R.string.settings_stabilization_desc),
            state.value.stabilizationEnabled,
            controller::setStabilizationEnabled,
        )
        GroupDivider()
        ToggleRow(
            stringResource(R.string.settings_horizon),
            stringResource(R.string.settings_horizon_desc),
            state.value.horizonEnabled,
            controller::setHorizonEnabled,
        )
        GroupDivider()
        ToggleRow(
            stringResource(R.string.settings_superres),
            stringResource(R.string.settings_superres_desc),
            state.value.superResEnabled,
            controller::setSuperResEnabled,
        )
        GroupDivider()
        ToggleRow(
            stringResource(R.string.settings_autocomposition),
            stringResource(R.string.settings_autocomposition_desc),
            state.value.autoCompositionEnabled,
            controller::setAutoCompositionEnabled,
        )
    }

}
