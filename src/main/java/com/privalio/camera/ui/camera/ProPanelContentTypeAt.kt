package com.privalio.camera.ui.camera

class ProPanelContentTypeAt(contentType: (Any?) -> Any?, items: List<Any?>) : (Int) -> Any? {
  private val contentType: (Any?) -> Any? = contentType
  private val items: List<Any?> = items
  /**
   * An index outside [items] throws IndexOutOfBoundsException before contentType is called.
   */
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
