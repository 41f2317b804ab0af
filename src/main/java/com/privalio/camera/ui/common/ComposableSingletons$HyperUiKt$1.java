/*
 * Composable body that draws the SheetGrabber. The generic invoke unboxes the Composer and change
 * flags. The typed invoke skips its group when the flags allow and the composer is skipping, and
 * otherwise calls SheetGrabber inside trace events.
 */
package com.privalio.camera.ui.common;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class ComposableSingletons$HyperUiKt$1 implements Function2 {
    public static final ComposableSingletons$HyperUiKt$1 INSTANCE = new ComposableSingletons$HyperUiKt$1();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // Only when the low two flag bits equal 2 and the composer reports skipping does the body
        // jump to the group end; any other case runs it.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(391802110, i, -1, "com.privalio.camera.ui.common.ComposableSingletons$HyperUiKt.lambda-1.<anonymous> (HyperUi.kt:87)");
            }
            HyperUiKt.SheetGrabber(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$HyperUiKt$1() {}
}
