package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController
import kotlin.reflect.KFunction1

// 滤镜强度设置的 KFun bridge
internal class SettingsSheetFilterIntensitySetter(
    private val receiver: CameraController,
) : KFunction1<Float, Unit> by receiver::setFilterIntensity
