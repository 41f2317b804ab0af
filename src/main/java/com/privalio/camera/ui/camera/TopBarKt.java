/*
 * Builds the camera screen's top bar as Compose UI from a CameraUiState. TopBar emits one outer
 * node holding LeicaMark, two m2.h_2.a elements, FlashLabel and an inner node with five
 * LeicaIconButton calls, two of them inside content lambdas gated by a capture-mode condition.
 * Each composable follows one pattern: open a restart group, fold per-argument change checks into
 * a bit field, skip when nothing changed and the composer allows it, otherwise emit nodes, then
 * register a lambda that re-enters it through a restart helper. State is only read here; user taps
 * leave through the callback arguments. Press feedback relies on a remembered z.i instance and
 * animated State objects read through small getter helpers.
 */
package com.privalio.camera.ui.camera;

import A.W_2;
import A.Y_2;
import A.Z_2;
import A.i0_2;
import A.k0;
import A.l0_2;

import G2.p_2;

import L.D_2;
import L.l1_2;
import L.r1_2;
import L.s1_2;

import O.n_2;

import T2.c_2;
import T2.f_2;

import V.B_2;
import V.N_2;
import V.q;
import V.v_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.privalio.camera.R$string;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.camera.core.CaptureMode;
import com.privalio.camera.camera.core.FlashMode;
import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.common.PrivalioIcons;
import com.privalio.camera.ui.theme.Leica;
import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import java.util.WeakHashMap;

import l0.F_2;

import app.layout.I4;
import app.layout.Q6;
import app.layout.o6;
import app.layout.v6;
import app.layout.x_2;

import u.H_2;
import u.U_2;

import v.A_2;
import v.G_2;
import v.n0_2;

/**
 * Top bar: a pulsing mark and the flash control on the left (its text label is left out in
 * compact mode), icon buttons for photo aspect, auto composition, super resolution, settings
 * and hiding the controls on the right. Icon buttons are white, red when selected, and shrink
 * slightly while pressed.
 */
