/*
 * Renders the body of the download-progress dialog: a downloading heading, a row with the
 * percentage and the formatted speed, and an animated wave progress bar. UpdateDialog creates the
 * instance only in its Downloading branch, passing the current state. Every read of progress or
 * speed casts that state to UpdateUiState.Downloading. Because the bar's value goes through
 * animateFloatAsState, a new progress value on recomposition is approached over the 300 ms tween
 * instead of being shown at once.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.Unit;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import com.privalio.camera.R$string;
import com.privalio.camera.ui.common.WaveProgressKt;
import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import androidx.compose.ui.res.StringResources_androidKt;

final class UpdateDialogKt$UpdateDialog$3$1 implements Function3 {
    /**
     * Expected to be an UpdateUiState.Downloading. Any other subtype would make the casts in
     * invoke throw ClassCastException.
     */
    final UpdateUiState state;

    public UpdateDialogKt$UpdateDialog$3$1(UpdateUiState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(ColumnScope dialogCardScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(dialogCardScope, "$this$DialogCard");
        // Recomposition of this body is skipped only for flags masking to 16 under 17 while the
        // composer is skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(345930101, changed, -1, "com.privalio.camera.ui.settings.UpdateDialog.<anonymous>.<anonymous> (UpdateDialog.kt:161)");
        }
        // The heading text comes from the downloading string resource and is drawn with colour q
        // and titleMedium.
        TextKt.b(StringResources_androidKt.stringResource(R$string.downloading, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 0, 0, 65530);
        SpacerKt.Spacer(SizeKt.c(Modifier.Companion, 16), composer, 6);
        // Row with the progress percentage and the download speed.
        Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        final UpdateUiState uiState = this.state;
        // The row spans the full width with start arrangement and vertical centring. The weighted
        // spacer inside it takes the leftover width and pushes the speed text to the end edge.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fullWidth);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Updater.set_impl_2(nodeComposer, measurePolicy, setMeasurePolicy);
        Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Updater.set_impl_2(nodeComposer, map, setCompositionLocals);
        Function2 setApplier = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash goes to the node only on insertion or when it differs from the remembered
        // value.
        if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
            G8.o(keyHash, nodeComposer, keyHash, setApplier);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Updater.set_impl_2(nodeComposer, materialized, setModifier);
        // Progress is printed unchanged with a percent sign appended, so 45 shows as "45%". No
        // range check is made here.
        TextKt.b(((UpdateUiState.Downloading) uiState).getProgress() + "%", null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge(), composer, 0, 0, 65530);
        // Weight 1 with fill true lets this spacer take all remaining row width between the two
        // texts.
        SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), composer, 0);
        // The speed goes through formatSpeed, so 0 or a negative rate shows an em dash and
        // 1,500,000 shows "1.5 MB/s". It uses colour s and labelMedium.
        TextKt.b(UpdateDialogKt.formatSpeed(((UpdateUiState.Downloading) uiState).getSpeedBytesPerSec()), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium(), composer, 0, 0, 65530);
        // Ends the row node. The next spacer and the progress bar belong to the DialogCard column.
        composer.endNode();
        SpacerKt.Spacer(SizeKt.c(Modifier.Companion, 14), composer, 6);
        // Progress becomes a fraction for animateFloatAsState, together with a 300 ms tween and
        // the label "updateProgress": 45 gives 0.45f. The bar gets the resulting State's value.
        WaveProgressKt.WaveProgressBar_EixfLxg(invoke$lambda$1(AnimateAsStateKt.b(((UpdateUiState.Downloading) this.state).getProgress() / 100.0f, AnimationSpecKt.m(300, 0, null, 6), "updateProgress", composer, 3120, 20)), SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 6, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a, 0L, 0.0f, 0.0f, false, composer, 432, 240);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Unboxes the animated State. Reading its value during composition subscribes this scope, so
     * each new animated fraction recomposes the bar.
     */
    private static final float invoke$lambda$1(State<Float> state) {
        return state.getValue().floatValue();
    }
}
