/*
 * Zero-argument action bound to one OutputSpec. Each call asks the controller to select that spec.
 */
package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.OutputSpec

internal class SelectSpecAction(
  private val controller: CameraController,
  private val spec: OutputSpec,
) : () -> Unit {
  override fun invoke() { controller.selectSpec(spec) }
}
