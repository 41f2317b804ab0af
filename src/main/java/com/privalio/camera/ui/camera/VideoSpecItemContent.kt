/*
 * Renders one spec chip per lazy-list index, labelled by shortLabel and marked selected when it
 * equals state.selectedSpec.
 */
package com.privalio.camera.ui.camera

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.OutputSpec

/**
 * 视频规格列表项内容 lambda，来自 [VideoSpecBar]。
 */
internal class VideoSpecItemContent(
    private val items: List<OutputSpec>,
    private val state: CameraUiState,
    private val onSelect: (OutputSpec) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; the LazyItemScope parameter is not used.
        val spec = items[index]
        // A fresh SpecSelectAction on each composition carries this item's spec into onSelect.
        SpecChip(
            label = shortLabel(spec),
            selected = state.selectedSpec == spec,
            onClick = SpecSelectAction(onSelect, spec),
        )
    }
}
