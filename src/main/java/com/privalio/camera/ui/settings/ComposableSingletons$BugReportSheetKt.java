/*
 * Creates, once at class load, composable-lambda wrappers for the two
 * ComposableSingletons$BugReportSheetKt bodies, each keyed by the number that body also traces
 * with, and hands each one out through its own getter.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$BugReportSheetKt {
    public static final ComposableSingletons$BugReportSheetKt INSTANCE = new ComposableSingletons$BugReportSheetKt();
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1055546179, false, ComposableSingletons$BugReportSheetKt$1.INSTANCE);
    public static Function3 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1993941381, false, ComposableSingletons$BugReportSheetKt$2.INSTANCE);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }
}
