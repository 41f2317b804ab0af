/*
 * Stores the given name unchanged as the LUT path in the settings repository.
 */
package com.privalio.camera.ui.settings

import com.privalio.camera.data.SettingsRepository

internal suspend fun setLutPathFromName(settingsRepository: SettingsRepository, name: String) {
    settingsRepository.setLutPath(name)
}
