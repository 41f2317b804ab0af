package com.privalio.camera.ui.settings;

import A.A_2;
import A.C_2;
import A.y;

import G2.p_2;

import L.h1_2;
import L.o_2;
import L.q;

import O.i;
import O.n_2;

import U2.k_2;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.privalio.camera.R$string;
import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import java.util.Arrays;
import java.util.Locale;

import app.layout.o6;
import app.layout.p4;

/**
 * Update prompt composables. The card shown depends only on the UpdateUiState subtype. States
 * other than Available, Downloading and Ready draw nothing.
 */
public abstract class UpdateDialogKt {
    /**
     * onDownload is wired to the Available card, onInstall to the Ready card, and onDismiss to
     * both. While Downloading, the dialog gets a no-op dismiss handler instead.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void UpdateDialog(final UpdateUiState state, final T2.a_2 onDownload, final T2.a_2 onInstall, final T2.a_2 onDismiss, Composer $composer, final int $changed) {
        k_2.e(state, "state");
        k_2.e(onDownload, "onDownload");
        k_2.e(onInstall, "onInstall");
        k_2.e(onDismiss, "onDismiss");
        Composer $composer2 = $composer.startRestartGroup(697038178);
        int $dirty = $changed;
        // Each parameter owns three bits of $changed: state uses 2|4|8, onDownload 16|32|64,
        // onInstall 128|256|512 and onDismiss 1024|2048|4096. An argument is compared here only
        // when the caller left its slot at zero. The result is then recorded as 4 (changed) or 2
        // (unchanged).
        if (($changed & 6) == 0) {
            // If the caller set the 8 bit for state, identity comparison is used instead of
            // equals.
            $dirty |= ((($changed & 8) == 0 ? $composer2.changed(state) : $composer2.changedInstance(state)) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer2.changedInstance(onDownload) ? 32 : 16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer2.changedInstance(onInstall) ? 256 : 128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer2.changedInstance(onDismiss) ? 2048 : 1024);
        }
        // 1171 keeps the force bit (1) and each parameter's "unchanged" bit (2, 16, 128, 1024).
        // Equality with 1170 means all four are unchanged and nothing forces a rerun. Only in that
        // case may the body be skipped.
        if (($dirty & 1171) != 1170 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(697038178, $dirty, -1, "com.privalio.camera.ui.settings.UpdateDialog (UpdateDialog.kt:144)");
            }
            // Each branch opens a replace group with its own key. Switching state therefore
            // replaces the previous branch's slots instead of reusing them.
            if (state instanceof UpdateUiState.Available) {
                $composer2.startReplaceGroup(1792501527);
                String title = o6.a($composer2, R$string.update_available);
                String message = ((UpdateUiState.Available) state).getInfo().getVersionName();
                $composer2.startReplaceGroup(1792506272);
                String detailsRaw = ((UpdateUiState.Available) state).getInfo().getNotes();
                // When the notes match the n check, the details line repeats the same
                // update_available text used for the title.
                String details = d3.g_2.n(detailsRaw) ? o6.a($composer2, R$string.update_available) : detailsRaw;
                $composer2.endReplaceGroup();
                String confirmText = o6.a($composer2, R$string.download_update);
                String dismissText = o6.a($composer2, R$string.action_cancel);
                // Shifts onDownload's bits (16..64) left by 12 into UpdateCard's onConfirm slot
                // (65536..262144). Shifts onDismiss's bits left by 9 into its onDismiss slot
                // (524288..2097152). UpdateCard then need not compare them again.
                UpdateCard(title, message, details, confirmText, dismissText, onDownload, onDismiss, $composer2, ($dirty << 12) & 458752 | (($dirty << 9) & 3670016));
                $composer2.endReplaceGroup();
            } else if (state instanceof UpdateUiState.Downloading) {
                $composer2.startReplaceGroup(1792518006);
                $composer2.startReplaceGroup(1792517390);
                // The no-op is stored in the slot table once, so every recomposition passes the
                // same instance to p4.a.
                Object remembered = $composer2.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (remembered == empty) {
                    // Dismiss requests are ignored while a download is running.
                    remembered = (T2.a_2) () -> UpdateDialog$lambda$2$lambda$1();
                    $composer2.updateRememberedValue(remembered);
                }
                T2.a_2 emptyAction = (T2.a_2) remembered;
                $composer2.endReplaceGroup();
                // Same p4.a call shape as in UpdateCard, but the first argument is the no-op
                // rather than onDismiss. 438 puts 3 (static) in each of the first three slots.
                p4.a(emptyAction, new K0.l_2(4), ComposableLambdaKt.rememberComposableLambda(-1870807382, true, new T2.e_2() {
                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return p_2.a;
                    }

                    @Composable
                    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1870807382, changed, -1, "com.privalio.camera.ui.settings.UpdateDialog.<anonymous> (UpdateDialog.kt:160)");
                        }
                        // The card body captures the current state. Its casts to Downloading hold
                        // only because it is built in this branch.
                        UpdateDialogKt.DialogCard(ComposableLambdaKt.rememberComposableLambda(345930101, true, new UpdateDialogKt$UpdateDialog$3$1(state), composer, 54), composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }, $composer2, 54), $composer2, 438, 0);
                $composer2.endReplaceGroup();
            } else if (state instanceof UpdateUiState.Ready) {
                $composer2.startReplaceGroup(1792577409);
                String title = o6.a($composer2, R$string.download_done);
                String message = o6.a($composer2, R$string.install_update);
                String confirmText = o6.a($composer2, R$string.install_update);
                String dismissText = o6.a($composer2, R$string.action_cancel);
                // details is null here, so 384 marks its slot as static. onInstall's and
                // onDismiss's bits are both shifted by 9, into the onConfirm and onDismiss slots.
                UpdateCard(title, message, null, confirmText, dismissText, onInstall, onDismiss, $composer2, 384 | (($dirty << 9) & 458752) | (($dirty << 9) & 3670016));
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-264297556);
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // When the runtime hands back a restart scope, the lambda reruns this function with the
        // original $changed plus bit 1. That bit forces execution instead of a skip.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changed) -> UpdateDialog$lambda$3(state, onDownload, onInstall, onDismiss, $changed, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Dismiss handler used while downloading.
     */
    private static final p_2 UpdateDialog$lambda$2$lambda$1() {
        return p_2.a;
    }

