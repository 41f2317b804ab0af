/*
 * Imports a LUT from the Uri on the IO dispatcher through savedLutName. On success it selects the
 * LUT in LutStore, persists it, switches to the CUSTOM_LUT preset and refreshes the UI state. On
 * failure only the note changes.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.lut.LutStore

internal suspend fun importAndSelectLut(
    context: Context,
    settingsRepository: SettingsRepository,
    controller: CameraController,
    uri: Uri,
    lutNames: MutableState<List<String>>,
    selectedLut: MutableState<String?>,
    lutNote: MutableState<String?>,
) {
    val name = savedLutName(context, uri)
    // A null name means the import failed, so nothing is selected or persisted.
    if (name == null) {
        lutNote.value = context.getString(R.string.lut_invalid)
    } else {
        LutStore.select(context, name)
        settingsRepository.setLutPath(name)
        controller.setPreset(FilterPreset.CUSTOM_LUT)
        lutNames.value = LutStore.listNames(context)
        // selectedLut is read back from LutStore.path after select, rather than set to the
        // imported name.
        selectedLut.value = LutStore.path
        lutNote.value = context.getString(R.string.lut_imported)
    }
}
