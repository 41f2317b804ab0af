package com.privalio.camera.ui.common;

import A.A_2;
import A.S_2;
import A.W_2;
import A.Y_2;
import A.Z_2;
import A.y;

import G.d_2;

import G2.p_2;

import L.H_2;
import L.f_2;
import L.l1_2;
import L.o_2;
import L.q;
import L.r1_2;
import L.s1_2;

import O.l_2;
import O.n_2;

import T2.a_2;
import T2.e_2;

import U2.k_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import n0.j_2;

/**
 * This is the content of the confirm dialog: a padded column with the title, the message and a
 * full-width row holding the dismiss and confirm buttons.
 */
final class HyperUiKt$HyperConfirmDialog$1$1 implements e_2 {

    final String $title;

    final String $message;

    final a_2 $onDismiss;

    final a_2 $onConfirm;
    final boolean $destructive;
    final String $dismissText;

    final String $confirmText;

    /**
     * All texts, callbacks and the destructive flag are fixed per instance. A dialog with
     * different values needs a new instance.
     */
    public HyperUiKt$HyperConfirmDialog$1$1(String title, String message, a_2 onDismiss, a_2 onConfirm, boolean destructive, String dismissText, String confirmText) {
        this.$title = title;
        this.$message = message;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$destructive = destructive;
        this.$dismissText = dismissText;
        this.$confirmText = confirmText;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bridges the untyped call to the typed composable and always returns p_2.a.
        invoke((Composer) composer, ((Number) changed).intValue());
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1640166786, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous> (HyperUi.kt:474)");
            }
            O.i modifier = O.i.a;
            float largeSpacing = 24;
            // The content gets 24 of padding on three sides and 16 on the last.
            l_2 paddedModifier = PaddingKt.i(modifier, largeSpacing, largeSpacing, largeSpacing, 16);
            // The captured values are copied into locals so the nested button lambdas below read
            // them directly.
            String title = this.$title;
            String message = this.$message;
            a_2 onDismiss = this.$onDismiss;
            a_2 onConfirm = this.$onConfirm;
            boolean destructive = this.$destructive;
            String dismissText = this.$dismissText;
            String confirmText = this.$confirmText;
            // Column holding the title, the message and the button row
            A_2 columnPolicy = y.a(A.i.c, O.a_2.o, composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            l_2 columnModifier = n_2.d(composer, paddedModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            // The node factory needs a working applier, so this check runs before any node is
            // started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created. On recomposition the existing
            // node is reused, so later updates apply to that node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer columnComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(columnComposer, columnPolicy, n0.i.e);
            Updater.set_impl_2(columnComposer, currentCompositionLocalMap, n0.i.d);
            // The composite key hash is written when the node is new or when the stored value
            // differs from the current hash. An unchanged hash causes no write.
            if (columnComposer.getInserting() || !k_2.a(columnComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                G8.o(compositeKeyHash, columnComposer, compositeKeyHash, n0.i.f);
            }
            Updater.set_impl_2(columnComposer, columnModifier, n0.i.c);
            l1_2.b(title, null, H_2.g(composer).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).g, composer, 0, 0, 65530);
            m2.h_2.a(SizeKt.c(modifier, 12), composer, 6);
            l1_2.b(message, null, H_2.g(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, H_2.h(composer).k, composer, 0, 0, 65530);
            m2.h_2.a(SizeKt.c(modifier, largeSpacing), composer, 6);
            l_2 rowModifier = SizeKt.b(modifier, 1.0f);
            // Full-width row with the dismiss and confirm buttons
            Y_2 rowPolicy = W_2.a(A.i.b, O.a_2.l, composer, 6);
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            l_2 materializedRowModifier = n_2.d(composer, rowModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowComposer = D.p_2.g(composer, rowPolicy, n0.i.e, currentCompositionLocalMap2, n0.i.d);
            // Same rule as the column, applied to the row's own key hash.
            if (rowComposer.getInserting() || !k_2.a(rowComposer.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                G8.o(compositeKeyHash2, rowComposer, compositeKeyHash2, n0.i.f);
            }
            Updater.set_impl_2(rowComposer, materializedRowModifier, n0.i.c);
            // The first child of the row is the dismiss button, wired to onDismiss. The confirm
            // button follows, so the dismiss action is always laid out before confirm.
            H_2.f(onDismiss, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-660573237, true, new T2.f_2() {
                @Override
                public Object invoke(Object scope, Object composerArg, Object changed) {
                    invoke((Z_2) scope, (Composer) composerArg, ((Number) changed).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Z_2 buttonScope, Composer composer2, int i) {
                    k_2.e(buttonScope, "$this$TextButton");
                    // The same skip rule applies here with this lambda's own flag mask. The
                    // dismiss label is rebuilt only when its inputs may have changed or skipping
                    // is not allowed.
                    if ((i & 17) != 16 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-660573237, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HyperUi.kt:492)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                        }
                        o_2 colorScheme = (o_2) composer2.consume(q.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        // The dismiss label takes its color straight from the theme's color
                        // scheme, not from a button color setting.
                        long textColor = colorScheme.a;
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        r1_2 typography = (r1_2) composer2.consume(s1_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        l1_2.b(dismissText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer2, 0, 0, 65530);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                }
            }, composer, 54), composer, 805306368);
            m2.h_2.a(SizeKt.i(modifier, 8), composer, 6);
            d_2 buttonShapes = G.e_2.a;
            S_2 buttonDefaultsHolder = f_2.a;
            long containerColor;
            // Each branch opens its own replace group with a distinct key. Toggling destructive
            // swaps one group for another instead of reusing the other branch's slots.
            if (destructive) {
                composer.startReplaceGroup(-463611687);
                containerColor = H_2.g(composer).w;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-463511433);
                containerColor = H_2.g(composer).a;
                composer.endReplaceGroup();
            }
            long contentColor;
            // Content color is chosen in a separate pair of groups, so container and content
            // colors always come from the same destructive flag.
            if (destructive) {
                composer.startReplaceGroup(-463353705);
                contentColor = H_2.g(composer).x;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-463251467);
                contentColor = H_2.g(composer).b;
                composer.endReplaceGroup();
            }
            // The confirm button runs onConfirm. Its colors depend only on destructive, and its
            // label passes no color of its own.
            H_2.a(onConfirm, null, false, buttonShapes, f_2.a(containerColor, contentColor, 0L, 0L, composer, 12), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1967461512, true, new T2.f_2() {
                @Override
                public Object invoke(Object scope, Object composerArg, Object changed) {
                    invoke((Z_2) scope, (Composer) composerArg, ((Number) changed).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Z_2 buttonScope, Composer composer2, int i) {
                    k_2.e(buttonScope, "$this$Button");
                    if ((i & 17) != 16 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1967461512, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HyperUi.kt:515)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        r1_2 typography = (r1_2) composer2.consume(s1_2.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        l1_2.b(confirmText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer2, 0, 0, 65534);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                }
            }, composer, 54), composer, 805306368, 486);
            // These two node closes must match the two startReusableNode calls in reverse order:
            // first the row, then the column. Dropping or reordering one leaves the slot table
            // unbalanced.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
