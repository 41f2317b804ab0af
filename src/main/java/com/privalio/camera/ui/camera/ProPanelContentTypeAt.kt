/*
 * Resolves the content type for an index by applying contentType to items[index].
 */
package com.privalio.camera.ui.camera

class ProPanelContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
