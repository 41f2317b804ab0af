// Stand-in for CameraX's CameraControl (not served on Maven Central): zoom, torch, focus and exposure of the bound camera.
package androidx.camera.core

import com.google.common.util.concurrent.ListenableFuture

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>

    fun setZoomRatio(ratio: Float): ListenableFuture<Void?>

    fun setLinearZoom(linearZoom: Float): ListenableFuture<Void?>

    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult>

    fun cancelFocusAndMetering(): ListenableFuture<Void?>

    fun setExposureCompensationIndex(value: Int): ListenableFuture<Int>

    class OperationCanceledException(message: String) : Exception(message)
}
