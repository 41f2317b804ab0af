// Stand-in for CameraX's OutputOptions (not served on Maven Central): where a recording goes.
package androidx.camera.video

abstract class OutputOptions internal constructor()
