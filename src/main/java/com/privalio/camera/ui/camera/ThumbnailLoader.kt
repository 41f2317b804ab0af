/*
 * Resolves a Uri, parsed from lastCaptureUri or else taken from the repository's latest photo,
 * then loads its thumbnail at size 180 as an ImageBitmap.
 */
package com.privalio.camera.ui.camera

import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.privalio.camera.media.MediaRepository

/**
 * 读取相册按钮的缩略图。
 * 优先用刚才拍到的那张（[lastCaptureUri]），没有再回退到相册最新一张照片；读取失败时返回 null。
 */
internal suspend fun loadLastCaptureThumbnail(
  lastCaptureUri: String?,
  repository: MediaRepository,
): ImageBitmap? {
  // When both sources are null, returns null before any thumbnail is read.
  val uri = lastCaptureUri?.let { Uri.parse(it) } ?: repository.latestPhoto() ?: return null
  return runCatching { repository.loadThumbnail(uri, false, 180)?.asImageBitmap() }.getOrNull()
}
