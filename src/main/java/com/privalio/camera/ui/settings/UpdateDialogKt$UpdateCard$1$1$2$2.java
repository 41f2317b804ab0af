package com.privalio.camera.ui.settings;

import A.Z_2;

import G2.p_2;

import L.l1_2;
import L.r1_2;
import L.s1_2;

import U2.k_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Content of UpdateCard's confirm button, showing confirmText.
 */
final class UpdateDialogKt$UpdateCard$1$1$2$2 implements T2.f_2 {
    final String confirmText;

    public UpdateDialogKt$UpdateCard$1$1$2$2(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((Z_2) scope, (Composer) composer, ((Number) changed).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 Button, Composer composer, int changed) {
        k_2.e(Button, "$this$Button");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-628466252, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpdateDialog.kt:279)");
        }
        String text = this.confirmText;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
        }
        r1_2 typography = (r1_2) composer.consume(s1_2.a);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The dismiss label's mask is 65530. Here 65534 leaves the colour at its default as well,
        // so only the text and style m are supplied.
        l1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
