/*
 * Maps a list index to a content type by passing items[index] to contentType; the index must lie
 * within items.
 */
package com.privalio.camera.ui.camera

/**
 * 视频规格列表内容类型 lambda，按索引取项后计算内容类型，来自 [VideoSpecBar]。
 */
internal class VideoSpecContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
