/*
 * Captures one object and a kind code as a no-argument function. Kind 0 treats the object as a
 * MutableState for the filter strip; every other kind treats it as a CameraController for the pro
 * panel. A mismatched pairing only fails when invoke casts.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;

// Runs one of the bottom-control lambda bodies, selected by kind.
public final class FilterStripLambda implements Function0 {

    public final int kind;
    public final Object target;

    public FilterStripLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomControlsKt$FilterStrip$1.mutableStateAction((MutableState) this.target);
            default:
                return BottomControlsKt$ProPanel$1.controllerAction((CameraController) this.target);
        }
    }
}
