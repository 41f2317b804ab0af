// Stand-in for CameraX's MeteringPoint (not served on Maven Central): a normalised point to focus and meter on.
package androidx.camera.core

class MeteringPoint internal constructor(internal val x: Float, internal val y: Float, val size: Float)
