// Stand-in for CameraX's FocusMeteringAction (not served on Maven Central): the points for startFocusAndMetering.
package androidx.camera.core

import java.util.concurrent.TimeUnit

class FocusMeteringAction private constructor(internal val points: List<Pair<MeteringPoint, Int>>, val autoCancelDurationInMillis: Long) {
    class Builder @JvmOverloads constructor(point: MeteringPoint, meteringMode: Int = FLAG_AF or FLAG_AE or FLAG_AWB) {
        private val points = mutableListOf(point to meteringMode)
        private var autoCancelMillis = 5000L

        @JvmOverloads
        fun addPoint(point: MeteringPoint, meteringMode: Int = FLAG_AF or FLAG_AE or FLAG_AWB): Builder = apply { points += point to meteringMode }

        /**
         * Accepts any duration, including zero or a negative one, unlike CameraX, which rejects a
         * duration below one.
         */
        fun setAutoCancelDuration(duration: Long, timeUnit: TimeUnit): Builder = apply { autoCancelMillis = timeUnit.toMillis(duration) }

        fun disableAutoCancel(): Builder = apply { autoCancelMillis = 0 }

        fun build(): FocusMeteringAction = FocusMeteringAction(points.toList(), autoCancelMillis)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}
