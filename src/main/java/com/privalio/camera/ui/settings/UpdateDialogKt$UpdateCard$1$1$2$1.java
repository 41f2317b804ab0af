/*
 * Supplies the label for the update card's dismiss action. When it is invoked with a RowScope
 * receiver, it passes dismissText, colour a from the current colour scheme and the labelLarge
 * style to TextKt.b. UpdateDialogKt$UpdateCard$1$1 builds an instance with the dismiss label and
 * remembers it under key 41558401, which is also the key of this class's trace event.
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

final class UpdateDialogKt$UpdateCard$1$1$2$1 implements Function3 {
    /**
     * Set only by the constructor and final, so each instance always shows the same label text.
     */
    final String dismissText;

    public UpdateDialogKt$UpdateCard$1$1$2$1(String dismissText) {
        this.dismissText = dismissText;
    }

    /**
     * Generic Function3 entry point. It unboxes the changed flags from a Number, delegates to the
     * typed invoke and returns Unit because the label produces no value.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope textButtonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // The body is skipped only when changed & 17 is exactly 16 and the composer is skipping.
        // For example, changed 17 masks to 17, so the label is emitted again.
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
        // The scheme is read straight from the composition local, so the nearest provider's scheme
        // supplies colour a.
        ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long color = colorScheme.a;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
        }
        // Typography also comes from its composition local, and only labelLarge is taken from it.
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // 65530 clears the 4 bit of the default mask, so colour a from the colour scheme is
        // applied. The other optional arguments up to index 15 keep their defaults, and labelLarge
        // is passed.
        TextKt.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
