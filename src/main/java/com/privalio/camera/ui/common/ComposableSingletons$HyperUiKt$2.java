package com.privalio.camera.ui.common;

import G2.p_2;

import L.D_2;
import L.o_2;
import L.q;

import T2.e_2;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import b0.f_2;

final class ComposableSingletons$HyperUiKt$2 implements e_2 {
    public static final ComposableSingletons$HyperUiKt$2 INSTANCE = new ComposableSingletons$HyperUiKt$2();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546406278, i, -1, "com.privalio.camera.ui.common.ComposableSingletons$HyperUiKt.lambda-2.<anonymous> (HyperUi.kt:149)");
            }
            f_2 close = PrivalioIcons.INSTANCE.getClose();
            // Inlined read of the current Material color scheme
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            D_2.a(close, null, c_2.g(O.i.a, 20), colorScheme.s, composer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$HyperUiKt$2() {}
}
