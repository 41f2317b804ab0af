// Stand-in for CameraX's CameraInfo (not served on Maven Central): zoom, torch, exposure and flash facts of the bound camera.
package androidx.camera.core

import androidx.lifecycle.LiveData

interface CameraInfo {
    val zoomState: LiveData<ZoomState>
    val torchState: LiveData<Int>
    val exposureState: ExposureState
    val sensorRotationDegrees: Int
    val lensFacing: Int

    fun hasFlashUnit(): Boolean
}
