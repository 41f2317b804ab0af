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
 * Shared slot content whose label is the open_homepage string.
 */
final class ComposableSingletons$BugReportSheetKt$2 implements T2.f_2 {
    public static final ComposableSingletons$BugReportSheetKt$2 INSTANCE = new ComposableSingletons$BugReportSheetKt$2();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Z_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 textButtonScope, Composer composer, int i) {
        k_2.e(textButtonScope, "$this$TextButton");
        // Body runs unless bit 4 of i is set with bit 0 clear and the composer may skip. For
        // example, i = 16 can skip, while i = 0 or i = 17 runs.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key is also passed for lambda_2 in ComposableSingletons$BugReportSheetKt;
                // both must change together.
                ComposerKt.traceEventStart(-1993941381, i, -1, "com.privalio.camera.ui.settings.ComposableSingletons$BugReportSheetKt.lambda-2.<anonymous> (BugReportSheet.kt:183)");
            }
            String stringResource = o6.a(composer, R$string.open_homepage);
            if (ComposerKt.isTraceInProgress()) {
                // Nested trace pairs close before the next read, so starts and ends stay balanced
                // under the outer event.
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long primary = colorScheme.a;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            r1_2 typography = (r1_2) composer.consume(s1_2.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Uses the scheme's a field as colour and typography.n as style.
            l1_2.b(stringResource, null, primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.n, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the group's previous output instead of recomposing.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$BugReportSheetKt$2() {
    }
}
