// Stand-in for CameraX's MeteringPointFactory (not served on Maven Central).
package androidx.camera.core

import android.graphics.PointF

abstract class MeteringPointFactory internal constructor() {
    protected abstract fun convertPoint(x: Float, y: Float): PointF

    @JvmOverloads
    fun createPoint(x: Float, y: Float, size: Float = getDefaultPointSize()): MeteringPoint =
        convertPoint(x, y).let { MeteringPoint(it.x, it.y, size) }

    companion object {
        @JvmStatic fun getDefaultPointSize(): Float = 0.15f
    }
}
