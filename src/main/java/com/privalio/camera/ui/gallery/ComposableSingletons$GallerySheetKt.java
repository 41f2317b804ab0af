/*
 * Creates, once at class load, the composable-lambda wrapper around
 * ComposableSingletons$GallerySheetKt$1.INSTANCE with key -1539796934, which matches that body's
 * trace key, and hands the same object out through the getter.
 */
package com.privalio.camera.ui.gallery;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$GallerySheetKt {
    public static final ComposableSingletons$GallerySheetKt INSTANCE = new ComposableSingletons$GallerySheetKt();
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1539796934, false, ComposableSingletons$GallerySheetKt$1.INSTANCE);

    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }
}
