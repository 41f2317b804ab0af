// Stand-in for CameraX's MediaStoreOutputOptions (not served on Maven Central): a recording inserted into a MediaStore collection.
package androidx.camera.video

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

class MediaStoreOutputOptions private constructor(val contentResolver: ContentResolver, val collectionUri: Uri, val contentValues: ContentValues) : OutputOptions() {
    class Builder(private val contentResolver: ContentResolver, private val collectionUri: Uri) {
        private var contentValues = EMPTY_CONTENT_VALUES

        fun setContentValues(contentValues: ContentValues): Builder = apply { this.contentValues = contentValues }

        fun build(): MediaStoreOutputOptions = MediaStoreOutputOptions(contentResolver, collectionUri, ContentValues(contentValues))
    }

    companion object {
        @JvmField val EMPTY_CONTENT_VALUES = ContentValues()
    }
}
