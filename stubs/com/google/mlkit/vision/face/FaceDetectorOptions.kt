// Stand-in for ML Kit's FaceDetectorOptions (not served on Maven Central).
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(internal val performanceMode: Int, internal val trackingEnabled: Boolean, internal val minFaceSize: Float) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var tracking = false
        private var minFaceSize = 0.1f

        fun setPerformanceMode(performanceMode: Int): Builder = apply { this.performanceMode = performanceMode }

        fun enableTracking(): Builder = apply { tracking = true }

        fun setMinFaceSize(minFaceSize: Float): Builder = apply { this.minFaceSize = minFaceSize }

        fun build(): FaceDetectorOptions = FaceDetectorOptions(performanceMode, tracking, minFaceSize)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
    }
}
