/*
 * Turns a list index into a key by applying key to items[index]; the index must lie within items.
 */
package com.privalio.camera.ui.camera

/**
 * 视频规格列表键 lambda，按索引取项后计算键，来自 [VideoSpecBar]。
 */
internal class VideoSpecKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
