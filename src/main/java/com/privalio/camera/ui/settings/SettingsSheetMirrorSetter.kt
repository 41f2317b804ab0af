package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController

// SettingsSheetPhotoGroup 前置镜像开关的回调
internal class SettingsSheetMirrorSetter(
    private val receiver: CameraController,
) : (Boolean) -> Unit by receiver::setMirrorSelfie
