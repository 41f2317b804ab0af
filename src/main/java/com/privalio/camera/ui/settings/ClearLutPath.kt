/*
 * Writes an empty string as the LUT path through the settings repository.
 */
package com.privalio.camera.ui.settings

import com.privalio.camera.data.SettingsRepository

internal suspend fun clearLutPath(settingsRepository: SettingsRepository) {
    settingsRepository.setLutPath("")
}
