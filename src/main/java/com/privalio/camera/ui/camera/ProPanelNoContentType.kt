/*
 * Content-type lookup that ignores its item and always returns null.
 */
package com.privalio.camera.ui.camera

object ProPanelNoContentType : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
