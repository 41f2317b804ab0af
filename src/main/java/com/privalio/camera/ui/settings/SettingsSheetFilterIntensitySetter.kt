package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController

// 滤镜强度设置的回调
internal class SettingsSheetFilterIntensitySetter(
    private val receiver: CameraController,
) : (Float) -> Unit by receiver::setFilterIntensity
