// Stand-in for Android's media provider (MediaStore, absent under Robolectric): images and videos in SQLite, each with a real file.
package com.privalio.camera.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Serves content://media/{external,external_primary}/{images,video}/media[/id]: insert, query
 * (pending rows left out, as MediaStore does by default; a "limit" query parameter is honoured),
 * update, delete (with the file) and openFile on files under filesDir/media/<RELATIVE_PATH>.
 * DATE_ADDED/DATE_MODIFIED are set on insert; clearing IS_PENDING fills in _SIZE and, for MP4
 * videos, DURATION. A video's thumbnail (ContentResolver.loadThumbnail) is its first JPEG frame.
 */
class MediaStoreProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper
    private lateinit var root: File

    /**
     * Each operation opens and closes the database (queries answer a copy of their rows), so nothing leaks between tests;
     * one at a time, as callers on several threads share the helper's one connection.
     */
    private fun <T> db(block: SQLiteDatabase.() -> T): T = synchronized(this) { helper.writableDatabase.use { it.block() } }

    override fun onCreate(): Boolean {
        val ctx = context ?: return false
        root = File(ctx.filesDir, "media")
        helper = object : SQLiteOpenHelper(ctx, "stand-in-media.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _display_name TEXT, " +
                    "mime_type TEXT, relative_path TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, " +
                    "is_pending INTEGER NOT NULL DEFAULT 0, duration INTEGER, width INTEGER, height INTEGER, " +
                    "orientation INTEGER, _size INTEGER, _data TEXT)"
            )

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    /** media_type of the uri's collection: images or video; anything else is not served. */
    private fun mediaType(uri: Uri): Int {
        val s = uri.pathSegments
        // Only the images and video collections of the external volumes are served, and any other
        // URI throws IllegalArgumentException. MediaStore also serves other collections, such as
        // audio.
        require(s.size in 3..4 && s[0] in VOLUMES && s[2] == "media") { "Unknown URI: $uri" }
        return when (s[1]) {
            "images" -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            "video" -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String, Array<String>> {
        var where = "media_type = ?"
        var whereArgs = arrayOf(mediaType(uri).toString())
        if (uri.pathSegments.size == 4) {
            where += " AND _id = ?"
            whereArgs += ContentUris.parseId(uri).toString()
        }
        if (!selection.isNullOrEmpty()) where += " AND ($selection)"
        return where to whereArgs + (args ?: emptyArray())
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val type = mediaType(uri)
        val now = System.currentTimeMillis() / 1000
        val row = ContentValues(values ?: ContentValues()).apply {
            put("media_type", type)
            if (!containsKey(MediaColumns.DATE_ADDED)) put(MediaColumns.DATE_ADDED, now)
            if (!containsKey(MediaColumns.DATE_MODIFIED)) put(MediaColumns.DATE_MODIFIED, now)
            // Files are created under the app's filesDir/media rather than shared external
            // storage, so the DATA path points into app-private storage, unlike MediaStore's.
            val dir = File(root, getAsString(MediaColumns.RELATIVE_PATH) ?: if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) "Pictures" else "Movies")
            val name = getAsString(MediaColumns.DISPLAY_NAME) ?: now.toString()
            val ext = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
            var file = File(dir, name)
            var n = 1
            while (file.exists()) file = File(dir, "${name.removeSuffix(ext)} (${n++})$ext")
            dir.mkdirs()
            file.createNewFile()
            put(MediaColumns.DISPLAY_NAME, file.name)
            put(MediaColumns.DATA, file.path)
        }
        return ContentUris.withAppendedId(uri, db { insertOrThrow("files", null, row) })
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (where, args) = where(uri, selection, selectionArgs)
        return db {
            // Pending rows are always left out, even when the caller asks to include them
            // (MediaStore.setIncludePending or QUERY_ARG_MATCH_PENDING), which MediaStore honours.
            query("files", projection, "is_pending = 0 AND $where", args, null, null, sortOrder, uri.getQueryParameter("limit")).use { c ->
                MatrixCursor(c.columnNames).apply {
                    while (c.moveToNext()) addRow(Array(c.columnCount) { i ->
                        when (c.getType(i)) {
                            Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> c.getString(i)
                            else -> null
                        }
                    })
                }
            }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        val count = db { update("files", values, where, args) }
        // On publishing, only _SIZE and, for videos, DURATION are filled in. MediaStore scans the
        // published file and fills further columns such as WIDTH and HEIGHT, which here keep
        // whatever the caller gave.
        if (values?.getAsInteger(MediaColumns.IS_PENDING) == 0) {
            val video = mediaType(uri) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            files(where, args).forEach { (id, file) ->
                val done = ContentValues().apply {
                    put(MediaColumns.SIZE, file.length())
                    if (video) put(MediaColumns.DURATION, Mp4File.durationMs(file.readBytes()))
                }
                db { update("files", done, "_id = ?", arrayOf(id.toString())) }
            }
        }
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        files(where, args).forEach { it.second.delete() }
        return db { delete("files", where, args) }
    }

    private fun files(where: String, args: Array<String>): List<Pair<Long, File>> =
        db {
            query("files", arrayOf("_id", MediaColumns.DATA), where, args, null, null, null).use { c ->
                generateSequence { if (c.moveToNext()) c.getLong(0) to File(c.getString(1)) else null }.toList()
            }
        }

    override fun getType(uri: Uri): String? {
        val image = mediaType(uri) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        if (uri.pathSegments.size == 3) return if (image) "vnd.android.cursor.dir/image" else "vnd.android.cursor.dir/video"
        val (where, args) = where(uri, null, null)
        return db { query("files", arrayOf(MediaColumns.MIME_TYPE), where, args, null, null, null).use { if (it.moveToFirst()) it.getString(0) else null } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val (where, args) = where(uri, null, null)
        val file = files(where, args).firstOrNull()?.second ?: throw FileNotFoundException("No item at $uri")
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor? {
        if (mimeTypeFilter.startsWith("image/") && mediaType(uri) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            val bytes = openFile(uri, "r").use { ParcelFileDescriptor.AutoCloseInputStream(it).readBytes() }
            // The thumbnail is the first embedded JPEG found in the video's bytes, not a frame
            // decoded as MediaStore does, and a video containing none gives FileNotFoundException.
            val start = (0 until bytes.size - 2).firstOrNull { bytes[it] == 0xFF.toByte() && bytes[it + 1] == 0xD8.toByte() && bytes[it + 2] == 0xFF.toByte() }
                ?: throw FileNotFoundException("No frame in $uri")
            val thumb = File(context!!.cacheDir, "media-thumb-${ContentUris.parseId(uri)}.jpg").apply { writeBytes(bytes.copyOfRange(start, bytes.size)) }
            return AssetFileDescriptor(ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
        }
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts)
    }

    companion object {
        private val VOLUMES = setOf(MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_EXTERNAL_PRIMARY)

        /**
         * Creates the provider and registers it for the authority "media" with Robolectric's
         * content resolver (through ShadowContentResolver.registerProviderInternal, looked up by
         * reflection: this source root is main code and Robolectric a test dependency). Robolectric
         * forgets registered providers after each test, so tests call this in their setup.
         */
        @JvmStatic
        fun install(context: Context): MediaStoreProvider {
            val provider = MediaStoreProvider()
            provider.attachInfo(context.applicationContext, ProviderInfo().apply {
                authority = MediaStore.AUTHORITY
                name = MediaStoreProvider::class.java.name
                packageName = context.packageName
                exported = true
            })
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                .getMethod("registerProviderInternal", String::class.java, ContentProvider::class.java)
                .invoke(null, MediaStore.AUTHORITY, provider)
            return provider
        }
    }
}
