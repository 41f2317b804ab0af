/*
 * Builds reusable Jetpack Compose pieces for a settings-style screen: a scaling icon button, a
 * rounded group container, a divider, a section header, toggle, selectable, value and info rows, a
 * bottom sheet with its header and grabber, and a confirm dialog. Every composable follows the
 * same runtime protocol: it opens a restart group, packs per-parameter change bits into a dirty
 * mask, and skips its body when nothing changed and nothing forces it to run. When it does run, it
 * resolves default parameters, reads the theme colour scheme from its composition local, and emits
 * nodes in a fixed order. It then registers a restart lambda. That lambda reaches the private
 * helper through a public static bridge method, and the helper calls the composable again with its
 * force bit set. The class holds no state of its own, and all remembered values live in the
 * caller's composition slots.
 */
package com.privalio.camera.ui.common;

import A.A_2;
import A.C_2;
import A.W_2;
import A.Y_2;
import A.Z_2;
import A.p_2;
import A.y;

import G.b_2;
import G.e_2;

import L.D_2;
import L.E0_2;
import L.H_2;
import L.h1_2;
import L.i1_2;
import L.l1_2;
import L.m0_2;
import L.o_2;
import L.q;
import L.r1_2;
import L.s1_2;

import O.i;
import O.l_2;
import O.n_2;

import T2.a_2;

import U2.k_2;

import V.B_2;
import V.N_2;
import V.v_2;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import b0.f_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import java.util.Locale;

import l0.F_2;

import n0.h_2;
import n0.j_2;

import app.layout.I4;
import app.layout.Q6;
import app.layout.e0_2;
import app.layout.p4;
import app.layout.w_2;

import v.d_2;
import v.g_2;

/**
 * Holds only static functions, so nothing is shared between calls except what the Composer stores
 * in its slot table for each call site.
 */
