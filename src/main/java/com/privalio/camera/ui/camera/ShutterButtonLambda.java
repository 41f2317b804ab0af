/*
 * Captures haptic feedback, a CameraController, a state object and a kind code as a no-argument
 * function for shutter actions. The two constructors fix what the state field holds: the
 * three-argument one stores a MutableState and forces kind 2, while the four-argument one stores a
 * CameraUiState with the caller's kind. invoke casts state back to match the branch.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

// Runs one of the shutter button lambda bodies, selected by kind.
public final class ShutterButtonLambda implements Function0 {
    public final int kind;
    public final HapticFeedback feedback;
    public final CameraController controller;
    public final Object state;

    public ShutterButtonLambda(HapticFeedback feedback, CameraController cameraController, MutableState mutableState) {
        this.kind = 2;
        this.feedback = feedback;
        this.controller = cameraController;
        this.state = mutableState;
    }

    /**
     * Pass 0 or 1 here; any other kind reaches the default branch, which expects state to be a
     * MutableState rather than the CameraUiState stored by this constructor.
     */
    public ShutterButtonLambda(HapticFeedback feedback, CameraUiState cameraUiState, CameraController cameraController, int i) {
        this.kind = i;
        this.feedback = feedback;
        this.state = cameraUiState;
        this.controller = cameraController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomControlsKt$ShutterButton$1.firstUiStateAction(this.feedback, (CameraUiState) this.state, this.controller);
            case 1:
                return BottomControlsKt$ShutterButton$1.secondUiStateAction(this.feedback, (CameraUiState) this.state, this.controller);
            default:
                return BottomControlsKt$ShutterButton$1.feedbackMutableStateAction(this.feedback, this.controller, (MutableState) this.state);
        }
    }
}
