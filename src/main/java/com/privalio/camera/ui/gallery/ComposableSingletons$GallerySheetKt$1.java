/*
 * Provides one shared composable body for a RowScope slot that shows the R$string.delete text. The
 * Object-typed invoke unboxes its three arguments and hands them to the typed invoke. That method
 * either skips the group, or resolves the string, reads the colour scheme and typography from
 * their composition locals, and passes the result to TextKt.b. ComposableSingletons$GallerySheetKt
 * wraps INSTANCE under the same key, -1539796934, that the body uses for its trace section.
 */
package com.privalio.camera.ui.gallery;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.privalio.camera.R$string;

import androidx.compose.ui.res.StringResources_androidKt;

final class ComposableSingletons$GallerySheetKt$1 implements Function3 {
    /**
     * Holds no state, so one instance serves every composition that uses the wrapped lambda.
     */
    public static final ComposableSingletons$GallerySheetKt$1 INSTANCE = new ComposableSingletons$GallerySheetKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Casting through Number accepts any boxed numeric flag value; Unit is returned because
        // the typed overload produces nothing.
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope textButtonScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // The body runs unless the flags masked with 17 equal 16 and the composer allows skipping;
        // for example i = 16 with a skipping composer skips, while i = 17 masks to 17 and runs.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1539796934, i, -1, "com.privalio.camera.ui.gallery.ComposableSingletons$GallerySheetKt.lambda-1.<anonymous> (GallerySheet.kt:441)");
            }
            String stringResource = StringResources_androidKt.stringResource(R$string.delete, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            // The scheme and typography lookups each sit in their own trace section, which closes
            // before the next one opens.
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the scheme's w field is used; it becomes the third argument of TextKt.b.
            long error = colorScheme.w;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextKt.b(stringResource, null, error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves this group's earlier output in place without reading the string,
            // colour or typography again.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$GallerySheetKt$1() {
    }
}