    private static final p_2 UpdateDialog$lambda$3(UpdateUiState state, T2.a_2 onDownload, T2.a_2 onInstall, T2.a_2 onDismiss, int changed, Composer composer, int scopeFlags) {
        UpdateDialog(state, onDownload, onInstall, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return p_2.a;
    }

    /**
     * Shared frame for the downloading card and UpdateCard. Content runs inside a single layout
     * node, so whatever it emits becomes that node's children.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    private static final void DialogCard(final T2.f_2 content, Composer $composer, final int $changed) {
        final int $dirty;
        Composer $composer2 = $composer.startRestartGroup(1494872253);
        // Same change-flag scheme with a single slot. Skipping needs the low two bits to equal 2
        // (unchanged, not forced).
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.changedInstance(content) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($dirty & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1494872253, $dirty, -1, "com.privalio.camera.ui.settings.DialogCard (UpdateDialog.kt:288)");
            }
            G.d_2 shape = G.e_2.b(28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) $composer2.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // 12582912 is 4194304 + 8388608, marking the content lambda's slot as static.
            h1_2.a(null, shape, colorScheme.G, 0L, 0.0F, ComposableLambdaKt.rememberComposableLambda(545955970, true, new T2.e_2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Composer composer, int changed) {
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(545955970, changed, -1, "com.privalio.camera.ui.settings.DialogCard.<anonymous> (UpdateDialog.kt:293)");
                    }
                    O.l_2 padded = a_2.g(i.a, 24, 24);
                    T2.f_2 body = content;
                    A_2 measurePolicy = y.a(A.i.c, O.a_2.o, composer, 0);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
                    O.l_2 materialized = n_2.d(composer, padded);
                    n0.j_2.b.getClass();
                    n0.n_2 constructor = n0.i.b;
                    // A node can be emitted only under an applier. Otherwise invalidApplier
                    // reports the error.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    // A node is created only on first insertion. On recomposition the existing
                    // node is reused, and only changed properties are written.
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
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one. This avoids a redundant write on every recomposition.
                    if (nodeComposer.getInserting() || !k_2.a(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
                        G8.o(keyHash, nodeComposer, keyHash, setApplier);
                    }
                    n0.h_2 setModifier = n0.i.c;
                    Updater.set_impl_2(nodeComposer, materialized, setModifier);
                    // Content runs between node start and endNode, which is what makes its output
                    // children of this node.
                    body.invoke(C_2.a, composer, 6);
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, $composer2, 54), $composer2, 12582912, 121);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changed) -> DialogCard$lambda$5(content, $changed, (Composer) composer, (Integer) changed));
        }
    }

    private static final p_2 DialogCard$lambda$5(T2.f_2 content, int changed, Composer composer, int scopeFlags) {
        DialogCard(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return p_2.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void UpdateCard(final String title, final String message, final String details, final String confirmText, final String dismissText, final T2.a_2 onConfirm, final T2.a_2 onDismiss, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(92367677);
        if (($changed & 6) == 0) {
            $dirty |= ($composer2.changed(title) ? 4 : 2);
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer2.changed(message) ? 32 : 16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer2.changed(details) ? 256 : 128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer2.changed(confirmText) ? 2048 : 1024);
        }
        if (($changed & 24576) == 0) {
            $dirty |= ($composer2.changed(dismissText) ? 16384 : 8192);
        }
        if (($changed & 196608) == 0) {
            $dirty |= ($composer2.changedInstance(onConfirm) ? 131072 : 65536);
        }
        if (($changed & 1572864) == 0) {
            $dirty |= ($composer2.changedInstance(onDismiss) ? 1048576 : 524288);
        }
        if (($dirty & 599187) != 599186 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(92367677, $dirty, -1, "com.privalio.camera.ui.settings.UpdateCard (UpdateDialog.kt:227)");
            }
            p4.a(onDismiss, null, ComposableLambdaKt.rememberComposableLambda(1871306324, true, new T2.e_2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Composer composer, int changed) {
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1871306324, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous> (UpdateDialog.kt:229)");
                    }
                    UpdateDialogKt.DialogCard(ComposableLambdaKt.rememberComposableLambda(1512853673, true, new UpdateDialogKt$UpdateCard$1$1(message, details, title, onDismiss, onConfirm, dismissText, confirmText), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, $composer2, 54), $composer2, (($dirty >> 18) & 14) | 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changed) -> UpdateCard$lambda$4(title, message, details, confirmText, dismissText, onConfirm, onDismiss, $changed, (Composer) composer, (Integer) changed));
        }
    }

    private static final p_2 UpdateCard$lambda$4(String title, String message, String details, String confirmText, String dismissText, T2.a_2 onConfirm, T2.a_2 onDismiss, int changed, Composer composer, int scopeFlags) {
        UpdateCard(title, message, details, confirmText, dismissText, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return p_2.a;
    }

    // Formats a transfer rate as MB/s from 1 MB/s up, as KB/s below that, and as an em dash when unknown.
    static final String formatSpeed(long bytesPerSec) {
        // Zero and negative rates both count as unknown.
        if (bytesPerSec <= 0) {
            return "—";
        }
        // MB uses 1,000,000 bytes but KB uses 1024. So 1,500,000 B/s shows "1.5 MB/s", 999,999 B/s
        // shows "977 KB/s", and 1,000,000 jumps to "1.0 MB/s".
        double mb = bytesPerSec / 1000000.0d;
        if (mb >= 1.0d) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.1f MB/s", Arrays.copyOf(new Object[]{Double.valueOf(mb)}, 1));
        }
        // %.0f rounds half up, so 512 B/s shows "1 KB/s" and anything from 1 to 511 B/s shows "0
        // KB/s".
        return String.format(Locale.US, "%.0f KB/s", Arrays.copyOf(new Object[]{Double.valueOf(bytesPerSec / 1024.0d)}, 1));
    }
}
