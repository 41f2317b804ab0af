package com.privalio.camera.ui.gallery;

import A.Z_2;

import G2.p_2;

import L.l1_2;
import L.o_2;
import L.q;
import L.r1_2;
import L.s1_2;

import T2.f_2;

import U2.k_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.privalio.camera.R$string;

import app.layout.o6;

/**
 * Slot content run inside the scope passed as the first argument. One shared INSTANCE serves every
 * use, and the label is the delete string.
 */
final class ComposableSingletons$GallerySheetKt$1 implements f_2 {
    public static final ComposableSingletons$GallerySheetKt$1 INSTANCE = new ComposableSingletons$GallerySheetKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Untyped entry point that casts its arguments. A wrong type throws ClassCastException,
        // and a null third argument fails on intValue.
        invoke((Z_2) obj, (Composer) obj2, ((Number) obj3).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Z_2 textButtonScope, Composer composer, int i) {
        k_2.e(textButtonScope, "$this$TextButton");
        // May skip only when bit 4 of i is set, bit 0 is clear and the composer allows skipping.
        // For example, i = 16 can skip, while i = 17 or i = 0 always runs the body.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key equals the one given to composableLambdaInstance for lambda_1, so
                // change both together.
                ComposerKt.traceEventStart(-1539796934, i, -1, "com.privalio.camera.ui.gallery.ComposableSingletons$GallerySheetKt.lambda-1.<anonymous> (GallerySheet.kt:441)");
            }
            String stringResource = o6.a(composer, R$string.delete);
            if (ComposerKt.isTraceInProgress()) {
                // Each nested trace start has its own end before the next read, which keeps the
                // pairs balanced inside the outer event.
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
            l1_2.b(stringResource, null, error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing new is emitted here; the group's previous output stays in place.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$GallerySheetKt$1() {
    }
}
