/*
 * Function object that forwards a focus position to the controller's setManualFocus.
 */
package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.CameraController

internal class ManualFocusReference(private val controller: CameraController) : (Float) -> Unit {
  override fun invoke(position: Float) { controller.setManualFocus(position) }
}