public abstract class HyperUiKt {
    /**
     * Draws a square clickable button of the given size whose background and icon colours depend
     * on enabled. The button shrinks through a layer callback while its interaction source reports
     * a press. The last two ints follow the Compose convention: $changed carries the caller's
     * knowledge of each argument, and each set bit of $default (1 for icon, 2 for
     * contentDescription, up to 64 for iconSize) makes the body substitute that parameter's
     * default.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GlassIconButton_nbWgWpA(
            f_2 icon, String contentDescription, a_2 onClick,
            l_2 modifier, boolean enabled, float size, float iconSize,
            Composer composer, int $changed, int $default) {
        k_2.e(icon, "icon");
        k_2.e(onClick, "onClick");
        // Opens the restart group that every path must close with endRestartGroup, including the
        // skip path. Otherwise the Composer's group stack would be left unbalanced for the rest of
        // the composition.
        Composer $composer = composer.startRestartGroup(2136087885);
        int $dirty;
        // Each parameter owns a three-bit slot starting at bit 1 (icon bits 1-3,
        // contentDescription bits 4-6, and so on). A defaulted parameter gets 6 (static), and a
        // slot the caller already filled is kept. Otherwise the Composer compares the new value
        // with the stored one: 4 means different, 2 means same. For example, an unchanged icon
        // yields 2 in its slot.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(icon) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        // modifier2 exists so that the value finally used (the caller's or the default) can be
        // captured by the restart lambda after the branches below.
        int modifierDefault = $default & 8;
        l_2 modifier2;
        if (modifierDefault != 0) {
            $dirty |= 3072;
            modifier2 = modifier;
        } else if (($changed & 3072) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        int enabledDefault = $default & 16;
        if (enabledDefault != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(enabled) ? 16384 : 8192;
        }
        int sizeDefault = $default & 32;
        if (sizeDefault != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(size) ? 131072 : 65536;
        }
        int iconSizeDefault = $default & 64;
        if (iconSizeDefault != 0) {
            $dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty |= $composer.changed(iconSize) ? 1048576 : 524288;
        }
        // 599187 is bit 0 (force) plus the low bit of all seven slots
        // (1+2+16+128+1024+8192+65536+524288). The body is skipped only if the masked value equals
        // 599186, meaning no force bit and every slot reads same (2) or static (6), and the
        // Composer is in skipping mode. A single slot reading 4 breaks the equality.
        if (($dirty & 599187) != 599186 || !$composer.getSkipping()) {
            // Defaults are substituted only here, inside the non-skip branch: the companion
            // modifier, size 40 and iconSize 20. On a skipped pass the previous output stays in
            // place and these values are never needed.
            i modifierCompanion = i.a;
            if (modifierDefault != 0) {
                modifier2 = modifierCompanion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (sizeDefault != 0) {
                size = 40;
            }
            if (iconSizeDefault != 0) {
                iconSize = 20;
            }
            // Tracing calls are paired. Every traceEventStart in the non-skip branch has a
            // matching traceEventEnd before the branch ends, so a new early return would unbalance
            // the trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2136087885, $dirty, -1, "com.privalio.camera.ui.common.GlassIconButton (HyperUi.kt:174)");
            }
            // The replace group isolates this remembered slot. Its object is created only on the
            // first composition at this call site and then reused. Because the same instance is
            // passed both to Q6.a for the pressed state and to the click modifier chain below, the
            // two must keep referring to one object.
            $composer.startReplaceGroup(-240242948);
            Object rememberedSource = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedSource == companion.getEmpty()) {
                rememberedSource = new z.i();
                $composer.updateRememberedValue(rememberedSource);
            }
            z.i interactionSource = (z.i) rememberedSource;
            // The target value passed to g_2.b is 0.93 while Q6.a's Boolean state is true and 1.0
            // otherwise, together with the spec from d_2.l(0.6F, 700.0F) and the label
            // "glassIconPress". The returned State<Float> is only read later inside the layer
            // callback, never directly during composition here.
            $composer.endReplaceGroup();
            // Shrinks the button slightly while it is pressed.
            State scale = g_2.b(GlassIconButton_nbWgWpA$lambda$6(Q6.a(interactionSource, $composer)) ? 0.93F : 1.0F,
                    d_2.l(0.6F, 700.0F, null, 4), "glassIconPress", $composer, 3120, 20);
            // When enabled, the container colour is v_2.b(0.16F, colorScheme.a). When disabled, it
            // is the scheme's r field.
            long containerColor;
            if (enabled) {
                // Each branch uses its own replace-group key. Toggling enabled therefore swaps the
                // group's contents instead of mismatching the slots recorded on the previous pass.
                $composer.startReplaceGroup(1142728520);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                containerColor = v_2.b(0.16F, colorScheme.a);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1142802517);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                containerColor = colorScheme.r;
                $composer.endReplaceGroup();
            }
            // The size parameter, 40 when defaulted, is applied to the caller's or default
            // modifier before anything else in the chain is added.
            l_2 sizedModifier = c_2.g(modifier2, size);
            // The layer callback is remembered and rebuilt only when changed(scale) reports a
            // different State object. Because the comparison is on the State instance and not its
            // current value, the same callback survives every animation frame and reads the newest
            // value when the layer runs.
            $composer.startReplaceGroup(-240225214);
            boolean invalid = $composer.changed(scale);
            Object rememberedLayerBlock = $composer.rememberedValue();
            if (invalid || rememberedLayerBlock == companion.getEmpty()) {
                rememberedLayerBlock = (T2.c_2) layerScope -> glassIconPressScale(scale, (B_2) layerScope);
                $composer.updateRememberedValue(rememberedLayerBlock);
            }
            T2.c_2 graphicsCallback = (T2.c_2) rememberedLayerBlock;
            $composer.endReplaceGroup();
            // Modifier order matters here. The layer callback is added right after sizing, and the
            // I4.a step with e_2.a, the background in containerColor and the click handling with
            // interactionSource and onClick all come after it, so they sit inside the scaled
            // layer.
            l_2 clickableModifier = androidx.compose.foundation.a_2.d(androidx.compose.foundation.a_2.b(I4.a(androidx.compose.ui.graphics.a_2.a(sizedModifier,
                    graphicsCallback), e_2.a), containerColor, V.q.a), interactionSource, null, false, null, onClick, 28);
            // The measure policy comes from p_2.e(O.a_2.g, false) and is created before the node
            // so it can be written into the node by the updater below.
            F_2 measurePolicy = p_2.e(O.a_2.g, false);
            // Node emission needs a fixed sequence. First the key hash, the local map and the
            // materialized modifier are captured. Then the node is started, and created when
            // inserting or reused otherwise. Then measure policy, locals, key hash and modifier
            // are written, the child is emitted, and endNode closes it.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, clickableModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            // Emitting a node is only valid with an applier attached. ComposablesKt.invalidApplier
            // reports the misuse when getApplier() returns null.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeUpdater, measurePolicy, n0.i.e);
            Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
            h_2 setCompositeKeyHash = n0.i.f;
            // The key hash is written only on first insertion or when the stored value differs
            // from the current hash, so recomposition with an unchanged hash does no write.
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
            // The icon colour again splits on enabled: the scheme's a field when enabled, its q
            // field otherwise. Each branch sits in its own keyed replace group, for the same
            // reason as the container colour.
            long iconColor;
            if (enabled) {
                $composer.startReplaceGroup(-1550735539);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                iconColor = colorScheme.a;
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1550665045);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                iconColor = colorScheme.q;
                $composer.endReplaceGroup();
            }
            // $dirty & 126 keeps bits 1-6, which are exactly the icon and contentDescription
            // slots, because these two arguments take the same positions in the call. The callee
            // can then skip on them without comparing again. The icon area is sized from iconSize,
            // 20 when defaulted.
            D_2.a(icon, contentDescription, c_2.g(modifierCompanion, iconSize), iconColor, $composer, $dirty & 126, 0);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the Composer jumps over the recorded group, leaving the previously
            // emitted nodes and remembered values untouched.
            $composer.skipToGroupEnd();
        }
        // These effectively final copies hold the values resolved on this pass so the restart
        // lambda can capture them. Java does not allow the reassigned parameters themselves to be
        // captured.
        l_2 restartModifier = modifier2;
        boolean restartEnabled = enabled;
        float restartSize = size;
        float restartIconSize = iconSize;
        // endRestartGroup returns null when nothing in this scope can invalidate it, and then no
        // restart lambda is registered. Otherwise the lambda re-enters through
        // glassIconButtonContent with the original $changed and $default, so defaulted slots are
        // resolved again on the restart.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    glassIconButtonContent(icon, contentDescription, onClick, restartModifier, restartEnabled, restartSize,
                            restartIconSize, $changed, $default, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Re-invokes the button with $changed | 1. Bit 0 is the force flag, which makes the skip test
     * fail so the invalidated scope really recomposes, and updateChangedFlags adjusts the
     * remaining slot bits for the restart. It returns the shared G2.p_2.a instance as the lambda's
     * result.
     */
    private static final G2.p_2 GlassIconButton_nbWgWpA$lambda$11(f_2 icon, String contentDescription, a_2 onClick,
            l_2 modifier, boolean enabled, float size, float iconSize, int $changed, int $default, Composer composer,
            int it) {
        GlassIconButton_nbWgWpA(icon, contentDescription, onClick, modifier, enabled, size, iconSize, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return G2.p_2.a;
    }

    /**
     * Unboxes the Boolean State returned by Q6.a, reading its current value at the moment of the
     * call.
     */
    private static final boolean GlassIconButton_nbWgWpA$lambda$6(State<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * Reads the current scale from the State<Float>. Callers get whatever value the State holds at
     * the moment of the call, not a value fixed at composition time.
     */
    private static final float GlassIconButton_nbWgWpA$lambda$7(State<Float> state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Runs as the layer callback. It casts the receiver to N_2 and passes the current scale to
     * both f and g. Both calls read the State separately, so they see the same value unless it
     * changes between the two reads.
     */
    private static final G2.p_2 GlassIconButton_nbWgWpA$lambda$9$lambda$8(State state, B_2 $this$graphicsLayer) {
        k_2.e($this$graphicsLayer, "$this$graphicsLayer");
        float scale = GlassIconButton_nbWgWpA$lambda$7(state);
        N_2 layer = (N_2) $this$graphicsLayer;
        layer.f(scale);
        layer.g(GlassIconButton_nbWgWpA$lambda$7(state));
        return G2.p_2.a;
    }

    /**
     * Emits one divider via H_2.b with thickness 1 and the scheme's B colour, on the companion
     * modifier with 16 passed to a_2.h.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GroupDivider(Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(1155975346);
        // With no parameters there is nothing to compare. The body is skipped only when $changed
        // is exactly 0, meaning no force bit, and the Composer allows skipping.
        if ($changed == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1155975346, $changed, -1, "com.privalio.camera.ui.common.GroupDivider (HyperUi.kt:252)");
            }
            l_2 paddedModifier = androidx.compose.foundation.layout.a_2.h(i.a, 16, 0.0F, 2);
            float thickness = 1;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) $composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Flags 54 are 6 in slot 0 and 48 in slot 1, marking the modifier and the thickness as
            // static so the callee never compares them.
            H_2.b(paddedModifier, thickness, colorScheme.B, $composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    groupDividerContent($changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    private static final G2.p_2 GroupDivider$lambda$14(int $changed, Composer composer, int it) {
        GroupDivider(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Shows a dialog through p4.a that dismisses through onDismiss. Its content is a surface-like
     * call (h1_2.a) with a 28 shape whose inner content is built by
     * HyperUiKt$HyperConfirmDialog$1$1 from the strings and callbacks. Only destructive has a
     * substituted default (false). The other $default bits merely mark slots static, so callers
     * still pass real values for them.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void HyperConfirmDialog(
            String title, String message, String confirmText, String dismissText, a_2 onConfirm, a_2 onDismiss, boolean destructive, Composer composer, int $changed, int $default) {
        k_2.e(title, "title");
        k_2.e(message, "message");
        k_2.e(confirmText, "confirmText");
        k_2.e(dismissText, "dismissText");
        k_2.e(onConfirm, "onConfirm");
        k_2.e(onDismiss, "onDismiss");
        // The six calls before this line receive each non-optional argument with its own name. The
        // restart group opened here is closed at the end of the method on both the skip and
        // non-skip paths.
        Composer $composer = composer.startRestartGroup(-458527792);
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(message) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changed(confirmText) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(dismissText) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            // Lambdas are compared with changedInstance, that is by identity. A caller that builds
            // a new onConfirm lambda on every pass therefore defeats skipping for this call.
            $dirty |= $composer.changedInstance(onConfirm) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        int destructiveDefault = $default & 64;
        if (destructiveDefault != 0) {
            $dirty |= 1572864;
        } else if (($changed & 1572864) == 0) {
            $dirty |= $composer.changed(destructive) ? 1048576 : 524288;
        }
        // This uses the same seven-slot test as the icon button: 599187 masks the force bit and
        // the low bit of each slot, and 599186 means every argument is the same or static.
        if (($dirty & 599187) != 599186 || !$composer.getSkipping()) {
            if (destructiveDefault != 0) {
                destructive = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-458527792, $dirty, -1, "com.privalio.camera.ui.common.HyperConfirmDialog (HyperUi.kt:468)");
            }
            // destructive2 is a final copy because the anonymous class below can only capture
            // effectively final locals, and destructive may have been reassigned on the line
            // above.
            final boolean destructive2 = destructive;
            // p4.a receives onDismiss and a composable lambda remembered under its own key. The
            // flags $dirty >> 15 & 14 | 384 move onDismiss's slot (bits 16-18) down to slot 0
            // (bits 1-3), matching its first position in p4.a. For example, a changed onDismiss
            // has 131072 in its slot, which becomes 4 after the shift. 384 marks the lambda in
            // slot 2 as static.
            p4.a(onDismiss, null, ComposableLambdaKt.rememberComposableLambda(-295471833, true, new T2.e_2() {
                // The seven captured fields are copied once when the lambda object is created.
                // rememberComposableLambda keeps one object per call site, so these fields are the
                // values from the pass that created it.
                final String $title;
                final String $message;
                final a_2 $onDismiss;
                final a_2 $onConfirm;
                final boolean $destructive;
                final String $dismissText;
                final String $confirmText;

                {
                    $title = title;
                    $message = message;
                    $onDismiss = onDismiss;
                    $onConfirm = onConfirm;
                    $destructive = destructive2;
                    $dismissText = dismissText;
                    $confirmText = confirmText;
                }

                // Generic entry point for the function interface: it unboxes the Integer flags,
                // runs the typed invoke and returns the shared G2.p_2.a instance.
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return G2.p_2.a;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Composer $composer2, int $changed2) {
                    // The lambda receives only the composer and its flags. It skips when the
                    // masked value is 2, which means no force bit and a "same" marker, and the
                    // Composer allows skipping.
                    if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-295471833, $changed2, -1, "com.privalio.camera.ui.common.HyperConfirmDialog.<anonymous> (HyperUi.kt:470)");
                        }
                        // The shape comes from e_2.b(28) and the colour from the scheme's G field;
                        // both go to h1_2.a below.
                        G.d_2 shape = e_2.b(28);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-561618718, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                        }
                        o_2 colorScheme = (o_2) $composer2.consume(q.a);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        // The inner lambda is remembered under its own key and receives every
                        // captured value, so the button texts, destructive styling and both
                        // callbacks all reach the content built by
                        // HyperUiKt$HyperConfirmDialog$1$1.
                        h1_2.a(null, shape, colorScheme.G, 0L, 0.0F,
                                ComposableLambdaKt.rememberComposableLambda(1640166786, true,
                                new HyperUiKt$HyperConfirmDialog$1$1($title, $message, $onDismiss, $onConfirm,
                                $destructive, $dismissText, $confirmText), $composer2, 54), $composer2, 12582912, 121);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, $composer, 54), $composer, $dirty >> 15 & 14 | 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // This copy is captured by the restart lambda, so a restart sees destructive as resolved
        // on this pass. Because the original $default is also passed, a defaulted destructive is
        // set to false again anyway.
        boolean restartDestructive = destructive;
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    hyperConfirmDialogContent(title, message, confirmText, dismissText, onConfirm, onDismiss, restartDestructive,
                            $changed, $default, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the dialog. It forces recomposition by OR-ing bit 0 into the caller's
     * original flags and passes $default through unchanged.
     */
    private static final G2.p_2 HyperConfirmDialog$lambda$27(String title, String message, String confirmText, String dismissText, a_2 onConfirm, a_2 onDismiss, boolean destructive, int $changed, int $default, Composer composer, int it) {
        HyperConfirmDialog(title, message, confirmText, dismissText, onConfirm, onDismiss, destructive, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return G2.p_2.a;
    }

    /**
     * Wraps caller content in a container that takes the full width, with a 20 shape, the scheme's
     * r colour as background and padding taken from the padding parameter. The children are laid
     * out by the column policy from y.a. modifier defaults to the companion and padding to 4.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public static final void HyperGroup_uFdPcIQ(
            l_2 modifier, float padding, T2.f_2 content, Composer composer, int $changed, int $default) {
        k_2.e(content, "content");
        Composer $composer = composer.startRestartGroup(-699466920);
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        int paddingDefault = $default & 2;
        if (paddingDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(padding) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(content) ? 256 : 128;
        }
        // For three parameters the mask is 147 (1+2+16+128), and 146 means nothing forced and all
        // three slots read same or static.
        if (($dirty & 147) != 146 || !$composer.getSkipping()) {
            if (modifierDefault != 0) {
                modifier = i.a;
            }
            if (paddingDefault != 0) {
                padding = 4;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-699466920, $dirty, -1, "com.privalio.camera.ui.common.HyperGroup (HyperUi.kt:239)");
            }
            // Order of the chain: the caller's modifier, full-width sizing, the I4.a step with
            // e_2.b(20), the background, then the padding value via a_2.h as the last step, so the
            // padding sits inside the coloured area.
            l_2 clippedModifier = I4.a(c_2.b(modifier, 1.0F), e_2.b(20));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) $composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            l_2 paddedModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(clippedModifier, colorScheme.r, V.q.a),
                    0.0F, padding, 1);
            int contentFlags = $dirty << 3 & 7168;
            // The measure policy combines A.i.c with O.a_2.o. Both are resolved through the
            // Composer before the node starts, so they are ready for the updater writes below.
            A_2 columnMeasurePolicy = y.a(A.i.c, O.a_2.o, $composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, paddedModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeUpdater, columnMeasurePolicy, n0.i.e);
            Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
            // content is invoked between the node writes and endNode, so everything it emits
            // becomes a child of this node. The | 6 marks the receiver C_2.a in slot 0 as static.
            content.invoke(C_2.a, $composer, contentFlags >> 6 & 112 | 6);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // These copies capture the modifier and padding actually used on this pass, because both
        // parameters may have been replaced by defaults above.
        l_2 restartModifier = modifier;
        float restartPadding = padding;
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    hyperGroupContent(restartModifier, restartPadding, content, $changed, $default,
                            (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the group. It keeps $default so that a defaulted modifier and padding are
     * substituted again on the restart.
     */
    private static final G2.p_2 HyperGroup_uFdPcIQ$lambda$13(l_2 modifier, float padding, T2.f_2 content, int $changed, int $default, Composer composer, int it) {
        HyperGroup_uFdPcIQ(modifier, padding, content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return G2.p_2.a;
    }

    /**
     * Opens a sheet through m0_2.a that reports dismissal through onDismiss and puts caller
     * content in a full-width column. There are no default parameters, so the method takes no
     * $default argument and every slot is computed from $changed alone.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public static final void HyperSheet(a_2 onDismiss, T2.f_2 content, Composer composer, int $changed) {
        int $dirty;
        k_2.e(onDismiss, "onDismiss");
        k_2.e(content, "content");
        Composer $composer = composer.startRestartGroup(-122985375);
        // Both parameters are lambdas and are compared by identity with changedInstance, so only a
        // new lambda instance counts as a change.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(onDismiss) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changedInstance(content) ? 32 : 16;
        }
        // For two parameters the mask is 19 (1+2+16), and 18 means neither slot changed and no
        // force bit is set.
        if (($dirty & 19) != 18 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-122985375, $dirty, -1, "com.privalio.camera.ui.common.HyperSheet (HyperUi.kt:78)");
            }
            // The state object from m0_2.f is created through the Composer at this call site and
            // is passed into m0_2.a below. It must be recreated per call site and not shared
            // between sheets.
            E0_2 sheetState = m0_2.f(true, 6, $composer, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            ProvidableCompositionLocal localColorScheme = q.a;
            o_2 colorScheme = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Colours for the sheet: the container uses the scheme's p field, the content its q
            // field, and the scrim v_2.b(0.6F, v_2.b). The colour scheme is read twice from the
            // same local, which gives the same object within one pass.
            long containerColor = colorScheme.p;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme2 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long contentColor = colorScheme2.q;
            long scrimColor = v_2.b(0.6F, v_2.b);
            // These radii feed the G.d_2 shape built for m0_2.a. The call passes $dirty & 14, the
            // onDismiss slot unchanged because it is first in both signatures, and 905969664,
            // which sets 6 in slots 8 and 9 to mark the scrim colour and the singleton lambda as
            // static.
            float topRadius = 28;
            float bottomRadius = 0;
            G.d_2 circleShape = e_2.a;
            // Only the top corners of the sheet are rounded.
            m0_2.a(onDismiss, null, sheetState, 0.0F, new G.d_2(new b_2(topRadius), new b_2(topRadius), new b_2(bottomRadius), new b_2(bottomRadius)), containerColor, contentColor, 0.0F, scrimColor,
                    ComposableSingletons$HyperUiKt.INSTANCE.getLambda_1$app_release(), null, null,
                    ComposableLambdaKt.rememberComposableLambda(-77742146, true, new T2.f_2() {
                // Generic entry for the three-argument function interface. It casts the receiver
                // and composer, unboxes the flags, runs the typed invoke and returns G2.p_2.a.
                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    invoke((A.B_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return G2.p_2.a;
                }

                // Builds the sheet body each time the sheet composes its content. The skip test
                // looks only at bit 0 and bit 4 of the flags and ignores the receiver's slot.
                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(A.B_2 $this$ModalBottomSheet, Composer $composer2, int $changed2) {
                    k_2.e($this$ModalBottomSheet, "$this$ModalBottomSheet");
                    if (($changed2 & 17) == 16 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-77742146, $changed2, -1, "com.privalio.camera.ui.common.HyperSheet.<anonymous> (HyperUi.kt:89)");
                        }
                        // The body column takes the full width through c_2.b(i.a, 1.0F) wrapped by
                        // w_2.a, and uses the same column measure policy pair as the group
                        // container.
                        l_2 columnModifier = w_2.a(c_2.b(i.a, 1.0F));
                        // content is copied into a local so the invocation below reads the
                        // captured parameter once. The column node must already be started when it
                        // runs so the caller's items become its children.
                        T2.f_2 sheetContent = content;
                        A_2 columnMeasurePolicy = y.a(A.i.c, O.a_2.o, $composer2, 0);
                        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
                        CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
                        l_2 materializedModifier = n_2.d($composer2, columnModifier);
                        j_2.b.getClass();
                        n0.n_2 nodeFactory = n0.i.b;
                        if ($composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer2.startReusableNode();
                        if ($composer2.getInserting()) {
                            $composer2.createNode(nodeFactory);
                        } else {
                            $composer2.useNode();
                        }
                        Composer nodeUpdater = Updater.constructor_impl($composer2);
                        Updater.set_impl_2(nodeUpdater, columnMeasurePolicy, n0.i.e);
                        Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
                        h_2 setCompositeKeyHash = n0.i.f;
                        if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                            G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
                        }
                        Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
                        // Flags 6 mark the C_2.a receiver as static. The content's other slots
                        // start at 0, so the content makes its own comparisons.
                        sheetContent.invoke(C_2.a, $composer2, 6);
                        $composer2.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }, $composer, 54), $composer, $dirty & 14 | 905969664, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Registers the restart with the original $changed. There is no default state to carry, so
        // only the two lambdas are captured.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    hyperSheetContent(onDismiss, content, $changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the sheet; OR-ing in bit 0 makes the next pass skip nothing at this
     * level.
     */
    private static final G2.p_2 HyperSheet$lambda$0(a_2 $onDismiss, T2.f_2 $content, int $changed, Composer composer, int it) {
        HyperSheet($onDismiss, $content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Lays out a label on the left and a value on the right in a full-width row. Its row policy
     * comes from W_2.a with A.i.e and the vertical alignment O.a_2.m, and the padding is 16 and
     * 10.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void InfoRow(String label, String value, Composer composer, int $changed) {
        k_2.e(label, "label");
        k_2.e(value, "value");
        Composer $composer = composer.startRestartGroup(-660789360);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(value) ? 32 : 16;
        }
        // Uses the two-slot skip test (19 against 18). A change in either string forces the row to
        // be emitted again.
        if (($dirty & 19) != 18 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-660789360, $dirty, -1, "com.privalio.camera.ui.common.InfoRow (HyperUi.kt:426)");
            }
            i modifierCompanion = i.a;
            l_2 rowModifier = androidx.compose.foundation.layout.a_2.g(c_2.b(modifierCompanion, 1.0F), 16, 10);
            O.c_2 verticalAlignment = O.a_2.m;
            Y_2 rowMeasurePolicy = W_2.a(A.i.e, verticalAlignment, $composer, 54);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, rowModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeUpdater, rowMeasurePolicy, n0.i.e);
            Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
            // The label uses the scheme's s colour and the k style, and takes Z_2.a() as its
            // modifier. Passing $dirty & 14 forwards the label slot unchanged because the text is
            // the first argument of l1_2.b.
            long labelColor = H_2.g($composer).s;
            v0.C_2 labelStyle = H_2.h($composer).k;
            l1_2.b(label, Z_2.a(), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $composer,
                    $dirty & 14, 0, 65528);
            // The 12 given to c_2.i separates the label from the value inside the row. Flags 6
            // mark this modifier as static.
            m2.h_2.a(c_2.i(modifierCompanion, 12), $composer, 6);
            // The value text uses the q colour and also gets z0.k_2.g. Its flags $dirty >> 3 & 14
            // move the value slot from bits 4-6 down to slot 0, and 196608 (6 in slot 5) marks
            // z0.k_2.g as static.
            long valueColor = H_2.g($composer).q;
            v0.C_2 valueStyle = H_2.h($composer).k;
            l1_2.b(value, null, valueColor, 0L, null, z0.k_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, $composer,
                    $dirty >> 3 & 14 | 196608, 0, 65498);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    infoRowContent(label, value, $changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    private static final G2.p_2 InfoRow$lambda$26(String label, String value, int $changed, Composer composer, int it) {
        InfoRow(label, value, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Shows the given text converted to upper case in the scheme's a colour, with the typography's
     * n style, a letter spacing of e0_2.a(1.2) and offsets passed to a_2.j.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SectionHeader(String text, Composer composer, int $changed) {
        k_2.e(text, "text");
        Composer $composer = composer.startRestartGroup(1116411837);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(text) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // With one parameter the mask is 3 (force bit plus the slot's low bit), and 2 means the
        // text is the same and no force is requested.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1116411837, $dirty, -1, "com.privalio.camera.ui.common.SectionHeader (HyperUi.kt:220)");
            }
            // Locale.ROOT keeps the case mapping the same on every device. Under the default
            // locale some languages map letters differently; in Turkish, for example, "i" becomes
            // a dotted capital.
            String upperText = text.toUpperCase(Locale.ROOT);
            k_2.d(upperText, "toUpperCase(...)");
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) $composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long textColor = colorScheme.a;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942794935, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
            }
            r1_2 typography = (r1_2) $composer.consume(s1_2.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            v0.C_2 textStyle = typography.n;
            long letterSpacing = e0_2.a(1.2);
            // Flags 12582960 are 48 plus 12582912, marking the modifier (slot 1) and the letter
            // spacing (slot 7) as static. Slot 0 is left at 0 because upperText is a new string on
            // every pass, so the callee must compare it itself.
            l1_2.b(upperText, androidx.compose.foundation.layout.a_2.j(i.a, 8, 2, 0.0F, 10, 4), textColor, 0L, null, null, null, letterSpacing,
                    null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 12582960, 0, 65400);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    sectionHeaderContent(text, $changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    private static final G2.p_2 SectionHeader$lambda$12(String text, int $changed, Composer composer, int it) {
        SectionHeader(text, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Draws a full-width clickable row showing the label, an optional description and a trailing
     * check mark when selected. The background is tinted with v_2.b(0.12F, colorScheme.a) when
     * selected and is v_2.f otherwise. Only description has a substituted default, which is null.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SelectableRow(
            String label, boolean selected, a_2 onClick, String description, Composer composer, int $changed, int $default) {
        // $dirty starts as $changed here, so the label branch needs no else case: when the caller
        // already filled slot 0, its bits are kept as they are.
        int $dirty = $changed;
        k_2.e(label, "label");
        k_2.e(onClick, "onClick");
        Composer $composer = composer.startRestartGroup(46565344);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.changed(selected) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        // description2 carries the value actually used so it can be captured by the restart
        // lambda. It is reassigned to null only when bit 8 of $default is set.
        int descriptionDefault = $default & 8;
        String description2;
        if (descriptionDefault != 0) {
            $dirty |= 3072;
            description2 = description;
        } else if (($changed & 3072) == 0) {
            description2 = description;
            $dirty |= $composer.changed(description) ? 2048 : 1024;
        } else {
            description2 = description;
        }
        // For four parameters the mask is 1171 (1+2+16+128+1024), and 1170 means all four slots
        // are the same or static and no force bit is set.
        if (($dirty & 1171) != 1170 || !$composer.getSkipping()) {
            if (descriptionDefault != 0) {
                description2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(46565344, $dirty, -1, "com.privalio.camera.ui.common.SelectableRow (HyperUi.kt:340)");
            }
            i modifierCompanion = i.a;
            l_2 fullWidthModifier = c_2.b(modifierCompanion, 1.0F);
            // This single replace group covers both colour branches. Only the selected branch
            // reads the colour scheme, so the group's contents differ by branch and are replaced
            // when selected flips.
            $composer.startReplaceGroup(-1686074884);
            long backgroundColor;
            if (selected) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                backgroundColor = v_2.b(0.12F, colorScheme.a);
            } else {
                backgroundColor = v_2.f;
            }
            $composer.endReplaceGroup();
            // Chain order: full width, background, click handling with the role value new
            // t0.f_2(3) and onClick, then 16 and 14 via a_2.g. Because the tint comes before the
            // click step and the padding comes last, the tint fills the whole clickable area and
            // the padding sits inside it.
            l_2 rowModifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.e(androidx.compose.foundation.a_2.b(fullWidthModifier,
                    backgroundColor, V.q.a), false, new t0.f_2(3), onClick, 3), 16, 14);
            O.c_2 verticalAlignment = O.a_2.m;
            Y_2 rowMeasurePolicy = W_2.a(A.i.a, verticalAlignment, $composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, rowModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeUpdater, rowMeasurePolicy, n0.i.e);
            Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
            long labelColor;
            // The label is drawn in the a colour when selected and the q colour otherwise. Each
            // branch has its own replace-group key, so selection changes swap groups instead of
            // reusing mismatched slots.
            if (selected) {
                $composer.startReplaceGroup(523873680);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                labelColor = colorScheme.a;
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(523944174);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                }
                o_2 colorScheme = (o_2) $composer.consume(q.a);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                labelColor = colorScheme.q;
                $composer.endReplaceGroup();
            }
            v0.C_2 labelStyle = H_2.h($composer).j;
            // The label's weight changes with selection (z0.k_2.g when selected, z0.k_2.f when
            // not), and the label takes Z_2.a() as its modifier in the row.
            z0.k_2 labelWeight = selected ? z0.k_2.g : z0.k_2.f;
            l1_2.b(label, Z_2.a(), labelColor, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $composer,
                    $dirty & 14, 0, 65496);
            // The description part exists only when description2 is non-null. A null description
            // leaves this group empty, so the row then holds the label and, when selected, the
            // check icon. The flags $dirty >> 9 & 14 move the description slot from bits 10-12 to
            // slot 0.
            $composer.startReplaceGroup(-952921144);
            if (description2 != null) {
                l1_2.b(description2, null, H_2.g($composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H_2.h($composer).n, $composer, $dirty >> 9 & 14, 0, 65530);
                m2.h_2.a(c_2.i(modifierCompanion, 8), $composer, 6);
            }
            $composer.endReplaceGroup();
            $composer.startReplaceGroup(-952911952);
            // The check icon appears only while selected, at size 20 in the scheme's a colour. 438
            // (6+48+384) marks the icon, the null description and the modifier as static.
            if (selected) {
                f_2 check = PrivalioIcons.INSTANCE.getCheck();
                long checkColor = H_2.g($composer).a;
                D_2.a(check, null, c_2.g(modifierCompanion, 20), checkColor, $composer, 438, 0);
            }
            $composer.endReplaceGroup();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The copy is taken after the null default was applied, so the restart captures the
            // description actually shown. $default is passed along and applies the default again
            // on restart.
            String restartDescription = description2;
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    selectableRowContent(label, selected, onClick, restartDescription, $changed, $default,
                            (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the selectable row, forcing recomposition through bit 0 while keeping the
     * caller's default mask.
     */
    private static final G2.p_2 SelectableRow$lambda$22(String label, boolean selected, a_2 onClick, String description, int $changed, int $default, Composer composer, int it) {
        SelectableRow(label, selected, onClick, description, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return G2.p_2.a;
    }

    /**
     * Draws a small bar with the scheme's B colour as background. It is package-private and has no
     * inputs, so it recomposes only when forced or when the colour scheme local changes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    static final void SheetGrabber(Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(1054037500);
        // With no parameters the only reasons to run are the force bit or a Composer that is not
        // skipping, hence the comparison of $changed with 0.
        if ($changed == 0 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1054037500, $changed, -1, "com.privalio.camera.ui.common.SheetGrabber (HyperUi.kt:100)");
            }
            l_2 grabberModifier = I4.a(c_2.c(c_2.i(androidx.compose.foundation.layout.a_2.j(i.a, 0.0F, 12, 0.0F, 10, 5), 32), 4),
                    e_2.b(2));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme = (o_2) $composer.consume(q.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Flags 0 leave the modifier slot uncertain, so p_2.a compares the newly built
            // modifier itself on every pass.
            p_2.a(androidx.compose.foundation.a_2.b(grabberModifier, colorScheme.B, V.q.a), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    sheetGrabberContent($changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    private static final G2.p_2 SheetGrabber$lambda$1(int $changed, Composer composer, int it) {
        SheetGrabber(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Lays out a row with the icon in a tinted box of 36, a 14 gap, the title taking Z_2.a(), and
     * a trailing action through H_2.c that calls onDismiss. All three parameters are required and
     * there is no default mask.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SheetHeader(String title, f_2 icon, a_2 onDismiss, Composer composer, int $changed) {
        k_2.e(title, "title");
        k_2.e(icon, "icon");
        k_2.e(onDismiss, "onDismiss");
        Composer $composer = composer.startRestartGroup(-1822535559);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(icon) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onDismiss) ? 256 : 128;
        }
        // Uses the three-slot skip test (147 against 146) over title, icon and onDismiss.
        if (($dirty & 147) != 146 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1822535559, $dirty, -1, "com.privalio.camera.ui.common.SheetHeader (HyperUi.kt:120)");
            }
            i modifierCompanion = i.a;
            l_2 fullWidthModifier = c_2.b(modifierCompanion, 1.0F);
            float endPadding;
            // The chained assignment gives both the end and bottom positions 12. The first
            // position gets 24, and the remaining one is left to the mask 2 passed to a_2.j.
            float bottomPadding = endPadding = 12;
            l_2 rowModifier = androidx.compose.foundation.layout.a_2.j(fullWidthModifier, 24, 0.0F, endPadding, bottomPadding, 2);
            O.c_2 verticalAlignment = O.a_2.m;
            Y_2 rowMeasurePolicy = W_2.a(A.i.a, verticalAlignment, $composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, rowModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            // The setter references are kept in locals because the nested icon box below writes
            // its measure policy, locals, key hash and modifier with the same setters.
            h_2 setMeasurePolicy = n0.i.e;
            Updater.set_impl_2(nodeUpdater, rowMeasurePolicy, setMeasurePolicy);
            h_2 setLocalMap = n0.i.d;
            Updater.set_impl_2(nodeUpdater, localMap, setLocalMap);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            h_2 setModifier = n0.i.c;
            Updater.set_impl_2(nodeUpdater, materializedModifier, setModifier);
            // The icon box's modifier: size 36, the I4.a step with e_2.a, and a background of
            // v_2.b(0.16F, H_2.g($composer).a). Its measure policy matches the icon button's.
            l_2 iconBoxModifier = androidx.compose.foundation.a_2.b(I4.a(c_2.g(modifierCompanion, 36), e_2.a), v_2.b(0.16F, H_2.g($composer).a),
                    V.q.a);
            F_2 boxMeasurePolicy = p_2.e(O.a_2.g, false);
            int boxCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap boxLocalMap = $composer.getCurrentCompositionLocalMap();
            l_2 boxMaterializedModifier = n_2.d($composer, iconBoxModifier);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // The nested box reuses the row's nodeFactory. It must be started only after the row's
            // modifier has been written, so that it becomes the row's first child.
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // D.p_2.h writes the box's measure policy and local map in one call with the same
            // setters as the row. The key hash and modifier still follow separately, in the same
            // order as for the outer node.
            Composer boxUpdater = D.p_2.h($composer, boxMeasurePolicy, setMeasurePolicy, boxLocalMap, setLocalMap);
            if (boxUpdater.getInserting() || !k_2.a(boxUpdater.rememberedValue(), boxCompositeKeyHash)) {
                G8.o(boxCompositeKeyHash, boxUpdater, boxCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(boxUpdater, boxMaterializedModifier, setModifier);
            long iconColor = H_2.g($composer).a;
            // The icon fills 20 inside the box in the a colour. $dirty >> 3 & 14 moves the icon
            // slot from bits 4-6 to slot 0, and 432 (48+384) marks the null description and the
            // modifier as static.
            D_2.a(icon, null, c_2.g(modifierCompanion, 20), iconColor, $composer, $dirty >> 3 & 14 | 432, 0);
            // This endNode closes only the icon box. The gap, title and trailing action that
            // follow are siblings inside the row, which is closed by the second endNode.
            $composer.endNode();
            m2.h_2.a(c_2.i(modifierCompanion, 14), $composer, 6);
            long titleColor = H_2.g($composer).q;
            v0.C_2 titleStyle = H_2.h($composer).g;
            l1_2.b(title, Z_2.a(), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer,
                    $dirty & 14, 0, 65528);
            // $dirty >> 6 & 14 moves onDismiss's slot (bits 7-9) to slot 0 because it is the first
            // argument of H_2.c. 196608 marks the singleton lambda in slot 5 as static.
            H_2.c(onDismiss, null, false, null, null, ComposableSingletons$HyperUiKt.INSTANCE.getLambda_2$app_release(),
                    $composer, $dirty >> 6 & 14 | 196608);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // The restart lambda captures title, icon and onDismiss directly because none of them is
        // reassigned above.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    sheetHeaderContent(title, icon, onDismiss, $changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the sheet header. It forces bit 0 and relies on the original $changed,
     * since there is no default mask.
     */
    private static final G2.p_2 SheetHeader$lambda$4(String title, f_2 icon, a_2 onDismiss, int $changed, Composer composer, int it) {
        SheetHeader(title, icon, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Builds a full-width row that toggles on click, with a text column (title and an optional
     * description) and a trailing switch that uses custom colours. Both the row click and the
     * switch go through onCheckedChange. The row passes !checked, so tapping anywhere on the row
     * flips the value the same way the switch does.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ToggleRow(
            String title, String description, boolean checked, T2.c_2 onCheckedChange, Composer composer, int $changed) {
        k_2.e(title, "title");
        k_2.e(description, "description");
        k_2.e(onCheckedChange, "onCheckedChange");
        Composer $composer = composer.startRestartGroup(-1581804307);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(description) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(checked) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= $composer.changedInstance(onCheckedChange) ? 2048 : 1024;
        }
        // Uses the four-slot skip test (1171 against 1170) over title, description, checked and
        // onCheckedChange.
        if (($dirty & 1171) != 1170 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1581804307, $dirty, -1, "com.privalio.camera.ui.common.ToggleRow (HyperUi.kt:274)");
            }
            i modifierCompanion = i.a;
            l_2 fullWidthModifier = c_2.b(modifierCompanion, 1.0F);
            t0.f_2 switchRole = new t0.f_2(2);
            $composer.startReplaceGroup(1302783921);
            // The remembered click lambda is rebuilt when onCheckedChange's slot reads 2048
            // (changed) or checked's slot reads 256 (changed). This keeps the captured checked
            // current: when checked flips from false to true, changed(checked) gives 256, invalid
            // becomes 1, and the new lambda will send false.
            int invalid = (($dirty & 7168) == 2048 ? 1 : 0) | (($dirty & 896) != 256 ? 0 : 1);
            Object rememberedClick = $composer.rememberedValue();
            if (invalid != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = (a_2) () -> ToggleRow$lambda$16$lambda$15(onCheckedChange, checked);
                $composer.updateRememberedValue(rememberedClick);
            }
            a_2 onRowClick = (a_2) rememberedClick;
            $composer.endReplaceGroup();
            // The row's click step gets the role value new t0.f_2(2) and the remembered lambda.
            // The padding is added after it, so the whole padded area is clickable.
            l_2 clickableModifier = androidx.compose.foundation.a_2.e(fullWidthModifier, false, switchRole, onRowClick, 3);
            float startPadding = 16;
            float otherPadding = 12;
            // The padding values are 16 for the first position and 12 for the other three.
            // startPadding is reused later as the width of the gap before the switch.
            l_2 rowModifier = androidx.compose.foundation.layout.a_2.i(clickableModifier, startPadding, otherPadding, otherPadding, otherPadding);
            O.c_2 verticalAlignment = O.a_2.m;
            Y_2 rowMeasurePolicy = W_2.a(A.i.a, verticalAlignment, $composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, rowModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            h_2 setMeasurePolicy = n0.i.e;
            Updater.set_impl_2(nodeUpdater, rowMeasurePolicy, setMeasurePolicy);
            h_2 setLocalMap = n0.i.d;
            Updater.set_impl_2(nodeUpdater, localMap, setLocalMap);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            h_2 setModifier = n0.i.c;
            Updater.set_impl_2(nodeUpdater, materializedModifier, setModifier);
            // The text column is a nested node inside the row and takes Z_2.a() as its modifier.
            // It is started with the same setters and node factory as the row and must be closed
            // before the switch is emitted.
            l_2 textColumnModifier = Z_2.a();
            A_2 columnMeasurePolicy = y.a(A.i.c, O.a_2.o, $composer, 0);
            int columnCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
            l_2 columnMaterializedModifier = n_2.d($composer, textColumnModifier);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(columnUpdater, columnMeasurePolicy, setMeasurePolicy);
            Updater.set_impl_2(columnUpdater, columnLocalMap, setLocalMap);
            if (columnUpdater.getInserting() || !k_2.a(columnUpdater.rememberedValue(), columnCompositeKeyHash)) {
                G8.o(columnCompositeKeyHash, columnUpdater, columnCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(columnUpdater, columnMaterializedModifier, setModifier);
            // The title is always shown, in the q colour with the j style, and $dirty & 14
            // forwards its slot because it is the first argument.
            l1_2.b(title, null, H_2.g($composer).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H_2.h($composer).j, $composer, $dirty & 14, 0, 65530);
            $composer.startReplaceGroup(1608465968);
            // The description and the 2 gap above it are emitted only when d3.g_2.n(description)
            // returns false. This keeps the column's structure inside its own replace group so
            // both shapes are handled on recomposition.
            if (!d3.g_2.n(description)) {
                m2.h_2.a(c_2.c(modifierCompanion, 2), $composer, 6);
                l1_2.b(description, null, H_2.g($composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H_2.h($composer).k, $composer, $dirty >> 3 & 14, 0, 65530);
            }
            $composer.endReplaceGroup();
            // Closes the text column. The gap and the switch that follow are children of the row.
            $composer.endNode();
            m2.h_2.a(c_2.i(modifierCompanion, startPadding), $composer, 6);
            // The switch colours are built directly instead of through a shared defaults holder.
            // Five come from H_2.g fields, v_2.f fills two positions, and three more come from q.c
            // token lookups.
            long checkedThumbColor = H_2.g($composer).b;
            long checkedTrackColor = H_2.g($composer).a;
            long uncheckedThumbColor = H_2.g($composer).s;
            long uncheckedTrackColor = H_2.g($composer).p;
            long uncheckedBorderColor = H_2.g($composer).A;
            long transparentColor = v_2.f;
            float tokenAlpha = N.l_2.a;
            long checkedIconColor = q.c($composer, 11);
            long uncheckedIconColor = q.c($composer, 39);
            // Each colour for the disabled states starts from a q.c token at alpha 1.0, 0.12 or
            // 0.38 and is combined over the scheme's p colour by V.q.k. For example, the disabled
            // checked track uses token 18 at 0.12 over p, so the result depends on the current
            // surface colour.
            long disabledCheckedThumbBase = v_2.b(1.0F, q.c($composer, 35));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            // The colour scheme local is read once per combined colour. Within one pass every read
            // returns the same object, so the repeated reads agree.
            ProvidableCompositionLocal localColorScheme = q.a;
            o_2 colorScheme = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledCheckedThumbColor = V.q.k(disabledCheckedThumbBase, colorScheme.p);
            long disabledCheckedTrackBase = v_2.b(0.12F, q.c($composer, 18));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme2 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledCheckedTrackColor = V.q.k(disabledCheckedTrackBase, colorScheme2.p);
            long disabledCheckedIconBase = v_2.b(0.38F, q.c($composer, 18));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme3 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledCheckedIconColor = V.q.k(disabledCheckedIconBase, colorScheme3.p);
            long disabledUncheckedThumbBase = v_2.b(0.38F, q.c($composer, 18));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme4 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledUncheckedThumbColor = V.q.k(disabledUncheckedThumbBase, colorScheme4.p);
            long disabledUncheckedTrackBase = v_2.b(0.12F, q.c($composer, 39));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme5 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledUncheckedTrackColor = V.q.k(disabledUncheckedTrackBase, colorScheme5.p);
            long disabledUncheckedBorderBase = v_2.b(0.12F, q.c($composer, 18));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme6 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledUncheckedBorderColor = V.q.k(disabledUncheckedBorderBase, colorScheme6.p);
            long disabledUncheckedIconBase = v_2.b(0.38F, q.c($composer, 39));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
            }
            o_2 colorScheme7 = (o_2) $composer.consume(localColorScheme);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            long disabledUncheckedIconColor = V.q.k(disabledUncheckedIconBase, colorScheme7.p);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1937926421, 0, 0,
                        "androidx.compose.material3.SwitchDefaults.colors (Switch.kt:362)");
            }
            // The sixteen colours are passed positionally to i1_2. The order of the arguments has
            // to follow its constructor, and swapping two entries would silently recolour the
            // wrong switch state.
            i1_2 switchColors = new i1_2(checkedThumbColor, checkedTrackColor, transparentColor, checkedIconColor, uncheckedThumbColor,
                    uncheckedTrackColor, uncheckedBorderColor, uncheckedIconColor, disabledCheckedThumbColor, disabledCheckedTrackColor,
                    transparentColor, disabledCheckedIconColor, disabledUncheckedThumbColor, disabledUncheckedTrackColor,
                    disabledUncheckedBorderColor, disabledUncheckedIconColor);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // $dirty >> 6 & 126 moves checked's slot (bits 7-9) and onCheckedChange's slot (bits
            // 10-12) to slots 0 and 1, matching their first two positions. For example, a changed
            // checked gives 256, which becomes 4 in slot 0.
            androidx.compose.material3.a_2.a(checked, onCheckedChange, null, null, false, switchColors, null, $composer, $dirty >> 6 & 126);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    toggleRowContent(title, description, checked, onCheckedChange, $changed, (Composer) restartComposer,
                            (Integer) restartFlags));
        }
    }

    private static final G2.p_2 ToggleRow$lambda$16$lambda$15(T2.c_2 $onCheckedChange, boolean $checked) {
        $onCheckedChange.invoke(Boolean.valueOf(!$checked));
        return G2.p_2.a;
    }

    /**
     * Restart helper for the toggle row. It re-invokes with bit 0 set so the row and its
     * remembered click lambda are checked again.
     */
    private static final G2.p_2 ToggleRow$lambda$19(
            String title, String description, boolean checked, T2.c_2 onCheckedChange, int $changed, Composer composer, int it) {
        ToggleRow(title, description, checked, onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * Draws a full-width clickable row with the label on the left, the value and an arrow icon on
     * the right, and Z_2.a() between them to push the value and arrow to the far side. onClick is
     * the only action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ValueRow(String label, String value, a_2 onClick, Composer composer, int $changed) {
        k_2.e(label, "label");
        k_2.e(value, "value");
        k_2.e(onClick, "onClick");
        Composer $composer = composer.startRestartGroup(-1203001813);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(value) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        // Uses the three-slot skip test over label, value and onClick.
        if (($dirty & 147) != 146 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1203001813, $dirty, -1, "com.privalio.camera.ui.common.ValueRow (HyperUi.kt:393)");
            }
            i modifierCompanion = i.a;
            // The click step uses mask 7 and only onClick, then a_2.g adds 16 and 16. Because the
            // padding comes after the click, the padded area is clickable as well.
            l_2 clickableModifier = androidx.compose.foundation.a_2.e(c_2.b(modifierCompanion, 1.0F), false, null, onClick, 7);
            float rowPadding = 16;
            l_2 rowModifier = androidx.compose.foundation.layout.a_2.g(clickableModifier, rowPadding, rowPadding);
            O.c_2 verticalAlignment = O.a_2.m;
            Y_2 rowMeasurePolicy = W_2.a(A.i.a, verticalAlignment, $composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            l_2 materializedModifier = n_2.d($composer, rowModifier);
            j_2.b.getClass();
            n0.n_2 nodeFactory = n0.i.b;
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composer nodeUpdater = Updater.constructor_impl($composer);
            Updater.set_impl_2(nodeUpdater, rowMeasurePolicy, n0.i.e);
            Updater.set_impl_2(nodeUpdater, localMap, n0.i.d);
            h_2 setCompositeKeyHash = n0.i.f;
            if (nodeUpdater.getInserting() || !k_2.a(nodeUpdater.rememberedValue(), compositeKeyHash)) {
                G8.o(compositeKeyHash, nodeUpdater, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeUpdater, materializedModifier, n0.i.c);
            // The label uses the q colour and the j style, while the value uses the s colour and
            // the k style. The value's flags $dirty >> 3 & 14 move its slot from bits 4-6 to slot
            // 0.
            l1_2.b(label, null, H_2.g($composer).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H_2.h($composer).j, $composer, $dirty & 14, 0, 65530);
            // Flags 0 make the callee compare Z_2.a() on every pass, because the modifier is
            // rebuilt each time.
            m2.h_2.a(Z_2.a(), $composer, 0);
            l1_2.b(value, null, H_2.g($composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H_2.h($composer).k, $composer, $dirty >> 3 & 14, 0, 65530);
            // An 8 gap separates the value from the arrow, which is 18 in the s colour. 438 marks
            // the icon, the null description and the modifier as static.
            m2.h_2.a(c_2.i(modifierCompanion, 8), $composer, 6);
            f_2 arrowRight = PrivalioIcons.INSTANCE.getArrowRight();
            long arrowColor = H_2.g($composer).s;
            D_2.a(arrowRight, null, c_2.g(modifierCompanion, 18), arrowColor, $composer, 438, 0);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) ->
                    valueRowContent(label, value, onClick, $changed, (Composer) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Restart helper for the value row. It re-invokes with the force bit so a scope invalidated
     * from inside the row runs again.
     */
    private static final G2.p_2 ValueRow$lambda$24(String label, String value, a_2 onClick, int $changed, Composer composer, int it) {
        ValueRow(label, value, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return G2.p_2.a;
    }

    /**
     * The public static bridges below give each restart or layer lambda a named entry point. Each
     * forwards its arguments unchanged to the private helper, so the parameter lists must match
     * the helper's order exactly.
     */
    public static G2.p_2 hyperConfirmDialogContent(String title, String message, String confirmText, String dismissText, a_2 onConfirm, a_2 onDismiss, boolean destructive, int $changed, int $default, Composer composer, int it) {
        return HyperConfirmDialog$lambda$27(title, message, confirmText, dismissText, onConfirm, onDismiss, destructive, $changed, $default, composer, it);
    }

    /**
     * Bridge for the grabber's restart. It only carries $changed, because the grabber has no other
     * inputs.
     */
    public static G2.p_2 sheetGrabberContent(int $changed, Composer composer, int it) {
        return SheetGrabber$lambda$1($changed, composer, it);
    }

    public static G2.p_2 valueRowContent(String label, String value, a_2 onClick, int $changed, Composer composer, int it) {
        return ValueRow$lambda$24(label, value, onClick, $changed, composer, it);
    }

    /**
     * Bridge for the icon button's restart, used by its endRestartGroup lambda with the values
     * resolved on the pass that registered it.
     */
    public static G2.p_2 glassIconButtonContent(f_2 icon, String contentDescription, a_2 onClick, l_2 modifier, boolean enabled, float size, float iconSize, int $changed, int $default, Composer composer, int it) {
        return GlassIconButton_nbWgWpA$lambda$11(icon, contentDescription, onClick, modifier, enabled, size, iconSize, $changed, $default, composer, it);
    }

    public static G2.p_2 sheetHeaderContent(String title, f_2 icon, a_2 onDismiss, int $changed, Composer composer, int it) {
        return SheetHeader$lambda$4(title, icon, onDismiss, $changed, composer, it);
    }

    public static G2.p_2 toggleRowContent(String title, String description, boolean checked, T2.c_2 onCheckedChange, int $changed, Composer composer, int it) {
        return ToggleRow$lambda$19(title, description, checked, onCheckedChange, $changed, composer, it);
    }

    public static G2.p_2 sectionHeaderContent(String text, int $changed, Composer composer, int it) {
        return SectionHeader$lambda$12(text, $changed, composer, it);
    }

    public static G2.p_2 hyperGroupContent(l_2 modifier, float padding, T2.f_2 content, int $changed, int $default, Composer composer, int it) {
        return HyperGroup_uFdPcIQ$lambda$13(modifier, padding, content, $changed, $default, composer, it);
    }

    /**
     * Unlike the other bridges, this one serves as the body of the remembered layer callback, not
     * as a restart. It runs every time the layer is updated and reads the animated scale then.
     */
    public static G2.p_2 glassIconPressScale(State state, B_2 layerScope) {
        return GlassIconButton_nbWgWpA$lambda$9$lambda$8(state, layerScope);
    }

    /**
     * Bridge for the selectable row's restart. It carries the description as resolved on that
     * pass, together with the original default mask.
     */
    public static G2.p_2 selectableRowContent(String label, boolean selected, a_2 onClick, String description, int $changed, int $default, Composer composer, int it) {
        return SelectableRow$lambda$22(label, selected, onClick, description, $changed, $default, composer, it);
    }

    public static G2.p_2 infoRowContent(String label, String value, int $changed, Composer composer, int it) {
        return InfoRow$lambda$26(label, value, $changed, composer, it);
    }

    /**
     * Bridge for the divider's restart. Like the grabber's, it carries only $changed.
     */
    public static G2.p_2 groupDividerContent(int $changed, Composer composer, int it) {
        return GroupDivider$lambda$14($changed, composer, it);
    }

    /**
     * Bridge for the sheet's restart. It passes both lambdas as they were when the restart was
     * registered.
     */
    public static G2.p_2 hyperSheetContent(a_2 onDismiss, T2.f_2 content, int $changed, Composer composer, int it) {
        return HyperSheet$lambda$0(onDismiss, content, $changed, composer, it);
    }
}
