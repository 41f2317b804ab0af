/*
 * Holds two shared composable lambdas, built once at class load: lambda_1 wraps the SheetGrabber
 * body and lambda_2 wraps the close-icon body, each under the same key its body uses for tracing.
 * The fields aren't final, so the getters return whatever value each currently holds.
 */
package com.privalio.camera.ui.common;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$HyperUiKt {
    public static final ComposableSingletons$HyperUiKt INSTANCE = new ComposableSingletons$HyperUiKt();

    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(391802110, false, ComposableSingletons$HyperUiKt$1.INSTANCE);
    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1546406278, false, ComposableSingletons$HyperUiKt$2.INSTANCE);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }
}
