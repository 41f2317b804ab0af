package com.privalio.camera.ui.settings;

import A.B_2;
import A.W_2;
import A.Y_2;
import A.Z_2;

import G2.p_2;

import L.H_2;
import L.l1_2;

import O.a_2;
import O.i;
import O.n_2;

import U2.k_2;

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

import app.layout.o6;

/**
 * Body of the downloading card: title, a row with percentage and speed, then the wave bar. It is
 * built only from UpdateDialog's Downloading branch, which is what makes the casts to Downloading
 * hold.
 */
final class UpdateDialogKt$UpdateDialog$3$1 implements T2.f_2 {
    final UpdateUiState state;

    public UpdateDialogKt$UpdateDialog$3$1(UpdateUiState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((B_2) scope, (Composer) composer, ((Number) changed).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(B_2 DialogCard, Composer composer, int changed) {
        k_2.e(DialogCard, "$this$DialogCard");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(345930101, changed, -1, "com.privalio.camera.ui.settings.UpdateDialog.<anonymous>.<anonymous> (UpdateDialog.kt:161)");
        }
        l1_2.b(o6.a(composer, R$string.downloading), null, H_2.g(composer).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).h, composer, 0, 0, 65530);
        m2.h_2.a(androidx.compose.foundation.layout.c_2.c(i.a, 16), composer, 6);
        // Row with the progress percentage and the download speed.
        O.l_2 fullWidth = androidx.compose.foundation.layout.c_2.b(i.a, 1.0f);
        O.c_2 verticalAlignment = a_2.m;
        final UpdateUiState uiState = this.state;
        Y_2 measurePolicy = W_2.a(A.i.a, verticalAlignment, composer, 48);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
        O.l_2 materialized = n_2.d(composer, fullWidth);
        n0.j_2.b.getClass();
        n0.n_2 constructor = n0.i.b;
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
        n0.h_2 setMeasurePolicy = n0.i.e;
        Updater.set_impl_2(nodeComposer, measurePolicy, setMeasurePolicy);
        n0.h_2 setCompositionLocals = n0.i.d;
        Updater.set_impl_2(nodeComposer, map, setCompositionLocals);
        n0.h_2 setApplier = n0.i.f;
        if (nodeComposer.getInserting() || !k_2.a(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
            G8.o(keyHash, nodeComposer, keyHash, setApplier);
        }
        n0.h_2 setModifier = n0.i.c;
        Updater.set_impl_2(nodeComposer, materialized, setModifier);
        // Progress is shown as-is with a percent sign; 45 becomes "45%".
        l1_2.b(((UpdateUiState.Downloading) uiState).getProgress() + "%", null, H_2.g(composer).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).g, composer, 0, 0, 65530);
        m2.h_2.a(Z_2.a(), composer, 0);
        // Speed goes through formatSpeed, so a rate of 0 shows an em dash.
        l1_2.b(UpdateDialogKt.formatSpeed(((UpdateUiState.Downloading) uiState).getSpeedBytesPerSec()), null, H_2.g(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).n, composer, 0, 0, 65530);
        composer.endNode();
        m2.h_2.a(androidx.compose.foundation.layout.c_2.c(i.a, 14), composer, 6);
        // Progress becomes a fraction before reaching v.g_2.b, together with v.d_2.m(300, ...) and
        // the label "updateProgress": 45 gives 0.45f. The bar gets the resulting State's value.
        WaveProgressKt.WaveProgressBar_EixfLxg(invoke$lambda$1(v.g_2.b(((UpdateUiState.Downloading) this.state).getProgress() / 100.0f, v.d_2.m(300, 0, null, 6), "updateProgress", composer, 3120, 20)), androidx.compose.foundation.layout.c_2.b(i.a, 1.0f), 6, H_2.g(composer).a, 0L, 0.0f, 0.0f, false, composer, 432, 240);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Reading the value during composition subscribes this scope, so each new value recomposes the
     * card.
     */
    private static final float invoke$lambda$1(State<Float> state) {
        return state.getValue().floatValue();
    }
}
