/*
 * Restores defaults in order: first the persisted settings through resetAll, then the live
 * CameraController values, then LutStore, debug logging and the Compose state shown on the
 * settings screen. It ends with a confirmation note.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.core.SuperMoonMode
import com.privalio.camera.camera.core.WatermarkMode
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.lut.LutStore

internal suspend fun resetAllSettings(
    settingsRepository: SettingsRepository,
    controller: CameraController,
    context: Context,
    selectedLut: MutableState<String?>,
    lutNames: MutableState<List<String>>,
    debugEnabled: MutableState<Boolean>,
    debugNote: MutableState<String?>,
    resetNote: MutableState<String?>,
) {
    settingsRepository.resetAll()
    // 重置相机运行时状态到默认值
    controller.setPreset(FilterPreset.DREAM)
    controller.setFilterIntensity(1f)
    controller.setStabilizationEnabled(true)
    controller.setHorizonEnabled(false)
    controller.setSuperResEnabled(false)
    controller.setAutoCompositionEnabled(false)
    controller.setPhotoAspect(PhotoAspect.FULL)
    controller.setMirrorSelfie(false)
    controller.setSuperMoonMode(SuperMoonMode.AUTO)
    controller.setWatermarkMode(WatermarkMode.FRAME)
    controller.setShutterSoundEnabled(true)
    // LutStore is cleared before listNames is read, so lutNames reflects the cleared store, and
    // selectedLut is nulled to match.
    LutStore.clear()
    selectedLut.value = null
    lutNames.value = LutStore.listNames(context)
    // The DebugLog switch and the on-screen toggle are both turned off, so they stay in agreement.
    DebugLog.setEnabled(false)
    debugEnabled.value = false
    debugNote.value = null
    resetNote.value = context.getString(R.string.settings_reset_done)
}
