/*
 * Binds one OutputSpec to the selection callback, so each chip's click hands its own spec to
 * onSelect.
 */
package com.privalio.camera.ui.camera

import com.privalio.camera.camera.core.OutputSpec

/**
 * 视频规格选择动作，来自 [VideoSpecBar]。
 */
internal class SpecSelectAction(
    private val onSelect: (OutputSpec) -> Unit,
    private val spec: OutputSpec,
) : () -> Unit {
    override fun invoke() {
        onSelect(spec)
    }
}
