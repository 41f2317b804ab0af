/*
 * Drag callback for the zoom bar: receives a PointerInputChange and a boxed drag amount, unboxes
 * the amount to float, and forwards both to onDrag together with the captured pointer scope,
 * controller, UI state and factor.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function2;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;

import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class ZoomBarLambda implements Function2 {
    public final PointerInputScope scope;
    public final CameraController controller;
    public final float factor;
    public final CameraUiState uiState;

    /**
     * The fields are final, so onDrag always receives the CameraUiState reference and factor given
     * here, never ones supplied later.
     */
    public ZoomBarLambda(PointerInputScope scope, CameraController cameraController, CameraUiState cameraUiState, float f) {
        this.scope = scope;
        this.controller = cameraController;
        this.uiState = cameraUiState;
        this.factor = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange change = (PointerInputChange) obj;
        float floatValue = ((Number) obj2).floatValue();
        return BottomControlsKt$ZoomBar$2$2$1.onDrag(this.scope, this.controller, this.uiState, this.factor, change, floatValue);
    }
}
