/*
 * Shows the update flow as modal dialogs chosen by the UpdateUiState subtype. Available and Ready
 * both go through UpdateCard, which draws a titled card with optional details and a cancel and
 * confirm pair and routes dismissal to onDismiss. Downloading builds its own card with a percent
 * label, a speed from formatSpeed and an animated WaveProgressBar. DialogCard is the rounded
 * surface that both paths share.
 */
package com.privalio.camera.ui.settings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.privalio.camera.R
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.WaveProgressBar
import java.util.Locale

/**
 * The update prompt: a card for Available (version and notes), Downloading (percent, speed, wave
 * bar; it cannot be dismissed) and Ready (install). Other states draw nothing.
 */
@Composable
fun UpdateDialog(state: UpdateUiState, onDownload: () -> Unit, onInstall: () -> Unit, onDismiss: () -> Unit) {
    // Available notes that are blank fall back to the update_available text, so its details line
    // always shows. Ready passes null details, with install_update text as both message and
    // confirm label.
    when (state) {
        is UpdateUiState.Available -> UpdateCard(
            stringResource(R.string.update_available),
            state.info.versionName,
            state.info.notes.ifBlank { stringResource(R.string.update_available) },
            stringResource(R.string.download_update),
            stringResource(R.string.action_cancel),
            onDownload,
            onDismiss,
        )
        is UpdateUiState.Downloading -> Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            // The dismiss request is an empty lambda, and back press and outside taps are turned
            // off, so this dialog closes only when the caller's state changes.
            DialogCard {
                val colors = MaterialTheme.colorScheme
                val typography = MaterialTheme.typography
                Text(stringResource(R.string.downloading), color = colors.onSurface, style = typography.titleMedium)
                Spacer(Modifier.height(16.dp))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The raw number is shown with a percent sign, so progress is on a 0..100
                    // scale here.
                    Text("${state.progress}%", color = colors.primary, style = typography.titleLarge)
                    Spacer(Modifier.weight(1f))
                    Text(formatSpeed(state.speedBytesPerSec), color = colors.onSurfaceVariant, style = typography.labelMedium)
                }
                Spacer(Modifier.height(14.dp))
                // Scales 0..100 to 0..1 and eases each change over 300 ms, so a jump from 40 to 55
                // slides from 0.40 to 0.55 instead of stepping.
                val progress by animateFloatAsState(state.progress / 100f, tween(300), label = "updateProgress")
                // The value is never null, so the bar draws as determinate, with its end dot until
                // it reaches 1.
                WaveProgressBar(progress, Modifier.fillMaxWidth(), 6.dp, colors.primary)
            }
        }
        is UpdateUiState.Ready -> UpdateCard(
            stringResource(R.string.download_done),
            stringResource(R.string.install_update),
            null,
            stringResource(R.string.install_update),
            stringResource(R.string.action_cancel),
            onInstall,
            onDismiss,
        )
        else -> Unit
    }
}

/**
 * Callers' content is placed in a Column with 24 dp padding, which is why they receive
 * ColumnScope.
 */
@Composable
private fun DialogCard(content: @Composable ColumnScope.() -> Unit) {
    Surface(shape = RoundedCornerShape(28.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
        Column(Modifier.padding(horizontal = 24.dp, vertical = 24.dp), content = content)
    }
}

@Composable
private fun UpdateCard(
    title: String,
    message: String,
    details: String?,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press or a tap outside calls the same onDismiss as the cancel button.
    Dialog(onDismiss) {
        DialogCard {
            val colors = MaterialTheme.colorScheme
            val typography = MaterialTheme.typography
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(PrivalioIcons.Refresh, null, Modifier.size(22.dp), tint = colors.primary)
                Spacer(Modifier.width(12.dp))
                Text(title, color = colors.onSurface, style = typography.titleLarge)
            }
            Spacer(Modifier.height(14.dp))
            Text(message, color = colors.primary, style = typography.titleMedium)
            // With null or blank details, the spacer is skipped along with the text, so no empty
            // gap remains.
            if (details != null && details.isNotBlank()) {
                Spacer(Modifier.height(10.dp))
                Text(details, color = colors.onSurfaceVariant, style = typography.bodyMedium)
            }
            Spacer(Modifier.height(20.dp))
            // The buttons are right-aligned, with dismiss to the left of confirm.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onDismiss) {
                    Text(dismissText, color = colors.primary, style = typography.labelLarge)
                }
                Spacer(Modifier.width(8.dp))
                Button(onConfirm, shape = CircleShape, colors = ButtonDefaults.buttonColors(colors.primary, colors.onPrimary)) {
                    Text(confirmText, style = typography.labelLarge)
                }
            }
        }
    }
}

/** MB/s (of 1,000,000 bytes) from 1 MB/s up, KB/s (of 1024) below, an em dash when unknown. */
internal fun formatSpeed(bytesPerSec: Long): String {
    // Zero or a negative value means no speed has been measured yet.
    if (bytesPerSec <= 0) return "—"
    // The two branches use different units: 999,999 B/s is under 1 MB/s and shows as 977 KB/s
    // (999,999 / 1024 ≈ 976.6), while 1,500,000 B/s shows as 1.5 MB/s.
    val mb = bytesPerSec / 1_000_000.0
    return if (mb >= 1.0) String.format(Locale.US, "%.1f MB/s", mb) else String.format(Locale.US, "%.0f KB/s", bytesPerSec / 1024.0)
}
