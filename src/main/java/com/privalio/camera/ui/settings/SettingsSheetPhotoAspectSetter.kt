package com.privalio.camera.ui.settings

import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.PhotoAspect

// SettingsSheetPhotoGroup 照片比例选择的回调
internal class SettingsSheetPhotoAspectSetter(
    private val receiver: CameraController,
) : (PhotoAspect) -> Unit by receiver::setPhotoAspect
