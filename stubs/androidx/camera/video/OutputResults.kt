// Stand-in for CameraX's OutputResults (not served on Maven Central): the Uri of a finalized recording.
package androidx.camera.video

import android.net.Uri

class OutputResults internal constructor(val outputUri: Uri)
