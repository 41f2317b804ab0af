package com.privalio.camera.ui.camera;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;

import d0.a_2;

// Runs one of the shutter button lambda bodies, selected by kind.
public final class ShutterButtonLambda implements T2.a_2 {
    public final int kind;
    public final a_2 feedback;
    public final CameraController controller;
    public final Object state;

    public ShutterButtonLambda(a_2 feedback, CameraController cameraController, MutableState mutableState) {
        this.kind = 2;
        this.feedback = feedback;
        this.controller = cameraController;
        this.state = mutableState;
    }

    public ShutterButtonLambda(a_2 feedback, CameraUiState cameraUiState, CameraController cameraController, int i) {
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
