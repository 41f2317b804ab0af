// Stand-in for CameraX's RecordingStats (not served on Maven Central).
package androidx.camera.video

class RecordingStats internal constructor(val recordedDurationNanos: Long)
