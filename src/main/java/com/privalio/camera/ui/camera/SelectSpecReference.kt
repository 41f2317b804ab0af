package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.OutputSpec

/**
 * Forwards each OutputSpec to controller.selectSpec wherever an (OutputSpec) -> Unit callback is
 * expected.
 */
internal class SelectSpecReference(controller: CameraController) : (OutputSpec) -> Unit {
  private val controller: CameraController = controller
  override fun invoke(spec: OutputSpec) { controller.selectSpec(spec) }
}
