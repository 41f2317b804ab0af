/*
 * Chooses and draws the app-update dialog for an UpdateUiState. Available and Ready share
 * UpdateCard, which shows a title, message, optional details and two actions; Downloading shows a
 * progress card that ignores dismiss requests. Both paths place their content inside DialogCard,
 * which supplies the rounded surface and the padded column the content lambdas draw into. Each
 * composable records per-parameter change bits in $dirty, skips its body when all inputs are
 * unchanged and the composer allows it, and registers a restart lambda that calls it again with
 * the same arguments. formatSpeed turns a byte rate into the speed text of the progress card.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.Unit;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

import androidx.compose.ui.res.StringResources_androidKt;

public abstract class UpdateDialogKt {
    /**
     * Maps state to one of three dialogs. onDownload drives the Available confirm button,
     * onInstall the Ready confirm button, and onDismiss the cancel button and dismiss requests of
     * both cards. Any other state draws nothing.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void UpdateDialog(final UpdateUiState state, final Function0 onDownload, final Function0 onInstall, final Function0 onDismiss, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onDownload, "onDownload");
        Intrinsics.checkNotNullParameter(onInstall, "onInstall");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer $composer2 = $composer.startRestartGroup(697038178);
        int $dirty = $changed;
        // When the caller left changed & 6 at zero, state is compared here: 4 marks it changed and
        // 2 unchanged. The 8 bit selects changedInstance instead of changed.
        if (($changed & 6) == 0) {
            $dirty |= ((($changed & 8) == 0 ? $composer2.changed(state) : $composer2.changedInstance(state)) ? 4 : 2);
        }
        // The callbacks use the same scheme in higher slots, always compared by instance:
        // onDownload 32/16, onInstall 256/128 and onDismiss 2048/1024.
        if (($changed & 48) == 0) {
            $dirty |= ($composer2.changedInstance(onDownload) ? 32 : 16);
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer2.changedInstance(onInstall) ? 256 : 128);
        }
        if (($changed & 3072) == 0) {
            $dirty |= ($composer2.changedInstance(onDismiss) ? 2048 : 1024);
        }
        // 1170 is 2 + 16 + 128 + 1024, the four unchanged markers. The body is skipped only when
        // every parameter carries its marker, the 1 bit is clear and the composer is skipping.
        if (($dirty & 1171) != 1170 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(697038178, $dirty, -1, "com.privalio.camera.ui.settings.UpdateDialog (UpdateDialog.kt:144)");
            }
            // Available: the title comes from update_available, the message is the version name,
            // and the confirm action downloads.
            if (state instanceof UpdateUiState.Available) {
                $composer2.startReplaceGroup(1792501527);
                String title = StringResources_androidKt.stringResource(R$string.update_available, $composer2, 0);
                String message = ((UpdateUiState.Available) state).getInfo().getVersionName();
                // The details lookup has its own replace group because stringResource is called
                // only on the blank-notes path.
                $composer2.startReplaceGroup(1792506272);
                String detailsRaw = ((UpdateUiState.Available) state).getInfo().getNotes();
                // When the notes are blank, the details line repeats the same
                // update_available text used for the title.
                String details = StringsKt.isBlank(detailsRaw) ? StringResources_androidKt.stringResource(R$string.update_available, $composer2, 0) : detailsRaw;
                $composer2.endReplaceGroup();
                String confirmText = StringResources_androidKt.stringResource(R$string.download_update, $composer2, 0);
                String dismissText = StringResources_androidKt.stringResource(R$string.action_cancel, $composer2, 0);
                // Change bits are moved into UpdateCard's slots. onDownload's 32 shifted left by
                // 12 is 131072, UpdateCard's onConfirm-changed value, and onDismiss's 2048 shifted
                // left by 9 is 1048576, its onDismiss-changed value. The five string slots get 0
                // and are compared inside UpdateCard.
                UpdateCard(title, message, details, confirmText, dismissText, onDownload, onDismiss, $composer2, ($dirty << 12) & 458752 | (($dirty << 9) & 3670016));
                $composer2.endReplaceGroup();
            } else if (state instanceof UpdateUiState.Downloading) {
                $composer2.startReplaceGroup(1792518006);
                $composer2.startReplaceGroup(1792517390);
                // The no-op is stored in the slot table once, so every recomposition passes the
                // same instance to Dialog.
                Object remembered = $composer2.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (remembered == empty) {
                    // Dismiss requests are ignored while a download is running.
                    remembered = (Function0) () -> UpdateDialog$lambda$2$lambda$1();
                    $composer2.updateRememberedValue(remembered);
                }
                Function0 emptyAction = (Function0) remembered;
                $composer2.endReplaceGroup();
                // Same Dialog call shape as in UpdateCard, but the first argument is the no-op
                // rather than onDismiss. 438 puts 3 (static) in each of the first three slots.
                AndroidDialog_androidKt.Dialog(emptyAction, new DialogProperties(4), ComposableLambdaKt.rememberComposableLambda(-1870807382, true, new Function2() {
                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }

                    @Composable
                    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                    public final void invoke(Composer composer, int changed) {
                        // The dialog content lambda has no receiver, so its skip test masks with 3
                        // and skips only on exactly 2 while the composer is skipping.
                        if ((changed & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1870807382, changed, -1, "com.privalio.camera.ui.settings.UpdateDialog.<anonymous> (UpdateDialog.kt:160)");
                        }
                        // The progress body receives the state captured by this lambda, which is
                        // the Downloading instance that selected this branch.
                        UpdateDialogKt.DialogCard(ComposableLambdaKt.rememberComposableLambda(345930101, true, new UpdateDialogKt$UpdateDialog$3$1(state), composer, 54), composer, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }, $composer2, 54), $composer2, 438, 0);
                $composer2.endReplaceGroup();
            } else if (state instanceof UpdateUiState.Ready) {
                $composer2.startReplaceGroup(1792577409);
                String title = StringResources_androidKt.stringResource(R$string.download_done, $composer2, 0);
                String message = StringResources_androidKt.stringResource(R$string.install_update, $composer2, 0);
                String confirmText = StringResources_androidKt.stringResource(R$string.install_update, $composer2, 0);
                String dismissText = StringResources_androidKt.stringResource(R$string.action_cancel, $composer2, 0);
                // 384 fills the details slot, so UpdateCard does not compare the null details and
                // treats them as unchanged, since 384 & 599187 is 128. onInstall's 256 shifted
                // left by 9 lands as 131072 in the onConfirm slot.
                UpdateCard(title, message, null, confirmText, dismissText, onInstall, onDismiss, $composer2, 384 | (($dirty << 9) & 458752) | (($dirty << 9) & 3670016));
                $composer2.endReplaceGroup();
            } else {
                // Any other state subtype opens an empty group and shows no dialog.
                $composer2.startReplaceGroup(-264297556);
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A non-null scope gets a lambda that reruns UpdateDialog with the captured arguments
        // whenever this group must recompose.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer, changed) -> UpdateDialog$lambda$3(state, onDownload, onInstall, onDismiss, $changed, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Body of the remembered no-op dismiss handler. It returns Unit and does nothing else.
     */
    private static final Unit UpdateDialog$lambda$2$lambda$1() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry. It calls UpdateDialog again with the original $changed plus the 1 bit, passed
     * through updateChangedFlags.
     */
    private static final Unit UpdateDialog$lambda$3(UpdateUiState state, Function0 onDownload, Function0 onInstall, Function0 onDismiss, int changed, Composer composer, int scopeFlags) {
        UpdateDialog(state, onDownload, onInstall, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Wraps any content lambda in a surface with the shape from RoundedCornerShapeKt.b(28) and
     * colour G, then in a column built from the padded modifier. content is invoked with
     * ColumnScopeInstance as receiver.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    private static final void DialogCard(final Function3 content, Composer $composer, final int $changed) {
        final int $dirty;
        Composer $composer2 = $composer.startRestartGroup(1494872253);
        // Only the content lambda is tracked: 4 if a different instance arrives and 2 if it is the
        // same one.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.changedInstance(content) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // The body is skipped when content is marked unchanged, masking to 2 under 3, and the
        // composer is skipping.
        if (($dirty & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1494872253, $dirty, -1, "com.privalio.camera.ui.settings.DialogCard (UpdateDialog.kt:288)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.b(28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            // The colour scheme is read from its composition local, and only colour G is used for
            // the surface.
            ColorScheme colorScheme = (ColorScheme) $composer2.consume(ColorSchemeKt.getLocalColorScheme());
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            SurfaceKt.a(null, shape, colorScheme.G, 0L, 0.0F, ComposableLambdaKt.rememberComposableLambda(545955970, true, new Function2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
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
                    Modifier padded = PaddingKt.g(Modifier.Companion, 24, 24);
                    Function3 body = content;
                    // Top arrangement with Start alignment stacks the content's children downward
                    // from the start edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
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
                    if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
                        G8.o(keyHash, nodeComposer, keyHash, setApplier);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set_impl_2(nodeComposer, materialized, setModifier);
                    // content runs after the node setup and before endNode, so everything it emits
                    // becomes a child of this column.
                    body.invoke(ColumnScopeInstance.INSTANCE, composer, 6);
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

    /**
     * Restart entry for DialogCard. It reruns it with the same content and the original $changed
     * plus the 1 bit.
     */
    private static final Unit DialogCard$lambda$5(Function3 content, int changed, Composer composer, int scopeFlags) {
        DialogCard(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Opens a Dialog whose dismiss request calls onDismiss and whose content is DialogCard holding
     * the card body built from all seven arguments.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void UpdateCard(final String title, final String message, final String details, final String confirmText, final String dismissText, final Function0 onConfirm, final Function0 onDismiss, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(92367677);
        // Seven two-bit change results follow, from mask 6 for title up to 1572864 for onDismiss.
        // Strings are compared with changed and callbacks with changedInstance.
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
        // 599186 is the sum of the seven unchanged markers: 2, 16, 128, 1024, 8192, 65536 and
        // 524288. The body is skipped only when all of them match, the 1 bit is clear and the
        // composer is skipping.
        if (($dirty & 599187) != 599186 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(92367677, $dirty, -1, "com.privalio.camera.ui.settings.UpdateCard (UpdateDialog.kt:227)");
            }
            // ($dirty >> 18) & 14 moves onDismiss's change bits into Dialog's first slot. For
            // example, 1048576 >> 18 is 4, the changed marker.
            AndroidDialog_androidKt.Dialog(onDismiss, null, ComposableLambdaKt.rememberComposableLambda(1871306324, true, new Function2() {
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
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
                    // A new body instance is built from the current arguments each time this
                    // lambda runs and is remembered under key 1512853673, the trace key inside
                    // UpdateDialogKt$UpdateCard$1$1.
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

    /**
     * Restart entry for UpdateCard. It reruns it with the captured arguments and the original
     * $changed plus the 1 bit.
     */
    private static final Unit UpdateCard$lambda$4(String title, String message, String details, String confirmText, String dismissText, Function0 onConfirm, Function0 onDismiss, int changed, Composer composer, int scopeFlags) {
        UpdateCard(title, message, details, confirmText, dismissText, onConfirm, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // Formats a transfer rate as MB/s from 1 MB/s up, as KB/s below that, and as an em dash when unknown.
    static final String formatSpeed(long bytesPerSec) {
        // Zero and every negative rate return the dash before any division happens.
        if (bytesPerSec <= 0) {
            return "—";
        }
        // Decimal megabytes: 1,500,000 gives 1.5 and prints "1.5 MB/s", while 999,999 gives
        // 0.999999 and falls through to the KB branch.
        double mb = bytesPerSec / 1000000.0d;
        if (mb >= 1.0d) {
            // Locale.US keeps a period as the decimal separator whatever the device locale is. The
            // one-element array supplies the varargs.
            return String.format(Locale.US, "%.1f MB/s", Arrays.copyOf(new Object[]{Double.valueOf(mb)}, 1));
        }
        // Below that threshold the rate is divided by 1024 and rounded to a whole number. 999,999
        // gives about 976.6, printed as "977 KB/s", and 500 prints as "0 KB/s".
        return String.format(Locale.US, "%.0f KB/s", Arrays.copyOf(new Object[]{Double.valueOf(bytesPerSec / 1024.0d)}, 1));
    }
}
