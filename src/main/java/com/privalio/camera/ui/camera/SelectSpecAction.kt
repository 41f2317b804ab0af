package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.OutputSpec

/**
 * Binds one spec at construction, so every invocation reselects that same spec.
 */
internal class SelectSpecAction(controller: CameraController, spec: OutputSpec) : () -> Unit {
  private val controller: CameraController = controller
  private val spec: OutputSpec = spec
  override fun invoke() { controller.selectSpec(spec) }
}
