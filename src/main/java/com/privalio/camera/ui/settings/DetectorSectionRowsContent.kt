/*
 * Renders the detector part of a settings group: a readiness header, an animated download progress
 * block, one row per entry in DetectorModels.INSTANCE.all, and a custom model row when "custom" is
 * among the downloaded ids. The class carries the caller's shared Compose state (busyModelId,
 * note, refreshTick) plus the controller and scope. invoke reads state.value on each recomposition
 * to set the flags for each row. Row callbacks go to the companion helpers, which call the
 * controller and bump refreshTick. A download first marks busyModelId and then runs
 * downloadModelTask in the given scope.
 */
package com.privalio.camera.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Context
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.detect.DetectorModels
import com.privalio.camera.camera.detect.ModelDefinition
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.GroupDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Instances only hold references, and all mutable data lives in the MutableState holders passed
 * in, so those holders must be the ones shared with whatever reads busyModelId, note and
 * refreshTick.
 */
internal class DetectorSectionRowsContent(
    private val downloaded: List<String>,
    private val controller: CameraController,
    private val state: State<CameraUiState>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val busyModelId: MutableState<String?>,
    private val note: MutableState<String?>,
    private val refreshTick: MutableState<Int>,
) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        // Each value is read once per recomposition, so every row below works from the same
        // snapshot of the UI state.
        val activeModelId = state.value.detectorModelId
        val detectorReady = state.value.detectorReady
        val detectorDownloadPercent = state.value.detectorDownloadPercent
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Status dot
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (detectorReady) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The dot colour, the title text and the title colour all switch on detectorReady
                // alone, not on which model is active.
                Text(
                    text = if (detectorReady) stringResource(R.string.detector_ready) else stringResource(R.string.detector_need_model),
                    style = MaterialTheme.typography.titleMedium,
                    color = if (detectorReady) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.detector_desc),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Shown only while a download reports its progress
        group.AnimatedVisibility(visible = detectorDownloadPercent != null) {
            DetectorProgressContent(detectorDownloadPercent, state)
        }
        DetectorModels.INSTANCE.all.forEach { def ->
            GroupDivider()
            // downloaded is a plain list fixed at construction, so this flag changes only when a
            // new instance is built with a new list.
            val isDownloaded = def.id in downloaded
            val isActive = activeModelId == def.id
            // Both sides of the "or" require busyModelId to equal this id, so the flag is true
            // only for the row that startModelDownload marked. For example, if "a" is busy, only
            // row "a" is flagged, whatever the percent is.
            val isDownloading = busyModelId.value == def.id || (detectorDownloadPercent != null && activeModelId == null && busyModelId.value == def.id)
            ModelRow(
                definition = def,
                isDownloaded = isDownloaded,
                isActive = isActive,
                isDownloading = isDownloading,
                onDownload = { startModelDownload(def, scope, busyModelId, controller, context, note, refreshTick) },
                onUse = { useModelAndRefresh(controller, def, refreshTick) },
                onDelete = { deleteModelAndRefresh(controller, def, refreshTick) },
            )
        }
        // The custom row has no download or delete action, and a tap anywhere on it selects the
        // custom model.
        if ("custom" in downloaded) {
            GroupDivider()
            val isActive = activeModelId == "custom"
            val onCustom = { useCustomModel(controller) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onCustom)
                    .padding(horizontal = 16.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "自定义模型（.tflite）",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    color = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
                if (isActive) {
                    Icon(
                        PrivalioIcons.Check,
                        modifier = Modifier.size(20.dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startModelDownload(
            definition: ModelDefinition,
            scope: CoroutineScope,
            busyModelId: MutableState<String?>,
            controller: CameraController,
            context: Context,
            note: MutableState<String?>,
            refreshTick: MutableState<Int>,
        ) {
            // busyModelId is set before the launch, so the row can show as downloading on the next
            // recomposition even before the coroutine runs; nothing in this method clears it.
            busyModelId.value = definition.id
            scope.launch {
                downloadModelTask(controller, definition, context, note, busyModelId, refreshTick)
            }
        }

        @JvmStatic
        fun useModelAndRefresh(
            controller: CameraController,
            definition: ModelDefinition,
            refreshTick: MutableState<Int>,
        ) {
            controller.useDetectorModel(definition.id)
            // An increment, for example from 4 to 5, always changes the value, so readers of
            // refreshTick see a new state even when the controller call had no visible effect.
            refreshTick.value = refreshTick.value + 1
        }

        @JvmStatic
        fun deleteModelAndRefresh(
            controller: CameraController,
            definition: ModelDefinition,
            refreshTick: MutableState<Int>,
        ) {
            controller.deleteDetectorModel(definition.id)
            refreshTick.value = refreshTick.value + 1
        }

        @JvmStatic
        fun useCustomModel(controller: CameraController) {
            // Unlike the other actions, this leaves refreshTick unchanged, and the check mark
            // follows state.value.detectorModelId.
            controller.useDetectorModel("custom")
        }
    }
}
