// Stand-in for CameraX's QualitySelector (not served on Maven Central): the recorder uses the first quality listed.
package androidx.camera.video

class QualitySelector private constructor(internal val qualities: List<Quality>) {
    companion object {
        @JvmStatic @JvmOverloads
        fun from(quality: Quality, fallbackStrategy: FallbackStrategy? = null) = QualitySelector(listOf(quality))

        @JvmStatic @JvmOverloads
        fun fromOrderedList(qualities: List<Quality>, fallbackStrategy: FallbackStrategy? = null) = QualitySelector(qualities)
    }
}
