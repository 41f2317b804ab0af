package com.privalio.camera.ui.camera;

import T2.c_2;

import com.privalio.camera.camera.filters.FilterPreset;

public final class FilterPresetLambda implements c_2 {
    @Override
    public final Object invoke(Object obj) {
        return BottomControlsKt$FilterStrip$1$1$3.mapPreset((FilterPreset) obj);
    }
}
