/*
 * Provides one shared composable body for a RowScope slot that shows the R$string.open_homepage
 * text. The Object-typed invoke unboxes its arguments and forwards them to the typed invoke. That
 * method either skips the group, or resolves the string, reads the colour scheme and typography
 * from their composition locals, and passes both with the string to TextKt.b.
 * ComposableSingletons$BugReportSheetKt registers INSTANCE under -1993941381, the key this body
 * traces with.
 */
package com.privalio.camera.ui.settings;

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

final class ComposableSingletons$BugReportSheetKt$2 implements Function3 {
    public static final ComposableSingletons$BugReportSheetKt$2 INSTANCE = new ComposableSingletons$BugReportSheetKt$2();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope textButtonScope, Composer composer, int i) {
        // A null receiver throws before any composition work starts, including the trace section.
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // With flags of 16 and a skipping composer the group is skipped; flags of 0 mask to 0 and
        // always run the body.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1993941381, i, -1, "com.privalio.camera.ui.settings.ComposableSingletons$BugReportSheetKt.lambda-2.<anonymous> (BugReportSheet.kt:183)");
            }
            // Looked up before the theme reads, so it sits outside their trace sections but inside
            // this body's own section.
            String stringResource = StringResources_androidKt.stringResource(R$string.open_homepage, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Read between the two lookup trace sections, after the colour-scheme section closes
            // and before the typography section opens.
            long primary = colorScheme.a;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Uses the scheme's a field as colour and labelMedium as style.
            TextKt.b(stringResource, null, primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelMedium(), composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps this group's earlier output and reads no string, colour or
            // typography.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$BugReportSheetKt$2() {
    }
}
