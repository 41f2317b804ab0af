/*
 * Adapts a four-argument gesture callback to onGesture: the first two arguments are cast to
 * Offset, the last two are unboxed from Number to float, and all four follow the captured
 * controller, UI state and MutableState.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;

public final class ViewfinderLambda implements Function4 {
    public final CameraController controller;
    public final MutableState state;
    public final CameraUiState uiState;

    public ViewfinderLambda(CameraController cameraController, CameraUiState cameraUiState, MutableState mutableState) {
        this.controller = cameraController;
        this.uiState = cameraUiState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Offset first = (Offset) obj;
        Offset second = (Offset) obj2;
        // Casting to Number lets any boxed numeric type unbox to float; a non-numeric argument
        // throws ClassCastException.
        float floatValue = ((Number) obj3).floatValue();
        float floatValue2 = ((Number) obj4).floatValue();
        CameraUiState cameraUiState = this.uiState;
        return ViewfinderKt$Viewfinder$1$4$1.onGesture(this.controller, cameraUiState, this.state, first, second, floatValue, floatValue2);
    }
}
