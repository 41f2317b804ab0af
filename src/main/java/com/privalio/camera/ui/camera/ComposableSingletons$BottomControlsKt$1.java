/*
 * Composable body used as animated-visibility content: it emits a Spacer and then a Box, each on a
 * Modifier built from a fixed number (16 and 44), and brackets that work with trace events while
 * tracing is active. The generic invoke unboxes the Composer and change flags and hands off to the
 * typed invoke. The single INSTANCE is what ComposableSingletons$BottomControlsKt wraps as its
 * shared lambda.
 */
package com.privalio.camera.ui.camera;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import androidx.compose.animation.AnimatedVisibilityScope;

final class ComposableSingletons$BottomControlsKt$1 implements Function3 {
    public static final ComposableSingletons$BottomControlsKt$1 INSTANCE = new ComposableSingletons$BottomControlsKt$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument arrives boxed, so Number.intValue turns it into the change-flag int;
        // the result is always Unit.
        invoke((AnimatedVisibilityScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(AnimatedVisibilityScope AnimatedVisibility, Composer composer, int i) {
        // Unlike the HyperUi bodies, there is no skip check here, so both children are emitted on
        // every invocation; the trace key equals the key used when INSTANCE is wrapped.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(172653149, i, -1, "com.privalio.camera.ui.camera.ComposableSingletons$BottomControlsKt.lambda-1.<anonymous> (BottomControls.kt:1057)");
        }
        Modifier.Companion companion = Modifier.Companion;
        SpacerKt.Spacer(SizeKt.i(companion, 16), composer, 6);
        BoxKt.Box(SizeKt.g(companion, 44), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    public ComposableSingletons$BottomControlsKt$1() {}
}
