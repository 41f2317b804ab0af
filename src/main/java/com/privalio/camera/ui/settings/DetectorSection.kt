/*
 * Builds the detector settings UI: a section composable that feeds controller state and local UI
 * state to the model rows, plus small formatters for sizes, remaining time and durations. The
 * section keeps three remembered states, an id of the model being worked on, a status note and a
 * refresh counter. It passes all three to the rows content and to importDetectorModel. Any
 * increment of the counter makes the downloaded set be read again from DetectorStore. A file
 * picked in the system picker goes to importDetectorModel on the section's coroutine scope.
 */
package com.privalio.camera.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.detect.DetectorStore
import com.privalio.camera.camera.detect.ModelDefinition
import com.privalio.camera.ui.common.HyperGroup
import com.privalio.camera.ui.common.PrivalioButton
import com.privalio.camera.ui.common.PrivalioButtonStyle
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.SectionHeader
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The settings' detector section: status, download progress, one row per model, the custom model,
 * and the import of a .tflite file through the system picker.
 */
@Composable
fun DetectorSection(controller: CameraController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = controller.state.collectAsState()
    // Starts as null; only the rows content receives it.
    val busyModelId = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf<String?>(null) }
    // Its only use is as the key of the remember below: incrementing it makes DetectorStore be
    // queried again, because otherwise the downloaded set is computed once and reused.
    val refreshTick = remember { mutableStateOf(0) }
    // Read synchronously during composition, each time the tick changes.
    val downloaded = remember(refreshTick.value) { DetectorStore.INSTANCE.downloaded(context) }
    // A cancelled picker gives a null uri and nothing happens. The import runs in the composable's
    // scope, so it is cancelled if the section leaves composition.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch { importDetectorModel(context, controller, uri, note, refreshTick) }
    }
    SectionHeader(stringResource(R.string.detector_title))
    HyperGroup {
        // The result of DetectorSectionRowsContent is invoked with HyperGroup's receiver scope.
        DetectorSectionRowsContent(downloaded, controller, state, scope, context, busyModelId, note, refreshTick)(this)
    }
    Spacer(Modifier.height(10.dp))
    PrivalioButton(stringResource(R.string.detector_import), { picker.launch(arrayOf("*/*")) }, Modifier.fillMaxWidth())
    // Nothing is shown until a note is set; the note then stays until something changes it.
    note.value?.let {
        Text(it, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
    }
}

/** A model: name, size and accuracy; tap to use once downloaded; download or delete. */
@Composable
internal fun ModelRow(
    definition: ModelDefinition,
    isDownloaded: Boolean,
    isActive: Boolean,
    isDownloading: Boolean,
    onDownload: () -> Unit,
    onUse: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // clickable is enabled only when downloaded, so tapping a row that is not downloaded does
    // nothing.
    Row(
        Modifier.fillMaxWidth().clickable(isDownloaded, onClick = onUse).padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes the remaining width, which pushes the check mark and the button to
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(definition.displayNameRes),
                color = if (isActive) colors.primary else colors.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
            // sizeMb is inserted as it is; no unit is added here.
            Text(
                "${definition.sizeMb} · ${stringResource(R.string.detector_accuracy)} ${definition.accuracy}",
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The check mark depends only on isActive; whether the model is downloaded is passed in
        // separately.
        if (isActive) {
            Icon(PrivalioIcons.Check, stringResource(R.string.detector_model_selected), Modifier.size(20.dp), colors.primary)
        }
        // Exactly one button is shown, delete when downloaded and download otherwise, and download
        // is disabled while isDownloading is true.
        if (isDownloaded) {
            TextButton(onDelete) { Text(stringResource(R.string.detector_model_delete)) }
        } else {
            TextButton(onDownload, enabled = !isDownloading) { Text(stringResource(R.string.detector_download)) }
        }
    }
}

/** 1.5 MB or 640 KB, in units of 1024 like the models' sizes. */
internal fun formatBytes(bytes: Long): String =
    if (bytes >= 1024 * 1024) String.format(Locale.US, "%.1f MB", bytes / 1024f / 1024f)
    else String.format(Locale.US, "%.0f KB", bytes / 1024f)

/** Seconds left at the current speed; 0 while the speed or the total is unknown. */
internal fun remainingSeconds(state: CameraUiState): Long =
    if (state.detectorDownloadSpeed <= 0 || state.detectorTotalBytes <= 0) 0
    else (state.detectorTotalBytes - state.detectorDownloadedBytes).coerceAtLeast(0) / state.detectorDownloadSpeed

/** 75 seconds as 1:15. */
internal fun formatDuration(seconds: Long): String = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
