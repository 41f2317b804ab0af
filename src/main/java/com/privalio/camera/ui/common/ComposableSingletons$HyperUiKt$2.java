/*
 * Composable body that draws the close icon from PrivalioIcons in a color read from the current
 * Material color scheme. It reads the scheme from LocalColorScheme, then passes the icon, a null
 * second argument, a Modifier built from 20 and a scheme member to IconKt.a. It skips like its
 * sibling and nests a trace section for the scheme read inside its own.
 */
package com.privalio.camera.ui.common;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.vector.ImageVector;

final class ComposableSingletons$HyperUiKt$2 implements Function2 {
    public static final ComposableSingletons$HyperUiKt$2 INSTANCE = new ComposableSingletons$HyperUiKt$2();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Runs the body unless the low two change bits equal 2 and the composer is skipping, in
        // which case the whole group is skipped.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546406278, i, -1, "com.privalio.camera.ui.common.ComposableSingletons$HyperUiKt.lambda-2.<anonymous> (HyperUi.kt:149)");
            }
            ImageVector close = PrivalioIcons.INSTANCE.getClose();
            // Inlined read of the current Material color scheme
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            // consume registers this body as a reader of LocalColorScheme, so a theme change
            // recomposes it.
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            IconKt.a(close, null, SizeKt.g(Modifier.Companion, 20), colorScheme.s, composer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$HyperUiKt$2() {}
}
