/*
 * Draw callback for the zoom bar: casts its single argument to DrawScope and passes it, with the
 * captured color scheme, UI state, item list and factor, to drawZoomBar. All captured fields are
 * final, so changing any of them needs a new instance.
 */
package com.privalio.camera.ui.camera;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import com.privalio.camera.camera.core.CameraUiState;

import java.util.List;

public final class ZoomBarItemLambda implements Function1 {
    public final ColorScheme colorScheme;
    public final float factor;
    public final CameraUiState uiState;
    public final List items;

    public ZoomBarItemLambda(ColorScheme colorScheme, CameraUiState cameraUiState, float f, List list) {
        this.colorScheme = colorScheme;
        this.uiState = cameraUiState;
        this.items = list;
        this.factor = f;
    }

    @Override
    public final Object invoke(Object obj) {
        return BottomControlsKt$ZoomBar$2$3.drawZoomBar(this.colorScheme, this.uiState, this.items, this.factor, (DrawScope) obj);
    }
}
