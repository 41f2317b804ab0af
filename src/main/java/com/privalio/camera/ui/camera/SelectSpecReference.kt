/*
 * Spec-taking callback that passes each OutputSpec to controller.selectSpec. SelectSpecAction
 * instead fixes one spec at construction.
 */
package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.OutputSpec

internal class SelectSpecReference(private val controller: CameraController) : (OutputSpec) -> Unit {
  override fun invoke(spec: OutputSpec) { controller.selectSpec(spec) }
}
