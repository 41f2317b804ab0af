package com.privalio.camera.ui.camera;

import L.o_2;

import T2.c_2;

import com.privalio.camera.camera.core.CameraUiState;

import java.util.List;

public final class ZoomBarItemLambda implements c_2 {
    public final o_2 colorScheme;
    public final float factor;
    public final CameraUiState uiState;
    public final List items;

    public ZoomBarItemLambda(o_2 colorScheme, CameraUiState cameraUiState, float f, List list) {
        this.colorScheme = colorScheme;
        this.uiState = cameraUiState;
        this.items = list;
        this.factor = f;
    }

    @Override
    public final Object invoke(Object obj) {
        return BottomControlsKt$ZoomBar$2$3.drawZoomBar(this.colorScheme, this.uiState, this.items, this.factor, (X.e_2) obj);
    }
}
