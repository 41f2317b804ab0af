/*
 * Deletes both temporary live-photo entries through the content resolver, logging any exception
 * instead of rethrowing.
 */
package com.privalio.camera.camera.core

import android.net.Uri
import com.privalio.camera.debug.DebugLog

internal fun CameraXEngine.deleteTempLiveFiles(source: Uri, video: Uri) {
    try {
        // If the first delete throws, the video delete is skipped.
        context.contentResolver.delete(source, null, null); context.contentResolver.delete(video, null, null)
    } catch (e: Exception) {
        DebugLog.log("Engine", "清理实况临时文件失败: " + e.message)
    }
}
