package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController

// SettingsSheetPhotoGroup 前置镜像开关的 KFun bridge
internal class SettingsSheetMirrorSetter(
    private val receiver: CameraController,
) : (Boolean) -> Unit by receiver::setMirrorSelfie
