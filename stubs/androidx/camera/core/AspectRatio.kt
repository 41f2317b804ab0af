// Stand-in for CameraX's AspectRatio (not served on Maven Central).
package androidx.camera.core

object AspectRatio {
    const val RATIO_4_3 = 0
    const val RATIO_16_9 = 1

    internal fun of(ratio: Int): Float = if (ratio == RATIO_16_9) 16f / 9f else 4f / 3f
}
