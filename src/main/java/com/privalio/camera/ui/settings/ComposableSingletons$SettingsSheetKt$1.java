/*
 * Provides one shared composable body for a RowScope slot that shows the R$string.lut_remove text.
 * The Object-typed invoke unboxes its arguments and forwards them to the typed invoke. That method
 * either skips the group, or resolves the string, reads the colour scheme and typography from
 * their composition locals, and passes them to TextKt.b. ComposableSingletons$SettingsSheetKt
 * registers INSTANCE under 612118589, the key this body traces with.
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

final class ComposableSingletons$SettingsSheetKt$1 implements Function3 {
    public static final ComposableSingletons$SettingsSheetKt$1 INSTANCE = new ComposableSingletons$SettingsSheetKt$1();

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
        // The body runs unless the flags masked with 17 equal 16 and the composer allows skipping;
        // for example i = 16 while skipping is skipped, but i = 1 masks to 1 and runs.
        if ((i & 17) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(612118589, i, -1, "com.privalio.camera.ui.settings.ComposableSingletons$SettingsSheetKt.lambda-1.<anonymous> (SettingsSheet.kt:703)");
            }
            String stringResource = StringResources_androidKt.stringResource(R$string.lut_remove, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Only the scheme's w field is used, the same field that the gallery delete body
            // reads.
            long error = colorScheme.w;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Passes the string, the w colour and the labelMedium style; every other argument is a
            // fixed zero, null or false.
            TextKt.b(stringResource, null, error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelMedium(), composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps this group's earlier output and reads no string, colour or
            // typography.
            composer.skipToGroupEnd();
        }
    }

    public ComposableSingletons$SettingsSheetKt$1() {
    }
}
