package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController
import kotlin.reflect.KFunction1

// SettingsSheetPhotoGroup 快门声开关的 KFun bridge
internal class SettingsSheetShutterSoundSetter(
    private val receiver: CameraController,
) : KFunction1<Boolean, Unit> by receiver::setShutterSoundEnabled
