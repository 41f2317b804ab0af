/*
 * Captures a CameraController and a kind code as a one-argument function. Kind 0 reads the
 * argument as a Number, converts it to float and forwards it as a value change; any other kind
 * casts it to Offset and forwards it as a viewfinder tap.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

import com.privalio.camera.camera.core.CameraController;

// Runs one of the one-argument lambda bodies, selected by kind.
public final class ProPanelLambda implements Function1 {

    public final int kind;
    public final CameraController controller;

    public ProPanelLambda(CameraController cameraController, int i) {
        this.kind = i;
        this.controller = cameraController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                return BottomControlsKt$ProPanel$1.onValueChange(this.controller, floatValue);
            default:
                return ViewfinderKt$Viewfinder$1$5$1.onTap(this.controller, (Offset) obj);
        }
    }
}
