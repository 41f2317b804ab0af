package com.privalio.camera.ui.camera;

import U.c_2;

import com.privalio.camera.camera.core.CameraController;

// Runs one of the one-argument lambda bodies, selected by kind.
public final class ProPanelLambda implements T2.c_2 {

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
                return ViewfinderKt$Viewfinder$1$5$1.onTap(this.controller, (c_2) obj);
        }
    }
}
