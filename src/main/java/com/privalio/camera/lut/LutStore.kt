/*
 * Keeps one current LUT selection as shared volatile state and reads LUT files from a luts folder
 * in the app's private files directory. A user pick goes through select, which parses a .cube text
 * file by name. A built-in pick goes through selectBuiltin, which parses a binary .lut copy on
 * disk; it first writes that copy from a raw resource when the copy is missing or empty. Both set
 * path, source and cached and then run the caller's callback, while clear resets the same three
 * fields without one. Parse failures are logged and give null instead of throwing, so a failed
 * pick leaves cached null while path stays set.
 */
package com.privalio.camera.lut

import android.content.Context
import android.util.Log
import com.privalio.camera.debug.DebugLog
import java.io.File
import java.io.FileFilter

/**
 * LUT 文件存储：应用私有目录 files/luts/ 下存放 .cube 文件与内置 .lut 的缓存副本。
 */
object LutStore {

    // 当前选中的 LUT 数据
    @Volatile
    var cached: LutData? = null
        /**
         * The fields are written one after another without a lock, so a reader on another thread
         * sees each field's latest value but may briefly see a path that does not match cached.
         */
        private set
    @Volatile
    var path: String? = null
        /**
         * Holds a file name inside dir rather than a full path: the user's .cube name, or the
         * built-in name plus .lut.
         */
        private set
    // "builtin" | "user" | null
    @Volatile private var source: String? = null

    /**
     * Creates the folder when it is absent, on every call, so fileOf and listNames callers never
     * have to create it first.
     */
    fun dir(context: Context): File =
        File(context.filesDir, "luts").apply { if (!exists()) mkdirs() }

    fun fileOf(context: Context, name: String): File = File(dir(context), name)

    /**
     * Only regular files ending in .cube, in any letter case, are listed, so cached built-in .lut
     * copies never show up; a null from listFiles becomes an empty list.
     */
    fun listNames(context: Context): List<String> =
        dir(context).listFiles(FileFilter { file ->
            file.isFile && file.extension.equals("cube", ignoreCase = true)
        })?.map { it.name }?.sorted().orEmpty()

    /** 二进制LUT解析 (.lut) */
    fun parseBinaryFile(file: File): LutData? {
        // A missing file returns null without logging, while read or parse errors are logged and
        // also return null.
        if (!file.exists()) return null
        return try {
            val bytes = file.readBytes()
            BinaryLutLoader.parse(bytes)
        } catch (e: Exception) {
            DebugLog.log("Lut", "解析二进制失败 ${file.name}: $e")
            null
        }
    }

    /** .cube 文本LUT解析 */
    fun parseFromFile(file: File): LutData? {
        if (!file.exists()) return null
        return try {
            // use closes the stream even when LutLoader throws, before the catch turns the error
            // into null.
            file.inputStream().use { LutLoader.parse(it) }
        } catch (e: Exception) {
            DebugLog.log("Lut", "解析失败 ${file.name}: $e")
            null
        }
    }

    /** 从 raw 资源解析LUT */
    fun parseFromRaw(context: Context, assetName: String): LutData? {
        return try {
            // getIdentifier returns 0 for an unknown name, openRawResource then throws, and the
            // catch turns that into null.
            val resId = context.resources.getIdentifier(assetName, "raw", context.packageName)
            val stream = context.resources.openRawResource(resId)
            stream.use {
                val bytes = it.readBytes()
                BinaryLutLoader.parse(bytes)
            }
        } catch (e: Exception) {
            DebugLog.log("Lut", "解析 raw 失败 $assetName: $e")
            null
        }
    }

    /** 选择用户 LUT 并重新解析 */
    fun select(context: Context, path: String?, onChanged: () -> Unit = {}) {
        // A blank path counts as no selection and clears source and cached, the same as null.
        val selected = if (path.isNullOrBlank()) null else path
        this.path = selected
        source = if (selected != null) "user" else null
        val loaded = if (selected != null) {
            parseFromFile(fileOf(context, selected))
        } else {
            null
        }
        cached = loaded
        DebugLog.log("Lut", "select user LUT=${selected ?: "(none)"} parsed=${cached?.size}")
        onChanged()
    }

    /** 切换内置LUT：优先读取磁盘缓存，否则从 res/raw 复制后解析 */
    fun selectBuiltin(
        context: Context,
        name: String?,
        onChanged: () -> Unit = {}
    ) {
        if (name.isNullOrBlank()) {
            path = null; source = null; cached = null
            onChanged()
            return
        }

        // 优先使用磁盘上的缓存副本
        val cacheFile = fileOf(context, "$name.lut")
        // An empty cache file is treated as missing and is rewritten from the raw resource.
        val loaded = if (cacheFile.exists() && cacheFile.length() > 0) {
            parseBinaryFile(cacheFile)
        } else {
            // 从 res/raw 加载
            try {
                val resId = context.resources.getIdentifier(name, "raw", context.packageName)
                val bytes = context.resources.openRawResource(resId).use { it.readBytes() }
                // 缓存到磁盘
                cacheFile.outputStream().use { it.write(bytes) }
                // The bytes reach disk before parsing, so later selections skip the resource read,
                // and a copy that fails to parse stays on disk to be read again next time.
                parseBinaryFile(cacheFile)
            } catch (e: Exception) {
                Log.e("PrivalioCamera", "加载内置 LUT 失败: $name", e)
                null
            }
        }
        // path and source are set even when loading failed, so source builtin with a null cached
        // means the resource could not be read or parsed.
        path = "$name.lut"
        source = "builtin"
        cached = loaded

        Log.i("PrivalioLut", "select builtin LUT=$name parsed=${loaded?.size} source=$source")

        DebugLog.log("Lut", "select builtin LUT=$name parsed=${loaded?.size}")
        onChanged()
    }

    /** 清除当前选择 */
    fun clear() {
        // Unlike the select methods this runs no callback, so callers must react to the reset
        // themselves.
        cached = null
        path = null
        source = null
    }
}
