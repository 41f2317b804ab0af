package com.privalio.camera.ui.settings;

import A.Z_2;

import G2.p_2;

import L.l1_2;
import L.o_2;
import L.q;
import L.r1_2;
import L.s1_2;

import U2.k_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Content of UpdateCard's dismiss button, showing dismissText. It keeps only the text, so it does
 * not depend on the other card values.
 */
final class UpdateDialogKt$UpdateCard$1$1$2$1 implements T2.f_2 {
    final String dismissText;

    public UpdateDialogKt$UpdateCard$1$1$2$1(String dismissText) {
        this.dismissText = dismissText;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((Z_2) scope, (Composer) composer, ((Number) changed).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 TextButton, Composer composer, int changed) {
        k_2.e(TextButton, "$this$TextButton");
        // Skips only when bit 16 is set, the force bit 1 is clear, and the composer permits
        // skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(41558401, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpdateDialog.kt:264)");
        }
        String text = this.dismissText;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
        }
        o_2 colorScheme = (o_2) composer.consume(q.a);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long color = colorScheme.a;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
        }
        r1_2 typography = (r1_2) composer.consume(s1_2.a);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // 65530 clears the 4 bit of the default mask, so colour a from the colour scheme is
        // applied. The other optional arguments through index 15 keep their defaults, and style m
        // is passed.
        l1_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
