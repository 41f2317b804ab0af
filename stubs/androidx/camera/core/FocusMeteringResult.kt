// Stand-in for CameraX's FocusMeteringResult (not served on Maven Central).
package androidx.camera.core

class FocusMeteringResult internal constructor(val isFocusSuccessful: Boolean)
