package com.privalio.camera.ui.camera;

import G2.p_2;

import T2.f_2;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import u.v_2;

final class ComposableSingletons$BottomControlsKt$1 implements f_2 {
    public static final ComposableSingletons$BottomControlsKt$1 INSTANCE = new ComposableSingletons$BottomControlsKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((v_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(v_2 AnimatedVisibility, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(172653149, i, -1, "com.privalio.camera.ui.camera.ComposableSingletons$BottomControlsKt.lambda-1.<anonymous> (BottomControls.kt:1057)");
        }
        O.i companion = O.i.a;
        m2.h_2.a(c_2.i(companion, 16), composer, 6);
        A.p_2.a(c_2.g(companion, 44), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ComposableSingletons$BottomControlsKt$1() {}
}
