// Stand-in for CameraX's ExposureState (not served on Maven Central).
package androidx.camera.core

import android.util.Range
import android.util.Rational

interface ExposureState {
    val exposureCompensationIndex: Int
    val exposureCompensationRange: Range<Int>
    val exposureCompensationStep: Rational
    val isExposureCompensationSupported: Boolean
}