public abstract class TopBarKt {
    /**
     * defaults marks omitted arguments bit by bit, with 0x100 for modifier and 0x200 for compact.
     * changed packs caller-known change state into three-bit slots starting at bit 1: bits 1–3 for
     * state, 4–6 for onFlashToggle and so on upward, so compact sits at bits 28–30. An omitted
     * modifier becomes O.i.a and an omitted compact becomes false, but only on the path that
     * composes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TopBar(CameraUiState state, T2.a_2 onFlashToggle, T2.a_2 onTorchToggle,
            T2.a_2 onAspectToggle, T2.a_2 onAutoCompositionToggle, T2.a_2 onSuperResToggle, T2.a_2 onSettings,
            T2.a_2 onHideControls, O.l_2 modifier, boolean compact, Composer composer, int changed, int defaults) {
        int iChanged = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1003344973);
        // Each block fills one argument's slot. It writes 6 when the argument is defaulted.
        // Otherwise, unless the caller already filled the slot, it writes 4 when the composer
        // reports a new value and 2 when it reports the same one. For onFlashToggle these become
        // 0x30, 32 and 16, the same values moved up three bits.
        if ((defaults & 1) != 0) {
            iChanged = changed | 6;
        } else if ((changed & 6) == 0) {
            iChanged = changed | (composerStartRestartGroup.changedInstance(state) ? 4 : 2);
        }
        if ((defaults & 2) != 0) {
            iChanged |= 0x30;
        } else if ((changed & 0x30) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onFlashToggle) ? 32 : 16;
        }
        if ((defaults & 8) != 0) {
            iChanged |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onAspectToggle) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            iChanged |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onAutoCompositionToggle) ? 16384 : 8192;
        }
        if ((0x20 & defaults) != 0) {
            iChanged |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onSuperResToggle) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            iChanged |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onSettings) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            iChanged |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onHideControls) ? 8388608 : 4194304;
        }
        int modifierDefaulted = defaults & 0x100;
        O.l_2 actualModifier;
        // actualModifier keeps the passed value on both branches so the restart lambda has a value
        // even when the body is skipped. O.i.a is substituted only just before composing.
        if (modifierDefaulted != 0) {
            iChanged |= 0x6000000;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            if ((changed & 0x6000000) == 0) {
                iChanged |= composerStartRestartGroup.changed(modifier) ? 67108864 : 33554432;
            }
        }
        int compactDefaulted = defaults & 0x200;
        if (compactDefaulted != 0) {
            iChanged |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            iChanged |= composerStartRestartGroup.changed(compact) ? 536870912 : 268435456;
        }
        // The mask keeps bit 0 and the low bit of every checked slot, and 306783250 equals the
        // mask without bit 0. The test passes only when bit 0 is clear and every slot holds 2 or
        // 6, never 4. For example, a changed state gives 4 in bits 1–3, clears bit 1 and forces a
        // full recomposition. Slot bits 7–9 are not in the mask.
        if ((iChanged & 0x12492413) == 306783250 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            O.l_2 modifierCompanion = O.i.a;
            if (modifierDefaulted != 0) {
                actualModifier = modifierCompanion;
            }
            if (compactDefaulted != 0) {
                compact = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1003344973, iChanged, -1, "com.privalio.camera.ui.camera.TopBar (TopBar.kt:75)");
            }
            O.l_2 fillWidth = androidx.compose.foundation.layout.c_2.b(actualModifier, 1.0F);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-49441252, 6, -1,
                        "androidx.compose.foundation.layout.<get-safeDrawing> (WindowInsets.android.kt:234)");
            }
            WeakHashMap insetsViewMap = i0_2.v;
            i0_2 insetsHolder = A.b_2.e(composerStartRestartGroup);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            int sides = x_2.e | 0x10;
            A.N_2 limitedInsets = new A.N_2(insetsHolder.k, sides);
            m0.g_2 insetsLayoutValue = l0_2.a;
            // Compact mode passes 22 and 8 to a_2.g; the regular mode passes 18 and 14. The inset
            // modifier is applied to fillWidth before this padding.
            O.l_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(n_2.b(fillWidth, new k0(limitedInsets, 0)),
                    compact ? (float) 22 : 18, compact ? (float) 8 : 14);
            O.c_2 centerVertically = O.a_2.m;
            Y_2 measurePolicyCreate = W_2.a(A.i.a, centerVertically, composerStartRestartGroup, 48);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            O.l_2 modifierMaterialize = n_2.d(composerStartRestartGroup, paddedModifier);
            n0.n_2 constructor = n0.i.b;
            // A missing applier reaches invalidApplier before any node is started, so no
            // half-built node is left open.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a node is created with n0.i.b. On later passes the existing
            // node is reused, so the setters below only run their updates.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            n0.h_2 setMeasurePolicy = n0.i.e;
            Updater.set_impl_2(composerConstructor_impl, measurePolicyCreate, setMeasurePolicy);
            n0.h_2 setCompositionLocals = n0.i.d;
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, setCompositionLocals);
            n0.h_2 setCompositeKeyHash = n0.i.f;
            // The composite key hash is written when the node is new or when the remembered value
            // no longer equals the current hash; an unchanged hash costs no write.
            if (composerConstructor_impl.getInserting()
                    || !U2.k_2.a(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                G8.o(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            n0.h_2 setModifier = n0.i.c;
            Updater.set_impl_2(composerConstructor_impl, modifierMaterialize, setModifier);
            // The mark counts as active when the torch is on or the flash mode is anything but
            // OFF, so AUTO also makes it active.
            LeicaMark(state.getTorchEnabled() || state.getFlashMode() != FlashMode.OFF, composerStartRestartGroup, 0);
            m2.h_2.a(androidx.compose.foundation.layout.c_2.i(modifierCompanion, 10), composerStartRestartGroup, 6);
            // FlashLabel's slots line up with TopBar's for its first two arguments, so bits 1–6
            // (mask 0x7e) pass through unchanged. compact's slot, bits 28–30, shifts right by 21
            // to bits 7–9 (mask 0x380), which is FlashLabel's third slot.
            FlashLabel(state, onFlashToggle, compact, composerStartRestartGroup, iChanged & 0x7e | iChanged >> 21 & 0x380);
            m2.h_2.a(Z_2.a(), composerStartRestartGroup, 0);
            // The right-hand group gets 14 between items in compact mode and 18 otherwise. It
            // opens a second node inside the outer one, reusing the same constructor and setters.
            float spacing = compact ? 14 : 18;
            Y_2 measurePolicyCreate2 = W_2.a(new A.f_2(spacing), centerVertically, composerStartRestartGroup, 48);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            O.l_2 modifierMaterialize2 = n_2.d(composerStartRestartGroup, modifierCompanion);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerCreateUpdater = D.p_2.g(composerStartRestartGroup, measurePolicyCreate2, setMeasurePolicy,
                    currentCompositionLocalMap2, setCompositionLocals);
            if (composerCreateUpdater.getInserting()
                    || !U2.k_2.a(composerCreateUpdater.rememberedValue(), currentCompositeKeyHash2)) {
                G8.o(currentCompositeKeyHash2, composerCreateUpdater, currentCompositeKeyHash2, setCompositeKeyHash);
            }
            Updater.set_impl_2(composerCreateUpdater, modifierMaterialize2, setModifier);
            // The aspect button is supplied as a content lambda with the condition mode != VIDEO,
            // so it is present in every mode except VIDEO. 180 and 150 are passed to the two
            // v.d_2.m specs.
            androidx.compose.animation.a_2.c(state.getMode() != CaptureMode.VIDEO, null,
                    H_2.a(v.d_2.m(180, 0, null, 6), 2), H_2.b(v.d_2.m(150, 0, null, 6), 2), null,
                    ComposableLambdaKt.rememberComposableLambda(-294236589, true, new f_2() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((u.v_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(u.v_2 visibilityScope, Composer innerComposer, int innerChanged) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-294236589, innerChanged, -1,
                                "com.privalio.camera.ui.camera.TopBar.<anonymous>.<anonymous>.<anonymous> (TopBar.kt:106)");
                    }
                    // The aspect button shows as selected for any aspect other than FULL. defaults
                    // 104 (0x08|0x20|0x40) omits modifier, size and iconSize, so size 32 and
                    // iconSize 19 apply.
                    TopBarKt.LeicaIconButton(PrivalioIcons.INSTANCE.getAspect(),
                            o6.a(innerComposer, R$string.settings_photo_aspect), onAspectToggle, null,
                            state.getPhotoAspect() != PhotoAspect.FULL, 0.0F, 0.0F, innerComposer, 6, 104);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, 1600518);
            PrivalioIcons icons = PrivalioIcons.INSTANCE;
            // onAutoCompositionToggle's slot, bits 13–15, shifts right by 6 into bits 7–9, which
            // is LeicaIconButton's onClick slot. The added 6 marks the icon slot as
            // defaulted-style, which the skip test treats like an unchanged icon.
            LeicaIconButton(icons.getSparkle(), o6.a(composerStartRestartGroup, R$string.settings_autocomposition),
                    onAutoCompositionToggle, null, state.getAutoCompositionEnabled(), 0.0F, 0.0F,
                    composerStartRestartGroup, iChanged >> 6 & 0x380 | 6, 104);
            // Unlike the aspect button, super resolution is gated on mode == PHOTO, so it is
            // absent in every other capture mode, not only VIDEO.
            androidx.compose.animation.a_2.c(state.getMode() == CaptureMode.PHOTO, null,
                    H_2.a(v.d_2.m(180, 0, null, 6), 2), H_2.b(v.d_2.m(150, 0, null, 6), 2), null,
                    ComposableLambdaKt.rememberComposableLambda(188602314, true, new f_2() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((u.v_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(u.v_2 visibilityScope, Composer innerComposer, int innerChanged) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(188602314, innerChanged, -1,
                                "com.privalio.camera.ui.camera.TopBar.<anonymous>.<anonymous>.<anonymous> (TopBar.kt:124)");
                    }
                    TopBarKt.LeicaIconButton(PrivalioIcons.INSTANCE.getAperture(),
                            o6.a(innerComposer, R$string.settings_superres), onSuperResToggle, null,
                            state.getSuperResEnabled(), 0.0F, 0.0F, innerComposer, 6, 104);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54), composerStartRestartGroup, 1600518);
            // defaults 120 also sets bit 0x10, so selected falls back to false. The settings and
            // hide buttons therefore always use the unselected tint. onSettings' slot, bits 19–21,
            // shifts by 12 into bits 7–9.
            LeicaIconButton(icons.getSettings(), o6.a(composerStartRestartGroup, R$string.action_settings), onSettings,
                    null, false, 0.0F, 0.0F, composerStartRestartGroup, iChanged >> 12 & 0x380 | 6, 120);
            // onHideControls' slot, bits 22–24, shifts right by 15 into LeicaIconButton's onClick
            // slot at bits 7–9.
            LeicaIconButton(icons.getVisibilityOff(), o6.a(composerStartRestartGroup, R$string.hide_controls),
                    onHideControls, null, false, 0.0F, 0.0F, composerStartRestartGroup, iChanged >> 15 & 0x380 | 6, 120);
            // Two endNode calls close the inner and then the outer node, matching the two
            // startReusableNode calls; dropping one would leave the composer's node stack
            // unbalanced.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the composer has no recompose scope to keep. Only a
        // non-null scope gets the restart lambda.
        ScopeUpdateScope scope = composerStartRestartGroup.endRestartGroup();
        if (scope != null) {
            O.l_2 finalModifier = actualModifier;
            boolean finalCompact = compact;
            // The lambda keeps the original changed and defaults but the resolved modifier and
            // compact. It ignores the flags handed to it and uses only the composer.
            scope.updateScope((nextComposer, nextChanged) -> restartTopBar(state, onFlashToggle, onTorchToggle,
                    onAspectToggle, onAutoCompositionToggle, onSuperResToggle, onSettings, onHideControls,
                    finalModifier, finalCompact, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Re-enters TopBar with bit 0 set in the original changed, run through updateChangedFlags. Bit
     * 0 is the bit the skip test requires to be clear. Returns p_2.a to fit the restart lambda's
     * shape.
     */
    private static final p_2 restartTopBar(CameraUiState state, T2.a_2 onFlashToggle, T2.a_2 onTorchToggle,
            T2.a_2 onAspectToggle, T2.a_2 onAutoCompositionToggle, T2.a_2 onSuperResToggle, T2.a_2 onSettings,
            T2.a_2 onHideControls, O.l_2 modifier, boolean compact, int changed, int defaults, Composer composer,
            int changedIgnored) {
        TopBar(state, onFlashToggle, onTorchToggle, onAspectToggle, onAutoCompositionToggle, onSuperResToggle,
                onSettings, onHideControls, modifier, compact, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return p_2.a;
    }

    /**
     * Draws one icon through D_2.a inside a box-like node whose size modifier, scale layer and
     * click wiring share a single remembered interaction source. The tint animates toward red when
     * selected and white otherwise. size and iconSize default to 32 and 19. Slots run from icon at
     * bits 1–3 to iconSize at bits 19–21.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void LeicaIconButton(b0.f_2 icon, String contentDescription, T2.a_2 onClick,
            O.l_2 modifier, boolean selected, float size, float iconSize, Composer composer, int changed,
            int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(277872827);
        int iChanged;
        if ((defaults & 1) != 0) {
            iChanged = changed | 6;
        } else if ((changed & 6) == 0) {
            iChanged = (composerStartRestartGroup.changed(icon) ? 4 : 2) | changed;
        } else {
            iChanged = changed;
        }
        if ((defaults & 2) != 0) {
            iChanged |= 0x30;
        } else if ((changed & 0x30) == 0) {
            iChanged |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            iChanged |= 0x180;
        } else if ((changed & 0x180) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefaulted = defaults & 8;
        O.l_2 actualModifier;
        if (modifierDefaulted != 0) {
            iChanged |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            iChanged |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        int selectedDefaulted = defaults & 0x10;
        if (selectedDefaulted != 0) {
            iChanged |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            iChanged |= composerStartRestartGroup.changed(selected) ? 16384 : 8192;
        }
        int sizeDefaulted = defaults & 0x20;
        if (sizeDefaulted != 0) {
            iChanged |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            iChanged |= composerStartRestartGroup.changed(size) ? 131072 : 65536;
        }
        int iconSizeDefaulted = defaults & 0x40;
        if (iconSizeDefaulted != 0) {
            iChanged |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            iChanged |= composerStartRestartGroup.changed(iconSize) ? 1048576 : 524288;
        }
        // The mask 0x92493 covers bit 0 and the low bit of all seven slots, and 599186 is 0x92492.
        // The body is skipped only when no argument reports 4 and bit 0 is clear.
        if ((iChanged & 0x92493) == 599186 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            O.i modifierCompanion = O.i.a;
            if (modifierDefaulted != 0) {
                actualModifier = modifierCompanion;
            }
            if (selectedDefaulted != 0) {
                selected = false;
            }
            // An omitted size becomes 32 and an omitted iconSize becomes 19. Both are resolved
            // only on the composing path, and the restart lambda captures the resolved values.
            if (sizeDefaulted != 0) {
                size = 32;
            }
            iconSize = iconSizeDefaulted != 0 ? 19 : iconSize;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(277872827, iChanged, -1,
                        "com.privalio.camera.ui.camera.LeicaIconButton (TopBar.kt:236)");
            }
            // The z.i instance is created only when nothing is remembered yet, then stored. The
            // same instance is fed to Q6.a and to the click wiring across recompositions; a fresh
            // one per pass would lose press tracking.
            composerStartRestartGroup.startReplaceGroup(395089256);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new z.i();
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            z.i mutableInteractionSource = (z.i) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The scale animates toward 0.88 while isLeicaPressed reports true and back to 1.0
            // otherwise. 0.6 and 800 are passed to the v.d_2.l spec, under the label
            // leicaIconScale.
            State stateAnimate = v.g_2.b(isLeicaPressed(Q6.a(mutableInteractionSource, composerStartRestartGroup)) ? 0.88F : 1.0F,
                    v.d_2.l(0.6F, 800.0F, null, 4), "leicaIconScale", composerStartRestartGroup, 3120, 20);
            Leica leica = Leica.INSTANCE;
            State stateAnimate2 = U_2.a(selected ? leica.getRed_0d7_KjU() : leica.getWhite_0d7_KjU(),
                    v.d_2.m(180, 0, null, 6), "leicaIconTint", composerStartRestartGroup);
            // size, 32 by default, is applied to the caller's modifier before the scale layer and
            // the click wiring are appended.
            O.l_2 modifierG = androidx.compose.foundation.layout.c_2.g(actualModifier, size);
            // The layer block is rebuilt only when the State object itself changes. It reads the
            // value when invoked, so the animation's progress reaches the layer without recreating
            // the block.
            composerStartRestartGroup.startReplaceGroup(395107779);
            boolean zChanged = composerStartRestartGroup.changed(stateAnimate);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = (c_2) layerScope -> applyLeicaScale(stateAnimate, (B_2) layerScope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            c_2 graphicsLayerBlock = (c_2) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // The click wiring receives the same interaction source used for the press read, plus
            // onClick. The trailing 28 marks the three arguments between them as omitted.
            O.l_2 modifierD = androidx.compose.foundation.a_2.d(androidx.compose.ui.graphics.a_2.a(modifierG, graphicsLayerBlock),
                    mutableInteractionSource, null, false, null, onClick, 28);
            F_2 boxPolicy = A.p_2.e(O.a_2.g, false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            O.l_2 modifierMaterialize = n_2.d(composerStartRestartGroup, modifierD);
            n0.n_2 constructor = n0.i.b;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerConstructor_impl, boxPolicy, n0.i.e);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, n0.i.d);
            n0.h_2 setCompositeKeyHash = n0.i.f;
            if (composerConstructor_impl.getInserting()
                    || !U2.k_2.a(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                G8.o(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(composerConstructor_impl, modifierMaterialize, n0.i.c);
            // The tint is read here, during composition, from the animated State built from the
            // selected flag.
            long tint = leicaTintValue(stateAnimate2);
            // iChanged & 0x7e forwards the icon and contentDescription slots unchanged, since
            // D_2.a takes them as its first two arguments. iconSize, 19 by default, sizes the icon
            // itself.
            D_2.a(icon, contentDescription, androidx.compose.foundation.layout.c_2.g(modifierCompanion, iconSize), tint,
                    composerStartRestartGroup, iChanged & 0x7e, 0);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerStartRestartGroup.endRestartGroup();
        if (scope != null) {
            O.l_2 finalModifier = actualModifier;
            boolean finalSelected = selected;
            float finalSize = size;
            float finalIconSize = iconSize;
            scope.updateScope((nextComposer, nextChanged) -> restartLeicaIconButton(icon, contentDescription, onClick,
                    finalModifier, finalSelected, finalSize, finalIconSize, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Unwraps a State value; the pressed, scale and tint getters below do the same for their
     * types.
     */
    private static final boolean isLeicaPressed(State<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final float leicaScaleValue(State<Float> state) {
        return state.getValue().floatValue();
    }

    /**
     * Returns field a of the animated v_2 value as the long passed on as a tint.
     */
    private static final long leicaTintValue(State<v_2> state) {
        return state.getValue().a;
    }

    /**
     * Reads the current scale and passes the same value to both f and g on the layer scope, so the
     * two stay equal. For example, 0.88 goes to each while fully pressed.
     */
    private static final p_2 applyLeicaScale(State state, B_2 layerScope) {
        float scale = leicaScaleValue(state);
        N_2 scope = (N_2) layerScope;
        scope.f(scale);
        scope.g(leicaScaleValue(state));
        return p_2.a;
    }

    /**
     * Same re-entry as restartTopBar. The restored changed has bit 0 set, and the scope's own
     * flags are ignored.
     */
    private static final p_2 restartLeicaIconButton(b0.f_2 icon, String contentDescription, T2.a_2 onClick,
            O.l_2 modifier, boolean selected, float size, float iconSize, int changed, int defaults,
            Composer composer, int changedIgnored) {
        LeicaIconButton(icon, contentDescription, onClick, modifier, selected, size, iconSize, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return p_2.a;
    }

    /**
     * Shows the flash or torch icon, followed by a text label when not compact. The whole row is
     * one clickable unit bound to onFlashToggle. It has no defaults argument, so every caller must
     * pass all three values. Its slots are state at bits 1–3, onFlashToggle at 4–6 and compact at
     * 7–9.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void FlashLabel(CameraUiState state, T2.a_2 onFlashToggle, boolean compact,
            Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-843185522);
        int iChanged;
        if ((changed & 6) == 0) {
            iChanged = (composerStartRestartGroup.changedInstance(state) ? 4 : 2) | changed;
        } else {
            iChanged = changed;
        }
        if ((changed & 0x30) == 0) {
            iChanged |= composerStartRestartGroup.changedInstance(onFlashToggle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            iChanged |= composerStartRestartGroup.changed(compact) ? 256 : 128;
        }
        // 0x93 covers bit 0 and the low bit of the three slots, and 146 is 0x92. A change in
        // state, callback or compact forces composition.
        if ((iChanged & 0x93) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-843185522, iChanged, -1, "com.privalio.camera.ui.camera.FlashLabel (TopBar.kt:174)");
            }
            // As in LeicaIconButton, one z.i instance is remembered per call site and shared by
            // the press read and the click wiring.
            composerStartRestartGroup.startReplaceGroup(-1922325309);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new z.i();
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            z.i mutableInteractionSource = (z.i) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            // The flash control shrinks less than the icon buttons: 0.92 against 0.88 while
            // pressed.
            State stateAnimate = v.g_2.b(isPressed(Q6.a(mutableInteractionSource, composerStartRestartGroup)) ? 0.92F : 1.0F,
                    v.d_2.l(0.6F, 800.0F, null, 4), "flashScale", composerStartRestartGroup, 3120, 20);
            // Dim only while both torch and flash are off.
            State stateAnimate2 = U_2.a(!state.getTorchEnabled() && state.getFlashMode() == FlashMode.OFF
                    ? Leica.INSTANCE.getTextDim_0d7_KjU() : Leica.INSTANCE.getRed_0d7_KjU(), v.d_2.m(180, 0, null, 6),
                    "flashTint", composerStartRestartGroup);
            O.i modifierCompanion = O.i.a;
            composerStartRestartGroup.startReplaceGroup(-1922305634);
            boolean zChanged = composerStartRestartGroup.changed(stateAnimate);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            // The scale layer block is rebuilt only when the animated State object changes, not on
            // every frame.
            if (zChanged || objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = (c_2) layerScope -> applyFlashScale(stateAnimate, (B_2) layerScope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            c_2 graphicsLayerBlock = (c_2) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // The order is the scale layer, then I4.a with G.e_2.b(2), then the click wiring, then
            // a padding of 4 and 4 applied around it all.
            O.l_2 modifierD = androidx.compose.foundation.a_2.d(
                    I4.a(androidx.compose.ui.graphics.a_2.a(modifierCompanion, graphicsLayerBlock), G.e_2.b(2)),
                    mutableInteractionSource, null, false, null, onFlashToggle, 28);
            float padding = 4;
            O.l_2 modifierG = androidx.compose.foundation.layout.a_2.g(modifierD, padding, padding);
            O.c_2 centerVertically = O.a_2.m;
            Y_2 measurePolicyCreate = W_2.a(A.i.a, centerVertically, composerStartRestartGroup, 48);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            O.l_2 modifierMaterialize = n_2.d(composerStartRestartGroup, modifierG);
            n0.n_2 constructor = n0.i.b;
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composerStartRestartGroup);
            Updater.set_impl_2(composerConstructor_impl, measurePolicyCreate, n0.i.e);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, n0.i.d);
            n0.h_2 setCompositeKeyHash = n0.i.f;
            if (composerConstructor_impl.getInserting()
                    || !U2.k_2.a(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                G8.o(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(composerConstructor_impl, modifierMaterialize, n0.i.c);
            Boolean torchEnabled = state.getTorchEnabled();
            FlashMode flashMode = state.getFlashMode();
            // The torch flag and flash mode are packed into one G2.i target. A change in either
            // one produces a new target for v6.a.
            G2.i flashTarget = new G2.i(torchEnabled, flashMode);
            n0_2 iconAnimationSpec = v.d_2.m(180, 0, null, 6);
            ComposableLambda iconContent = ComposableLambdaKt.rememberComposableLambda(1140253315, true, new f_2() {
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((G2.i) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(G2.i target, Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 6) == 0) {
                        innerChanged |= innerComposer.changed(target) ? 4 : 2;
                    }
                    // Mask 0x13 against 18 skips the icon content only when its target slot did
                    // not report a change and bit 0 is clear.
                    if ((innerChanged & 0x13) == 18 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1140253315, innerChanged, -1,
                                    "com.privalio.camera.ui.camera.FlashLabel.<anonymous>.<anonymous> (TopBar.kt:201)");
                        }
                        // The icon is picked from the target passed in, not from state, so content
                        // built for a given target shows that target. Torch wins: with the torch
                        // on, the torch icon appears whatever the flash mode.
                        b0.f_2 icon = ((Boolean) target.c).booleanValue() ? PrivalioIcons.INSTANCE.getTorch()
                                : TopBarKt.flashIcon((FlashMode) target.d);
                        // The description names what the icon shows, as the label does.
                        String description = o6.a(innerComposer, ((Boolean) target.c).booleanValue() ? R$string.torch_on
                                : ((FlashMode) target.d).getLabelRes());
                        // The tint comes from the enclosing call's animated State, so icon and
                        // label share one color.
                        long tint = TopBarKt.flashTintValue(stateAnimate2);
                        D_2.a(icon, description, androidx.compose.foundation.layout.c_2.g(O.i.a, 18), tint,
                                innerComposer, 384, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, composerStartRestartGroup, 54);
            State labelTint = stateAnimate2;
            // 28032 is the changed value for the v6.a call; the content lambda is remembered with
            // key 1140253315.
            v6.a(flashTarget, null, iconAnimationSpec, "flashIcon", iconContent, composerStartRestartGroup, 28032);
            composerStartRestartGroup.startReplaceGroup(1758735730);
            // This replace group encloses the optional label. Its endReplaceGroup sits outside the
            // if, so start and end stay paired in both modes.
            if (!compact) {
                m2.h_2.a(androidx.compose.foundation.layout.c_2.i(modifierCompanion, 6), composerStartRestartGroup, 6);
                String label;
                // Torch takes precedence over the flash mode here too. For example, torch on with
                // flash AUTO shows the torch_on text, not AUTO's label. Each branch has its own
                // replace group, so switching between them replaces the content instead of reusing
                // it.
                if (state.getTorchEnabled()) {
                    composerStartRestartGroup.startReplaceGroup(-1313645634);
                    label = o6.a(composerStartRestartGroup, R$string.torch_on);
                    composerStartRestartGroup.endReplaceGroup();
                } else {
                    composerStartRestartGroup.startReplaceGroup(-1313567049);
                    label = o6.a(composerStartRestartGroup, state.getFlashMode().getLabelRes());
                    composerStartRestartGroup.endReplaceGroup();
                }
                long labelColor = flashTintValue(labelTint);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-942794935, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                }
                // The label's style is field o of the r1_2 read from s1_2.a. Only that style, the
                // text and the animated color are passed; 65530 marks the rest as omitted.
                r1_2 typography = (r1_2) composerStartRestartGroup.consume(s1_2.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                l1_2.b(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        typography.o, composerStartRestartGroup, 0, 0, 65530);
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerStartRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextChanged) -> restartFlashLabel(state, onFlashToggle, compact, changed,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Same as applyLeicaScale but for the flash scale: the value goes to both f and g.
     */
    private static final p_2 applyFlashScale(State state, B_2 layerScope) {
        float scale = flashScaleValue(state);
        N_2 scope = (N_2) layerScope;
        scope.f(scale);
        scope.g(flashScaleValue(state));
        return p_2.a;
    }

    /**
     * Re-enters FlashLabel with bit 0 set in the restored changed. No defaults argument exists to
     * carry.
     */
    private static final p_2 restartFlashLabel(CameraUiState state, T2.a_2 onFlashToggle, boolean compact,
            int changed, Composer composer, int changedIgnored) {
        FlashLabel(state, onFlashToggle, compact, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return p_2.a;
    }

    private static final boolean isPressed(State<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final float flashScaleValue(State<Float> state) {
        return state.getValue().floatValue();
    }

    private static final long flashTintValue(State<v_2> state) {
        return state.getValue().a;
    }

    /**
     * Draws a 7-unit red mark whose alpha follows an infinite v.d_2 animation while active. When
     * inactive it holds 0.85. The animation is created on every composition, but its value is used
     * only when active.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void LeicaMark(boolean active, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-341648591);
        int iChanged;
        if ((changed & 6) == 0) {
            iChanged = (composerStartRestartGroup.changed(active) ? 4 : 2) | changed;
        } else {
            iChanged = changed;
        }
        // Only one slot exists: 3 covers bit 0 and bit 1, and 2 means active is unchanged and no
        // forced pass was asked for.
        if ((iChanged & 3) == 2 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-341648591, iChanged, -1, "com.privalio.camera.ui.camera.LeicaMark (TopBar.kt:147)");
            }
            // Alpha pulses between 0.55 and 1 while active.
            G_2 markPulse = v.d_2.d(v.d_2.k("leicaMark", 6, composerStartRestartGroup, 0), 0.55F, 1.0F,
                    v.d_2.j(v.d_2.m(1100, 0, A_2.b, 2), 2, 4), "markPulse", composerStartRestartGroup, 29112, 0);
            // The size is 7, and I4.a is given G.e_2.a.
            O.l_2 markModifier = I4.a(androidx.compose.foundation.layout.c_2.g(O.i.a, 7), G.e_2.a);
            long redValue = Leica.INSTANCE.getRed_0d7_KjU();
            // The color is the red value with alpha replaced. While active the alpha is the live
            // pulse value within 0.55–1; otherwise it is fixed at 0.85.
            A.p_2.a(androidx.compose.foundation.a_2.b(markModifier,
                    v_2.b(active ? markPulseValue(markPulse) : 0.85F, redValue), q.a), composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerStartRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, nextChanged) -> restartLeicaMark(active, changed, (Composer) nextComposer,
                    (Integer) nextChanged));
        }
    }

    private static final float markPulseValue(State<Float> state) {
        return state.getValue().floatValue();
    }

    /**
     * Re-enters LeicaMark with bit 0 set in the restored changed; the scope's own flags are
     * ignored.
     */
    private static final p_2 restartLeicaMark(boolean active, int changed, Composer composer, int changedIgnored) {
        LeicaMark(active, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return p_2.a;
    }

    /**
     * Maps each flash mode to its icon: AUTO, ON and OFF each have one. A null mode throws
     * NullPointerException at the switch, as Java does for a switch on a null enum.
     */
    private static final b0.f_2 flashIcon(FlashMode mode) {
        b0.f_2 flashAuto;
        switch (mode) {
            case AUTO:
                flashAuto = PrivalioIcons.INSTANCE.getFlashAuto();
                break;
            case ON:
                flashAuto = PrivalioIcons.INSTANCE.getFlashOn();
                break;
            case OFF:
                flashAuto = PrivalioIcons.INSTANCE.getFlashOff();
                break;
            // Any enum value besides AUTO, ON and OFF lands here and throws G2.d_2, so a new
            // FlashMode constant must get its own case.
            default:
                throw new G2.d_2();
        }
        return flashAuto;
    }
}
