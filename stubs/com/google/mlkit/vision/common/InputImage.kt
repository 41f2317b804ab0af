// Stand-in for ML Kit's InputImage (not served on Maven Central): an image handed to a detector.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(internal val bitmap: Bitmap, internal val rotationDegrees: Int) {
    companion object {
        @JvmStatic fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
