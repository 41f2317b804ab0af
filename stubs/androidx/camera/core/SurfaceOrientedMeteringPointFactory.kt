// Stand-in for CameraX's SurfaceOrientedMeteringPointFactory (not served on Maven Central): points in a width x height surface.
package androidx.camera.core

import android.graphics.PointF

class SurfaceOrientedMeteringPointFactory(private val width: Float, private val height: Float) : MeteringPointFactory() {
    override fun convertPoint(x: Float, y: Float): PointF = PointF(x / width, y / height)
}
