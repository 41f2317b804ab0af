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

import com.privalio.camera.R$string;

import app.layout.o6;

/**
 * Shared slot content whose label is the lut_remove string in the scheme's w colour.
 */
final class ComposableSingletons$SettingsSheetKt$1 implements T2.f_2 {
    public static final ComposableSingletons$SettingsSheetKt$1 INSTANCE = new ComposableSingletons$SettingsSheetKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Z_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 textButtonScope, Composer composer, int i) {
        k_2.e(textButtonScope, "$this$TextButton");
        // Skips only when bit 4 of i is set, bit 0 is clear and skipping is allowed. For example,
        // i = 16 can skip, and i = 17 always runs.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key must stay equal to the one passed for lambda_1 in
                // ComposableSingletons$SettingsSheetKt.
                ComposerKt.traceEventStart(612118589, i, -1, "com.privalio.camera.ui.settings.ComposableSingletons$SettingsSheetKt.lambda-1.<anonymous> (SettingsSheet.kt:703)");
            }
            String stringResource = o6.a(composer, R$string.lut_remove);
            if (ComposerKt.isTraceInProgress()) {
                // Each nested start is closed before the next value is read, keeping the trace
                // pairs balanced.
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long error = colorScheme.w;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            r1_2 typography = (r1_2) composer.consume(s1_2.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            l1_2.b(stringResource, null, error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.n, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // No new output; the group's prior content is kept.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$SettingsSheetKt$1() {
    }
}
