/*
 * Builds the body of the update card inside DialogCard's column: a header row with the refresh
 * icon and title, the message, optional details, and an end-aligned row with the dismiss and
 * confirm actions. UpdateCard passes all seven strings and callbacks into the constructor, and
 * invoke only reads them. Each row is a layout node opened by startReusableNode and closed by
 * endNode, and whatever is composed between those calls becomes that node's children, so that
 * order must be kept. The two action labels are delegated to the $2$1 and $2$2 classes.
 */
package com.privalio.camera.ui.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.Unit;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

final class UpdateDialogKt$UpdateCard$1$1 implements Function3 {
    final String confirmText;
    /**
     * May be null. invoke renders it only when it is non-null and not blank.
     */
    final String details;
    final String dismissText;
    final String message;
    /**
     * Confirm callback handed to ButtonKt.a. UpdateDialog passes onDownload for the Available card
     * and onInstall for the Ready card.
     */
    final Function0 onConfirm;
    /**
     * UpdateCard also gives this same callback to Dialog, so both the dismiss button and a dialog
     * dismiss request reach it.
     */
    final Function0 onDismiss;
    final String title;

    public UpdateDialogKt$UpdateCard$1$1(String message, String details, String title, Function0 onDismiss, Function0 onConfirm, String dismissText, String confirmText) {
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
        invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(ColumnScope dialogCardScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(dialogCardScope, "$this$DialogCard");
        // Skips the whole card body only when changed & 17 equals 16 and the composer reports
        // skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1512853673, changed, -1, "com.privalio.camera.ui.settings.UpdateCard.<anonymous>.<anonymous> (UpdateDialog.kt:230)");
        }
        // Header row: refresh icon and title.
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        String titleText = this.title;
        // Start arrangement with centred vertical alignment keeps the icon, spacer and title in
        // order from the start edge on one centre line.
        MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new node is created from the constructor. On recomposition
        // useNode takes the node already in the slot table, so the setters below update it instead
        // of replacing it.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = Updater.constructor_impl(composer);
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Updater.set_impl_2(nodeComposer, headerPolicy, setMeasurePolicy);
        Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Updater.set_impl_2(nodeComposer, map, setCompositionLocals);
        Function2 setApplier = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The composite key hash is pushed to the node only when inserting or when it differs from
        // the value remembered in the slot table, so an unchanged hash causes no update.
        if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(keyHash))) {
            G8.o(keyHash, nodeComposer, keyHash, setApplier);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        Updater.set_impl_2(nodeComposer, materialized, setModifier);
        ImageVector refresh = PrivalioIcons.INSTANCE.getRefresh();
        // The icon is tinted with colour a; the title below uses colour q of the same scheme.
        long color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a;
        IconKt.a(refresh, null, SizeKt.g(Modifier.Companion, 22), color, composer, 438, 0);
        SpacerKt.Spacer(SizeKt.i(Modifier.Companion, 12), composer, 6);
        TextKt.b(titleText, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge(), composer, 0, 0, 65530);
        // Closes the header row node. The message, spacers and details that follow are children of
        // DialogCard's column, not of this row.
        composer.endNode();
        SpacerKt.Spacer(SizeKt.c(Modifier.Companion, 14), composer, 6);
        TextKt.b(this.message, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 0, 0, 65530);
        // The replace group wraps the optional details, so the slots for the later spacer and
        // action row stay in the same place whether the details are shown or not.
        composer.startReplaceGroup(1490948780);
        String detailsText = this.details;
        // Null details, as passed for the Ready card, or blank details skip both the details text
        // and the spacer before it.
        if (detailsText != null && !StringsKt.isBlank(detailsText)) {
            SpacerKt.Spacer(SizeKt.c(Modifier.Companion, 10), composer, 6);
            TextKt.b(this.details, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(), composer, 0, 0, 65530);
        }
        composer.endReplaceGroup();
        // This 20 spacer lies outside the replace group, so it always precedes the action row,
        // with or without details.
        SpacerKt.Spacer(SizeKt.c(Modifier.Companion, 20), composer, 6);
        // Action row: dismiss and confirm buttons.
        Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getEnd();
        Function0 dismissAction = this.onDismiss;
        Function0 confirmAction = this.onConfirm;
        String dismissLabel = this.dismissText;
        String confirmLabel = this.confirmText;
        // A full-width row with End arrangement packs both actions against the end edge, with
        // dismiss first and confirm second.
        MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composer, 6);
        int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap map2 = composer.getCurrentCompositionLocalMap();
        Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, fullWidth);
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
        // They are the same shared ComposeUiNode.Companion values.
        Composer rowComposer = D.p_2.g(composer, buttonsPolicy, setMeasurePolicy, map2, setCompositionLocals);
        if (rowComposer.getInserting() || !Intrinsics.areEqual(rowComposer.rememberedValue(), Integer.valueOf(keyHash2))) {
            G8.o(keyHash2, rowComposer, keyHash2, setApplier);
        }
        Updater.set_impl_2(rowComposer, materialized2, setModifier);
        // Dismiss action. A new label instance carrying dismissLabel is created each time this
        // body runs and is remembered under key 41558401, the trace key used inside
        // UpdateDialogKt$UpdateCard$1$1$2$1.
        ButtonKt.f(dismissAction, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(41558401, true, new UpdateDialogKt$UpdateCard$1$1$2$1(dismissLabel), composer, 54), composer, 805306368);
        SpacerKt.Spacer(SizeKt.i(Modifier.Companion, 8), composer, 6);
        RoundedCornerShape buttonShape = RoundedCornerShapeKt.getCircleShape();
        ButtonDefaults defaults = ButtonDefaults.INSTANCE;
        // The label lambda is again marked static. Default mask 486 leaves the first, fourth and
        // fifth arguments explicit: confirmAction, the circle shape and the button colours.
        ButtonKt.a(confirmAction, null, false, buttonShape, ButtonDefaults.a(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).b, 0L, 0L, composer, 12), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-628466252, true, new UpdateDialogKt$UpdateCard$1$1$2$2(confirmLabel), composer, 54), composer, 805306368, 486);
        // Closes the action row node, which is the last child the card body adds to the column.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
