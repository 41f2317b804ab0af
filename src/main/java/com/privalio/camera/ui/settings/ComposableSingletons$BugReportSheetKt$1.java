/*
 * Provides one shared composable body for a RowScope slot that shows the PrivalioIcons close
 * vector with the R$string.action_close text. The Object-typed invoke unboxes its arguments and
 * forwards them to the typed invoke. That method either skips the group, or reads the colour
 * scheme from its composition local and calls IconKt.a. ComposableSingletons$BugReportSheetKt
 * registers INSTANCE under 1055546179, the key this body also traces with.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.privalio.camera.R$string;
import com.privalio.camera.ui.common.PrivalioIcons;

import androidx.compose.ui.res.StringResources_androidKt;

final class ComposableSingletons$BugReportSheetKt$1 implements Function3 {
    public static final ComposableSingletons$BugReportSheetKt$1 INSTANCE = new ComposableSingletons$BugReportSheetKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope textButtonScope, Composer composer, int i1) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // Uses the same skip rule as the other row-scoped bodies: flags masked with 17 equal to 16
        // plus a skipping composer skip; any other flag value, such as 1, runs the body.
        if ((i1 & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1055546179, i1, -1, "com.privalio.camera.ui.settings.ComposableSingletons$BugReportSheetKt.lambda-1.<anonymous> (BugReportSheet.kt:106)");
            }
            ImageVector close = PrivalioIcons.INSTANCE.getClose();
            // Resolved before the colour-scheme trace section opens, so this lookup falls outside
            // that section.
            String stringResource = StringResources_androidKt.stringResource(R$string.action_close, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long onSurfaceVariant = colorScheme.s;
            // The icon, the string, a modifier made by SizeKt.g from Modifier.Companion and 20,
            // and the scheme's s field go in; 390 and 0 are fixed for each call.
            IconKt.a(close, stringResource, SizeKt.g(Modifier.Companion, 20), onSurfaceVariant, composer, 390, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$BugReportSheetKt$1() {
    }
}
