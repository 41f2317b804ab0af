package com.privalio.camera.ui.settings;

import A.B_2;
import A.S_2;
import A.W_2;
import A.Y_2;

import G2.p_2;

import L.D_2;
import L.H_2;
import L.l1_2;

import O.i;
import O.n_2;

import T2.a_2;

import U2.k_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.privalio.camera.ui.common.PrivalioIcons;
import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

/**
 * Body of UpdateCard: header row, message, optional details, then a full-width row with the
 * dismiss and confirm buttons. The fields hold the values captured from UpdateCard.
 */
final class UpdateDialogKt$UpdateCard$1$1 implements T2.f_2 {
    final String confirmText;
    final String details;
    final String dismissText;
    final String message;
    final a_2 onConfirm;
    final a_2 onDismiss;
    final String title;

    public UpdateDialogKt$UpdateCard$1$1(String message, String details, String title, a_2 onDismiss, a_2 onConfirm, String dismissText, String confirmText) {
        this.message = message;
        this.details = details;
        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.dismissText = dismissText;
        this.confirmText = confirmText;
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
        // Same skip rule as the other card bodies: bit 16 set, force bit 1 clear.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1512853673, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous>.<anonymous> (UpdateDialog.kt:230)");
        }
        // Header row: refresh icon and title.
        O.c_2 verticalAlignment = O.a_2.m;
        String titleText = this.title;
        // 48 marks the alignment argument as static.
        Y_2 headerPolicy = W_2.a(A.i.a, verticalAlignment, composer, 48);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
        O.l_2 materialized = n_2.d(composer, i.a);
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
        Updater.set_impl_2(nodeComposer, headerPolicy, setMeasurePolicy);
        n0.h_2 setCompositionLocals = n0.i.d;
        Updater.set_impl_2(nodeComposer, map, setCompositionLocals);
        n0.h_2 setApplier = n0.i.f;
        if (nodeComposer.getInserting() || !k_2.a(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
            G8.o(keyHash, nodeComposer, keyHash, setApplier);
        }
        n0.h_2 setModifier = n0.i.c;
        Updater.set_impl_2(nodeComposer, materialized, setModifier);
        b0.f_2 refresh = PrivalioIcons.INSTANCE.getRefresh();
        long color = H_2.g(composer).a;
        D_2.a(refresh, null, androidx.compose.foundation.layout.c_2.g(i.a, 22), color, composer, 438, 0);
        m2.h_2.a(androidx.compose.foundation.layout.c_2.i(i.a, 12), composer, 6);
        l1_2.b(titleText, null, H_2.g(composer).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).g, composer, 0, 0, 65530);
        composer.endNode();
        m2.h_2.a(androidx.compose.foundation.layout.c_2.c(i.a, 14), composer, 6);
        l1_2.b(this.message, null, H_2.g(composer).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).h, composer, 0, 0, 65530);
        // The replace group wraps the optional details. Its appearing or vanishing then does not
        // shift the slots of the button row after it.
        composer.startReplaceGroup(1490948780);
        String detailsText = this.details;
        // Null details, as passed for the Ready card, or details matching the n check skip both
        // the details text and the m2.h_2.a call before it.
        if (detailsText != null && !d3.g_2.n(detailsText)) {
            m2.h_2.a(androidx.compose.foundation.layout.c_2.c(i.a, 10), composer, 6);
            l1_2.b(this.details, null, H_2.g(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).k, composer, 0, 0, 65530);
        }
        composer.endReplaceGroup();
        m2.h_2.a(androidx.compose.foundation.layout.c_2.c(i.a, 20), composer, 6);
        // Action row: dismiss and confirm buttons.
        O.l_2 fullWidth = androidx.compose.foundation.layout.c_2.b(i.a, 1.0f);
        A.d_2 arrangement = A.i.b;
        a_2 dismissAction = this.onDismiss;
        a_2 confirmAction = this.onConfirm;
        String dismissLabel = this.dismissText;
        String confirmLabel = this.confirmText;
        Y_2 buttonsPolicy = W_2.a(arrangement, O.a_2.l, composer, 6);
        int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map2 = composer.getCurrentCompositionLocalMap();
        O.l_2 materialized2 = n_2.d(composer, fullWidth);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // The button row reuses the node constructor and the setters taken for the header row.
        // They are the same shared n0.i values.
        Composer rowComposer = D.p_2.g(composer, buttonsPolicy, setMeasurePolicy, map2, setCompositionLocals);
        if (rowComposer.getInserting() || !k_2.a(rowComposer.rememberedValue(), Integer.valueOf(keyHash2))) {
            G8.o(keyHash2, rowComposer, keyHash2, setApplier);
        }
        Updater.set_impl_2(rowComposer, materialized2, setModifier);
        // 805306368 marks the tenth argument, the label lambda, as static.
        H_2.f(dismissAction, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(41558401, true, new UpdateDialogKt$UpdateCard$1$1$2$1(dismissLabel), composer, 54), composer, 805306368);
        m2.h_2.a(androidx.compose.foundation.layout.c_2.i(i.a, 8), composer, 6);
        G.d_2 buttonShape = G.e_2.a();
        S_2 defaults = L.f_2.a;
        // The label lambda is again marked static. Default mask 486 leaves the first, fourth and
        // fifth arguments explicit: confirmAction, the e_2 shape and the f_2 colours.
        H_2.a(confirmAction, null, false, buttonShape, L.f_2.a(H_2.g(composer).a, H_2.g(composer).b, 0L, 0L, composer, 12), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-628466252, true, new UpdateDialogKt$UpdateCard$1$1$2$2(confirmLabel), composer, 54), composer, 805306368, 486);
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
