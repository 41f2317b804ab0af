/*
 * Wraps one MutableState in a no-argument callback. invoke picks by selector between
 * openWatermarkPicker, watermarkPickerOpened and clearDebugLog, and passes the same state to each.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateSupplier implements Function0 {
    public final int selector;
    public final MutableState state;

    public StateSupplier(MutableState mutableState, int i5) {
        this.selector = i5;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SettingsSheetKt$SettingsSheet$2.openWatermarkPicker(this.state);
            case 1:
                return SettingsSheetKt$SettingsSheet$2.watermarkPickerOpened(this.state);
            // Every selector above 1, and any negative one, lands here.
            default:
                return SettingsSheetKt$SettingsSheet$2$1$2.clearDebugLog(this.state);
        }
    }
}
