/*
 * Creates, once at class load, the composable-lambda wrapper around
 * ComposableSingletons$SettingsSheetKt$1.INSTANCE with key 612118589, the key that body traces
 * with, and returns that same object from its getter.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SettingsSheetKt {
    public static final ComposableSingletons$SettingsSheetKt INSTANCE = new ComposableSingletons$SettingsSheetKt();
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(612118589, false, ComposableSingletons$SettingsSheetKt$1.INSTANCE);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }
}
