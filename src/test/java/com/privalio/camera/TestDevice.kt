package com.privalio.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Range
import android.util.Rational
import com.privalio.camera.stubs.LocalFileServer
import com.privalio.camera.stubs.MediaStoreProvider
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The device under Robolectric with the stand-ins the app needs. */
object TestDevice {
    /** The media provider, and a back and a front camera as the capability probe reads them. */
    fun install(context: Context) {
        MediaStoreProvider.install(context)
        val manager = context.getSystemService(CameraManager::class.java)
        for (facing in listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-12, 12))
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 6))
            shadowOf(manager).addCamera("$facing", characteristics)
        }
    }

    /** Points the update check and the model downloads at [folder], served on this machine. */
    fun serve(folder: File) {
        val base = LocalFileServer.start(folder)
        System.setProperty("privalio.update.endpoint", base + "releases/latest")
        System.setProperty("privalio.models.base", base)
    }

    fun stopServing() {
        LocalFileServer.stop()
        System.clearProperty("privalio.update.endpoint")
        System.clearProperty("privalio.models.base")
    }
}
