package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.platform.ClipboardManager;

/**
 * The selector is fixed by the constructor used: 0 for the ClipboardManager form, 1 for the String
 * form. The cast in invoke depends on that pairing.
 */
public final class SettingsSheetAction implements Function0 {
    public final int selector;
    public final Context context;
    /**
     * Holds either a ClipboardManager or a String, depending on the selector.
     */
    public final Object argument;
    public final MutableState state;

    public SettingsSheetAction(Context context, ClipboardManager argument, MutableState state) {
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
                ClipboardManager clipboard = (ClipboardManager) this.argument;
                MutableState mutableState = this.state;
                return SettingsSheetKt$SettingsSheet$2.copyDebugLog(this.context, clipboard, mutableState);
            // Any selector other than 0 lands here. Only the String constructor sets that.
            default:
                Context context2 = this.context;
                MutableState mutableState2 = this.state;
                return SettingsSheetKt$SettingsSheet$2$1$1.languageOptionSelected((String) this.argument, context2, mutableState2);
        }
    }
}
