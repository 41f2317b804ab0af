/*
 * Connects each top bar action either to the camera controller or to shared UI flags, and uses the
 * camera state to choose the next value. The callbacks read uiStateHolder.value at tap time rather
 * than the uiState snapshot used for rendering, so each toggle flips the value that is current at
 * that moment. The settings and control-visibility flags are plain MutableState values that this
 * class only moves in one direction.
 */
package com.privalio.camera.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.FlashMode
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.ui.camera.TopBar
import com.privalio.camera.ui.common.GlassSurfaceScope

internal class TopBarContent(
    private val uiStateHolder: State<CameraUiState>,
    private val controller: CameraController,
    private val showSettingsState: MutableState<Boolean>,
    private val controlsVisibleState: MutableState<Boolean>,
    private val isLandscape: Boolean,
) {

    @Composable
    operator fun invoke(glassSurface: GlassSurfaceScope) = with(glassSurface) {
        val uiState = uiStateHolder.value
        TopBar(
            state = uiState,
            onFlashToggle = { cycleFlashMode(controller, uiStateHolder) },
            onTorchToggle = { toggleTorch(controller, uiStateHolder) },
            onAspectToggle = { cyclePhotoAspect(controller, uiStateHolder) },
            onAutoCompositionToggle = { applyAutoComposition(controller) },
            onSuperResToggle = { toggleSuperRes(controller, uiStateHolder) },
            onSettings = { openSettings(showSettingsState) },
            onHideControls = { hideOverlay(controlsVisibleState) },
            compact = isLandscape,
        )
    }

    private companion object {
        fun toggleSuperRes(controller: CameraController, state: State<CameraUiState>) {
            controller.setSuperResEnabled(!state.value.superResEnabled)
        }

        fun cycleFlashMode(controller: CameraController, state: State<CameraUiState>) {
            // While the front camera is active, the flash button toggles the torch instead of
            // cycling through flash modes.
            if (state.value.frontCamera) {
                controller.setTorchEnabled(!state.value.torchEnabled)
            } else {
                // Cycles AUTO to ON to OFF and back to AUTO. Because the when is used as an
                // expression, any new FlashMode constant needs a branch here before the code
                // compiles.
                val next = when (state.value.flashMode) {
                    FlashMode.AUTO -> FlashMode.ON
                    FlashMode.ON -> FlashMode.OFF
                    FlashMode.OFF -> FlashMode.AUTO
                }
                controller.setFlashMode(next)
            }
        }

        fun toggleTorch(controller: CameraController, state: State<CameraUiState>) {
            controller.setTorchEnabled(!state.value.torchEnabled)
        }

        fun hideOverlay(state: MutableState<Boolean>) {
            // Hides the overlay; nothing in this class sets the flag back to true.
            state.value = false
        }

        fun applyAutoComposition(controller: CameraController) {
            controller.applyAutoComposition()
        }

        fun cyclePhotoAspect(controller: CameraController, state: State<CameraUiState>) {
            // The order is 4:3, 16:9, 1:1, FULL, then back to 4:3; for example, a 1:1 state yields
            // FULL. A new PhotoAspect value also needs a branch here to compile.
            val next = when (state.value.photoAspect) {
                PhotoAspect.RATIO_4_3 -> PhotoAspect.RATIO_16_9
                PhotoAspect.RATIO_16_9 -> PhotoAspect.RATIO_1_1
                PhotoAspect.RATIO_1_1 -> PhotoAspect.FULL
                PhotoAspect.FULL -> PhotoAspect.RATIO_4_3
            }
            controller.setPhotoAspect(next)
        }

        fun openSettings(state: MutableState<Boolean>) {
            state.value = true
        }
    }
}
