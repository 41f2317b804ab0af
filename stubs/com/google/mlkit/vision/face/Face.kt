// Stand-in for ML Kit's Face (not served on Maven Central): a detected face (the stand-in detector finds none).
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face internal constructor(val boundingBox: Rect, val trackingId: Int?)
