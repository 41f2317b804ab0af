// Stand-in for CameraX's FallbackStrategy (not served on Maven Central): kept, but every quality is supported here.
package androidx.camera.video

class FallbackStrategy private constructor(internal val quality: Quality) {
    companion object {
        @JvmStatic fun higherQualityOrLowerThan(quality: Quality) = FallbackStrategy(quality)

        @JvmStatic fun lowerQualityOrHigherThan(quality: Quality) = FallbackStrategy(quality)
    }
}
