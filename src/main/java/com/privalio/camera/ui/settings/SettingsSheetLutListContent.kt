/*
 * Shows the stored LUT names in the settings sheet, each as a row that can select or remove that
 * LUT, or a placeholder line when there are none. Shared MutableStates carry the results. lutNames
 * decides which rows exist, selectedLut decides which row is highlighted, and lutNote holds a
 * message for the user. Selecting switches LutStore and the camera preset to the custom LUT and
 * saves the choice in the background. Removing deletes the LUT's file and clears the selection if
 * that LUT was active. It then reloads the name list from LutStore, so the list always reflects
 * what the store reports.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.lut.LutStore
import com.privalio.camera.ui.common.GroupDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource

internal class SettingsSheetLutListContent(
    private val lutNames: MutableState<List<String>>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val controller: CameraController,
    private val selectedLut: MutableState<String?>,
    private val lutNote: MutableState<String?>,
) {
    companion object {
        fun createSelectLutCallback(
            context: Context,
            name: String,
            scope: CoroutineScope,
            controller: CameraController,
            settingsRepository: SettingsRepository,
            selectedLut: MutableState<String?>,
            lutNote: MutableState<String?>,
        ): () -> Unit {
            return {
                LutStore.select(context, name)
                scope.launch { setLutPathFromName(settingsRepository, name) }
                // The camera controller switches to the custom-LUT preset right away, while the
                // saved setting is written in the launched coroutine.
                controller.setPreset(FilterPreset.CUSTOM_LUT)
                // The highlight is copied from LutStore.path rather than from name, so the UI
                // shows whatever the store holds after select.
                selectedLut.value = LutStore.path
                lutNote.value = null
            }
        }
        
        fun createRemoveLutCallback(
            context: Context,
            name: String,
            scope: CoroutineScope,
            settingsRepository: SettingsRepository,
            lutNames: MutableState<List<String>>,
            selectedLut: MutableState<String?>,
            lutNote: MutableState<String?>,
        ): () -> Unit {
            return {
                val file = LutStore.fileOf(context, name)
                file.delete()
                // Removing the active LUT also clears the current selection.
                if (LutStore.path == name) {
                    LutStore.clear()
                    // LutStore is cleared at once, and clearing the saved path runs in the
                    // background.
                    scope.launch { clearLutPath(settingsRepository) }
                }
                // The list is reloaded from LutStore instead of dropping name from the current
                // list.
                lutNames.value = LutStore.listNames(context)
                // If a different LUT was active, LutStore.path is unchanged here, so its highlight
                // stays.
                selectedLut.value = LutStore.path
                lutNote.value = context.getString(R.string.lut_removed)
            }
        }
    }
    
    @Composable
    operator fun invoke(group: ColumnScope) {
        // With no names, only the placeholder text is drawn and no rows follow.
        if (lutNames.value.isEmpty()) {
            Text(
                text = stringResource(R.string.lut_none),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            return
        }
        lutNames.value.forEachIndexed { index, name ->
            if (index > 0) GroupDivider()
            // A row is highlighted only when its name equals selectedLut's value exactly.
            val isCurrent = name == selectedLut.value
            LutRow(
                name = name,
                selected = isCurrent,
                onClick = remember(context, name, scope, settingsRepository, controller) {
                    createSelectLutCallback(
                        context, name, scope, controller, settingsRepository, selectedLut, lutNote
                    )
                },
                onRemove = remember(context, name, scope, settingsRepository) {
                    createRemoveLutCallback(
                        context, name, scope, settingsRepository, lutNames, selectedLut, lutNote
                    )
                },
            )
        }
    }
}
