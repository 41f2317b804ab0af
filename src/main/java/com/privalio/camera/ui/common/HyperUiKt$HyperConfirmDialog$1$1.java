/*
 * Builds the body of a confirmation dialog as a composable lambda: a column with the title text, a
 * spacer, the message text, another spacer and a full-width row of two buttons. The seven values
 * captured in the constructor feed this tree. The first button runs onDismiss and shows
 * dismissText, and the second runs onConfirm and shows confirmText. The destructive flag picks
 * which color-scheme fields the second button uses. The column node is opened first and the row
 * node inside it, and the two endNode calls at the end close them in reverse order.
 */
package com.privalio.camera.ui.common;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable lambda object called with a Composer and the changed-flags int; it keeps every dialog
 * parameter it needs in final fields, so nothing else is read at composition time.
 */
final class HyperUiKt$HyperConfirmDialog$1$1 implements Function2 {

    /**
     * Shown as the first text in the column; the message below is the second.
     */
    final String $title;

    final String $message;

    /**
     * Handed, without wrapping, as the click callback of the first button in the row.
     */
    final Function0 $onDismiss;

    /**
     * Click callback of the second, filled button; destructive decides which pair of color-scheme
     * fields that button uses.
     */
    final Function0 $onConfirm;
    final boolean $destructive;
    /**
     * Label of the first button; confirmText below labels the second one.
     */
    final String $dismissText;

    final String $confirmText;

