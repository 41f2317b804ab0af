package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController
import kotlin.reflect.KFunction1

// SettingsSheetPhotoGroup 前置镜像开关的 KFun bridge
internal class SettingsSheetMirrorSetter(
    private val receiver: CameraController,
) : KFunction1<Boolean, Unit> by receiver::setMirrorSelfie
