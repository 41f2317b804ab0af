package com.privalio.camera.ui.camera

/**
 * Gives every item a null content type, so all items share one type for reuse.
 */
object ProPanelNoContentType : (Any?) -> Nothing? {
  override fun invoke(p0: Any?): Nothing? = null
}
