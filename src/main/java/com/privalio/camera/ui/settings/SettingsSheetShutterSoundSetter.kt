package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController

// SettingsSheetPhotoGroup 快门声开关的回调
internal class SettingsSheetShutterSoundSetter(
    private val receiver: CameraController,
) : (Boolean) -> Unit by receiver::setShutterSoundEnabled
