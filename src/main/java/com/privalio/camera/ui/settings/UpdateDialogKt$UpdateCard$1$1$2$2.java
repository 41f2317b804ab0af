/*
 * Supplies the label for the update card's confirm action. When it is invoked with a RowScope
 * receiver, it passes confirmText and the labelLarge style to TextKt.b and leaves every other
 * optional argument, colour included, at its default. UpdateDialogKt$UpdateCard$1$1 builds it with
 * the confirm label and remembers it under key -628466252, matching its trace key.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class UpdateDialogKt$UpdateCard$1$1$2$2 implements Function3 {
    /**
     * Final and set only by the constructor, so a different confirm label needs a new instance.
     */
    final String confirmText;

    public UpdateDialogKt$UpdateCard$1$1$2$2(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Bridges the untyped Function3 call: the Number flags become an int, the typed invoke runs,
     * and Unit is returned.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Skips only when the 16 bit is set, the 1 bit is clear and the composer is skipping. Any
        // other flag pattern redraws the label.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-628466252, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpdateDialog.kt:279)");
        }
        String text = this.confirmText;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
        }
        // Only the typography local is consumed here. Unlike the dismiss label, no colour scheme
        // is read.
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The dismiss label's mask is 65530. Here 65534 leaves the colour at its default as well,
        // so only the text and labelLarge are supplied.
        TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
