// Stand-in for CameraX's FileOutputOptions (not served on Maven Central): a recording written to a file.
package androidx.camera.video

import java.io.File

class FileOutputOptions private constructor(val file: File) : OutputOptions() {
    class Builder(private val file: File) {
        fun build(): FileOutputOptions = FileOutputOptions(file)
    }
}