    /**
     * Stores the arguments exactly as given, with no null checks, so a null label reaches the text
     * calls unchanged.
     */
    public HyperUiKt$HyperConfirmDialog$1$1(String title, String message, Function0 onDismiss, Function0 onConfirm, boolean destructive, String dismissText, String confirmText) {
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
        // Bridges the untyped call to the typed composable and always returns Unit.INSTANCE.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int i) {
        // When the low two bits of i equal 2 and the composer reports it may skip, the whole tree
        // is skipped in the else branch; any other combination composes it again.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active, and the matching traceEventEnd sits
                // after both endNode calls.
                ComposerKt.traceEventStart(1640166786, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous> (HyperUi.kt:474)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // 24 is passed three times to the padding call, with 16 as the fourth value, and is
            // reused for the spacer before the button row.
            float largeSpacing = 24;
            Modifier paddedModifier = PaddingKt.i(modifier, largeSpacing, largeSpacing, largeSpacing, 16);
            // Copies the fields into locals so that the button lambdas below capture plain values.
            String title = this.$title;
            String message = this.$message;
            Function0 onDismiss = this.$onDismiss;
            Function0 onConfirm = this.$onConfirm;
            boolean destructive = this.$destructive;
            String dismissText = this.$dismissText;
            String confirmText = this.$confirmText;
            // Column holding the title, the message and the button row
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The key hash, the composition locals and the materialized modifier are all read
            // before the node is opened, because they are applied to that node right after.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The node can only be emitted into a UI applier; without one, invalidApplier is
            // called before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition (inserting) a new layout node is built from the factory,
            // while on later passes the existing node is reused. Every start here needs the
            // matching endNode further down.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer columnComposer = Updater.constructor_impl(composer);
            // Pushes the measure policy, the locals, the key hash and the modifier into the column
            // node.
            Updater.set_impl_2(columnComposer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set_impl_2(columnComposer, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            // The key hash is written only when the node is new or the remembered hash differs.
            // For example, on the first pass inserting is true and the hash is stored, and a later
            // pass with the same hash writes nothing.
            if (columnComposer.getInserting() || !Intrinsics.areEqual(columnComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                G8.o(compositeKeyHash, columnComposer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            Updater.set_impl_2(columnComposer, columnModifier, ComposeUiNode.Companion.getSetModifier());
            // The title uses the theme's titleLarge style, and its color is read from the theme's
            // color scheme.
            TextKt.b(title, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge(), composer, 0, 0, 65530);
            // A spacer built from 12 separates title and message, and the one below, built from
            // 24, separates the message from the buttons.
            SpacerKt.Spacer(SizeKt.c(modifier, 12), composer, 6);
            TextKt.b(message, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(), composer, 0, 0, 65530);
            SpacerKt.Spacer(SizeKt.c(modifier, largeSpacing), composer, 6);
            // A fraction of 1.0f makes the button row take the column's full width.
            Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
            // Full-width row with the dismiss and confirm buttons
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), Alignment.Companion.getTop(), composer, 6);
            // Same emit sequence as for the column, repeated for the row node, which nests inside
            // the still-open column.
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowComposer = D.p_2.g(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy(), currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            // As for the column, the row's key hash is written only on insert or when it changed.
            if (rowComposer.getInserting() || !Intrinsics.areEqual(rowComposer.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                G8.o(compositeKeyHash2, rowComposer, compositeKeyHash2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            }
            Updater.set_impl_2(rowComposer, materializedRowModifier, ComposeUiNode.Companion.getSetModifier());
            // First button: its click runs onDismiss, and its content lambda is remembered under a
            // fixed key so it survives recomposition.
            ButtonKt.f(onDismiss, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-660573237, true, new Function3() {
                @Override
                public Object invoke(Object scope, Object composerArg, Object changed) {
                    invoke((RowScope) scope, (Composer) composerArg, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(RowScope buttonScope, Composer composer2, int i) {
                    // The null check names the receiver $this$TextButton, so this content runs
                    // inside a text-button row scope.
                    Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                    // Skipping rule for the content lambda: skip when the masked flags equal 16
                    // and the composer may skip.
                    if ((i & 17) != 16 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-660573237, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HyperUi.kt:492)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                        }
                        // Reads the color scheme and typography straight from their composition
                        // locals, each read wrapped in its own trace event.
                        ColorScheme colorScheme = (ColorScheme) composer2.consume(ColorSchemeKt.getLocalColorScheme());
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        long textColor = colorScheme.a;
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        Typography typography = (Typography) composer2.consume(TypographyKt.getLocalTypography());
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        // Dismiss label with the labelLarge style and the color taken from field a
                        // of the scheme.
                        TextKt.b(dismissText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer2, 0, 0, 65530);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                }
            }, composer, 54), composer, 805306368);
            // A spacer built from 8 separates the two buttons.
            SpacerKt.Spacer(SizeKt.i(modifier, 8), composer, 6);
            // The confirm button gets the circle shape.
            RoundedCornerShape buttonShapes = RoundedCornerShapeKt.getCircleShape();
            ButtonDefaults buttonDefaultsHolder = ButtonDefaults.INSTANCE;
            long containerColor;
            // Each branch reads the color inside its own replace group with a distinct key, so
            // flipping destructive between compositions swaps groups cleanly.
            if (destructive) {
                composer.startReplaceGroup(-463611687);
                containerColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).w;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-463511433);
                containerColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a;
                composer.endReplaceGroup();
            }
            long contentColor;
            // The content color follows the same flag: fields w and x when destructive, a and b
            // otherwise.
            if (destructive) {
                composer.startReplaceGroup(-463353705);
                contentColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).x;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-463251467);
                contentColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).b;
                composer.endReplaceGroup();
            }
            // Second button: its click runs onConfirm, with the chosen shape and the two colors
            // passed to the ButtonDefaults call.
            ButtonKt.Button(onConfirm, null, false, buttonShapes, ButtonDefaults.a(containerColor, contentColor, 0L, 0L, composer, 12), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1967461512, true, new Function3() {
                @Override
                public Object invoke(Object scope, Object composerArg, Object changed) {
                    invoke((RowScope) scope, (Composer) composerArg, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(RowScope buttonScope, Composer composer2, int i) {
                    // The receiver name here is $this$Button, matching the filled button.
                    Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                    if ((i & 17) != 16 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1967461512, i, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HyperUi.kt:515)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                        }
                        Typography typography = (Typography) composer2.consume(TypographyKt.getLocalTypography());
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        // Unlike the other text calls, no color is passed here (0L) and the mask
                        // is 65534 instead of 65530; only labelLarge is set.
                        TextKt.b(confirmText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer2, 0, 0, 65534);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                }
            }, composer, 54), composer, 805306368, 486);
            // The first endNode closes the row and the second closes the column, mirroring the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and skipping is allowed, so the group's previous content is kept as
            // is.
            composer.skipToGroupEnd();
        }
    }
}
