/*
 * Casts the single argument to FilterPreset and returns whatever mapPreset produces for it.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function1;

import com.privalio.camera.camera.filters.FilterPreset;

public final class FilterPresetLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BottomControlsKt$FilterStrip$1$1$3.mapPreset((FilterPreset) obj);
    }
}
