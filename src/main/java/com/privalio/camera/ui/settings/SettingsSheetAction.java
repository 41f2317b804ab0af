package com.privalio.camera.ui.settings;

import T2.a_2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import o0.e0_2;

/**
 * The selector is fixed by the constructor used: 0 for the e0_2 form, 1 for the String form. The
 * cast in invoke depends on that pairing.
 */
public final class SettingsSheetAction implements a_2 {
    public final int selector;
    public final Context context;
    /**
     * Holds either an e0_2 or a String, depending on the selector.
     */
    public final Object argument;
    public final MutableState state;

    public SettingsSheetAction(Context context, e0_2 argument, MutableState state) {
        this.selector = 0;
        this.context = context;
        this.argument = argument;
        this.state = state;
    }

    public SettingsSheetAction(String argument, Context context, MutableState state) {
        this.selector = 1;
        this.argument = argument;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                e0_2 debugLog = (e0_2) this.argument;
                MutableState mutableState = this.state;
                return SettingsSheetKt$SettingsSheet$2.copyDebugLog(this.context, debugLog, mutableState);
            // Any selector other than 0 lands here. Only the String constructor sets that.
            default:
                Context context2 = this.context;
                MutableState mutableState2 = this.state;
                return SettingsSheetKt$SettingsSheet$2$1$1.languageOptionSelected((String) this.argument, context2, mutableState2);
        }
    }
}
