/*
 * Renders a progress panel for a detector model download: a header row with a label, speed and
 * percent, an animated wave bar, then a footer row with byte counts and an optional remaining-time
 * label. The percent parameter drives the headline number and the bar. Speed, byte counts and
 * remaining time are all read from the shared CameraUiState, so the two sources can update
 * independently.
 */
package com.privalio.camera.ui.settings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.ui.common.WaveProgressBar

// Download progress shown while a detector model is being fetched.
@Composable
internal fun DetectorProgressContent(
    percent: Int?,
    state: State<CameraUiState>,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.detector_downloading),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            // The weighted spacer takes all leftover width, which pushes the speed and percent
            // texts to the right edge of the row.
            Spacer(Modifier.weight(1f))
            // Reading state.value during composition subscribes to it, so speed and byte
            // counts recompose as the state changes.
            Text(
                text = formatSpeed(state.value.detectorDownloadSpeed),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.width(12.dp))
            // A null percent is shown as 0%, for example before the first progress report arrives.
            Text(
                text = "${percent ?: 0}%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.height(8.dp))
        // Null is treated as 0 and divided by 100, so 55 becomes 0.55f. The value then tweens over
        // 300 ms, so a jump from 40 to 55 slides instead of snapping.
        val downloadProgress by animateFloatAsState(
            targetValue = (percent ?: 0) / 100f,
            animationSpec = tween(durationMillis = 300),
            label = "downloadProgress",
        )
        // The bar is given the animated value rather than the raw percent, so it follows the
        // tween.
        WaveProgressBar(
            downloadProgress,
            Modifier.fillMaxWidth(),
            6.dp,
            MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = formatBytes(state.value.detectorDownloadedBytes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            // The total is a separate Text that carries its own slash, so it reads as "downloaded
            // / total" next to the first text.
            Text(
                text = " / ${formatBytes(state.value.detectorTotalBytes)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.weight(1f))
            // This is recomputed from the whole state on each recomposition. Only a positive
            // result shows the remaining-time label; zero or less hides it and leaves the right
            // side empty.
            val remainingSeconds = remainingSeconds(state.value)
            if (remainingSeconds > 0) {
                Text(
                    text = "剩余 ${formatDuration(remainingSeconds)}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
