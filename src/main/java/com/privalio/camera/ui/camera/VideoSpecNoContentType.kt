/*
 * A single shared instance, so every list that uses it gets the same function.
 */
package com.privalio.camera.ui.camera

/**
 * 视频规格列表内容类型的默认值（始终为 null），来自 [VideoSpecBar]。
 */
internal object VideoSpecNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
