package com.privalio.camera.ui.settings;

import A.Z_2;

import G2.p_2;

import L.D_2;
import L.o_2;
import L.q;

import O.i;

import U2.k_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.privalio.camera.R$string;
import com.privalio.camera.ui.common.PrivalioIcons;

import app.layout.o6;

/**
 * Shared slot content that draws the close icon with the action_close string as its description.
 */
final class ComposableSingletons$BugReportSheetKt$1 implements T2.f_2 {
    public static final ComposableSingletons$BugReportSheetKt$1 INSTANCE = new ComposableSingletons$BugReportSheetKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Z_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 textButtonScope, Composer composer, int i1) {
        k_2.e(textButtonScope, "$this$TextButton");
        // Runs the body unless bit 4 of i1 is set, bit 0 is clear and skipping is allowed. For
        // example, i1 = 16 can skip, but i1 = 17 cannot.
        if ((i1 & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Same key as lambda_1 in ComposableSingletons$BugReportSheetKt; keep them equal.
                ComposerKt.traceEventStart(1055546179, i1, -1, "com.privalio.camera.ui.settings.ComposableSingletons$BugReportSheetKt.lambda-1.<anonymous> (BugReportSheet.kt:106)");
            }
            b0.f_2 close = PrivalioIcons.INSTANCE.getClose();
            String stringResource = o6.a(composer, R$string.action_close);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The icon tint is the scheme's s field, named onSurfaceVariant here.
            long onSurfaceVariant = colorScheme.s;
            D_2.a(close, stringResource, androidx.compose.foundation.layout.c_2.g(i.a, 20), onSurfaceVariant, composer, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The earlier output of this group is reused without recomposing.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$BugReportSheetKt$1() {
    }
}
