package com.privalio.camera.ui.camera;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;

import h0.q;
import h0.t_2;

public final class ZoomBarLambda implements T2.e_2 {
    public final t_2 scope;
    public final CameraController controller;
    public final float factor;
    public final CameraUiState uiState;

    public ZoomBarLambda(t_2 scope, CameraController cameraController, CameraUiState cameraUiState, float f) {
        this.scope = scope;
        this.controller = cameraController;
        this.uiState = cameraUiState;
        this.factor = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q change = (q) obj;
        float floatValue = ((Number) obj2).floatValue();
        return BottomControlsKt$ZoomBar$2$2$1.onDrag(this.scope, this.controller, this.uiState, this.factor, change, floatValue);
    }
}
