/*
 * Holds one shared composable lambda, created once at class load from
 * ComposableSingletons$BottomControlsKt$1.INSTANCE under key 172653149, with a getter returning
 * the current field value.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BottomControlsKt {
    public static final ComposableSingletons$BottomControlsKt INSTANCE = new ComposableSingletons$BottomControlsKt();

    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(172653149, false, ComposableSingletons$BottomControlsKt$1.INSTANCE);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }
}
