/*
 * Shows the debug-logging switch in the settings sheet and keeps it in sync with both the runtime
 * logger and stored settings. The row's checked value comes from the shared debugEnabled state.
 * The row's change callback is built once per scope and repository pair. It updates that state and
 * DebugLog right away, clears any debug note, and saves the flag in a coroutine, so the toggle
 * responds without waiting for the write.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.privalio.camera.R
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.ui.common.ToggleRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SettingsSheetDebugToggleContent(
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val debugEnabled: MutableState<Boolean>,
    private val debugNote: MutableState<String?>,
) {
    companion object {
        fun createDebugToggleCallback(
            scope: CoroutineScope,
            debugEnabled: MutableState<Boolean>,
            debugNote: MutableState<String?>,
            settingsRepository: SettingsRepository,
        ): (Boolean) -> Unit {
            // The UI state and the logger switch flip first, so the row and logging agree even
            // before the setting is saved.
            return { enabled ->
                debugEnabled.value = enabled
                DebugLog.setEnabled(enabled)
                // Any earlier debug message is dropped whenever the switch changes.
                debugNote.value = null
                scope.launch { settingsRepository.setDebugEnabled(enabled) }
            }
        }
    }
    
    @Composable
    operator fun invoke(group: ColumnScope) {
        ToggleRow(
            title = stringResource(R.string.settings_debug),
            description = stringResource(R.string.settings_debug_desc),
            checked = debugEnabled.value,
            onCheckedChange = remember(scope, settingsRepository) {
                // The state holders are not remember keys; the callback captures the instances
                // passed in when it is built.
                createDebugToggleCallback(
                    scope, debugEnabled, debugNote, settingsRepository
                )
            }
        )
    }
}
