/*
 * Turns a one-argument call carrying a Boolean into a createDebugToggleCallback call, adding the
 * coroutine scope, the two MutableState values and the repository captured at construction.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.data.SettingsRepository;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class BooleanToggleHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState firstState;
    public final MutableState secondState;
    public final SettingsRepository repository;

    public BooleanToggleHandler(CoroutineScope scope, SettingsRepository repository, MutableState firstState, MutableState secondState) {
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing this cast throws ClassCastException for a non-Boolean argument and
        // NullPointerException for null.
        boolean booleanValue = (Boolean) obj;
        return SettingsSheetKt$SettingsSheet$2$1$8.createDebugToggleCallback(this.scope, this.firstState, this.secondState, this.repository, booleanValue);
    }
}
