/*
 * Renders the bottom camera controls on a glass surface and lets them open the gallery by setting
 * a shared Boolean flag to true. The camera state is read from a Compose State holder during
 * composition, so the controls recompose whenever that state changes.
 */
package com.privalio.camera.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.ui.camera.BottomControls
import com.privalio.camera.ui.common.GlassSurface

internal class GalleryPanelContent(
    private val controller: CameraController,
    private val showGalleryState: MutableState<Boolean>,
    private val isLandscape: Boolean,
    private val uiStateHolder: State<CameraUiState>,
) {

    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        GlassSurface(Modifier.fillMaxWidth(), 0.dp, Color.Black, 0.32f) {
            BottomControls(
                controller = controller,
                state = uiStateHolder.value,
                onGalleryClick = { openGallery(showGalleryState) },
                isLandscape = isLandscape,
            )
        }
    }

    private companion object {
        fun openGallery(state: MutableState<Boolean>) {
            // Only ever sets the flag to true; closing the gallery is left to whatever else holds
            // showGalleryState.
            state.value = true
        }
    }
}
