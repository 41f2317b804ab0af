/*
 * Packs a selector and two untyped values into a no-argument callback. invoke switches on the
 * selector and casts the stored pair to what the chosen call takes: a Context and a MutableState,
 * a CameraController and a WatermarkMode, or a WatermarkGroup and a MutableState.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.WatermarkMode;
import com.privalio.camera.media.watermark.WatermarkGroup;

public final class SettingsSheetCallback implements Function0 {
    public final int selector;
    public final Object first;
    public final Object second;

    public SettingsSheetCallback(int i5, Object obj, Object obj2) {
        this.selector = i5;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Any selector other than 0 or 1, negatives included, takes the last branch. A wrong
        // selector therefore shows up as a ClassCastException at the casts when the stored types
        // differ.
        switch (this.selector) {
            case 0:
                return SettingsSheetKt$SettingsSheet$2$1$1.systemLanguageSelected((Context) this.first, (MutableState) this.second);
            case 1:
                WatermarkMode watermarkMode = (WatermarkMode) this.second;
                return SettingsSheetKt$SettingsSheet$2$1$2.watermarkModeSelected((CameraController) this.first, watermarkMode);
            default:
                return WatermarkPickerKt$WatermarkPicker$3$2$1$1.toggleGroupExpanded((WatermarkGroup) this.first, (MutableState) this.second);
        }
    }
}
