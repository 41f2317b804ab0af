// Stand-in for CameraX's ExperimentalCamera2Interop (not served on Maven Central): the opt-in marker of the Camera2 interop API.
package androidx.camera.camera2.interop

import androidx.annotation.RequiresOptIn

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalCamera2Interop
