/*
 * Wraps caller content in a rounded Box styled as frosted glass. The caller's modifier is clipped
 * to a rounded shape and, on API 31 and later, given a blur layer. It is then filled with a
 * vertical tint gradient, and after the children draw, a white sheen and a rim stroke are painted
 * over them. GlassSurface_EOp_iR4 resolves omitted arguments, builds that modifier chain in order
 * and emits the layout node. The blur and overlay lambdas are kept in the composer's remembered
 * slots so recomposition reuses them. The private lambda bodies hold the layer and drawing logic,
 * the public forwarders let the modifiers and the restart scope reach them, and
 * recomposeGlassSurface re-enters the composable with the resolved arguments.
 */
package com.privalio.camera.ui.common;

import app.layout.CornerRadiusFactory;
import app.layout.GraphicsModifiers;
import app.layout.MathClamp;
import app.layout.Offset;
import app.layout.ShadowModifiers;

import blur.BlurEffectsKt;
import blur.BlurFunctionRef;

import brush.GradientBrushes;

import drawing.CacheDrawScope;
import drawing.DrawScope;
import drawing.Stroke;

import foundation.BoxKt;

import functions.OneArgCallback;
import functions.ValueSupplier;

import geometry.Size2;

import graphics.ColorFactory;
import graphics.GraphicsLayerScope;
import graphics.LayerScopeImpl;
import graphics.RenderEffectValue;

import intrinsics.Intrinsics;

import lang.Pair;
import lang.Unit;

import measure.MeasurePolicy;

import node.ComposeUiNode;
import node.ComposeUiNodeFactory;
import node.ComposeUiNodeSetters;
import node.CompositeKeyHashSetter;
import node.DrawScopeImpl;

import shape.ButtonShapes;
import shape.ListState;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

public abstract class GlassSurfaceKt {
    /**
     * Draws content in a Box with a rounded shape of cornerRadius dp. Omitted values become an
     * empty Modifier, radius 16, ColorFactory.defaultTint, tintAlpha 0.42 and glowAlpha 0.55. The
     * flag layout matches PrivalioButton: three bits per parameter from bit 1, and i2 marks the
     * omitted ones.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public static final void GlassSurface_EOp_iR4(Modifier modifier2, float cornerRadius, long tint, float tintAlpha, float glowAlpha, ValueSupplier content, Composer $composer, int dirty, int i2) {
        // i3 gathers the change state of each argument in three-bit slots from bit 1: 4 means
        // changed, 2 unchanged and 6 omitted, while slots the caller already filled in dirty are
        // kept as they are.
        int i3 = dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer2 = $composer.startRestartGroup(647991866);
        // i4 to i8 keep the omitted bits for the first five arguments, because the same tests
        // decide further down which defaults replace them.
        int i4 = i2 & 1;
        Modifier modifier3;
        if (i4 != 0) {
            i3 = dirty | 6;
            modifier3 = modifier2;
        } else if ((dirty & 6) == 0) {
            modifier3 = modifier2;
            i3 = ($composer2.changed(modifier2) ? 4 : 2) | dirty;
        } else {
            modifier3 = modifier2;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
        } else if ((dirty & 48) == 0) {
            i3 |= $composer2.changed(cornerRadius) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((dirty & 384) == 0) {
            i3 |= $composer2.changed(tint) ? 256 : 128;
        }
        int i7 = i2 & 8;
        if (i7 != 0) {
            i3 |= 3072;
        } else if ((dirty & 3072) == 0) {
            i3 |= $composer2.changed(tintAlpha) ? 2048 : 1024;
        }
        int i8 = i2 & 16;
        if (i8 != 0) {
            i3 |= 24576;
        } else if ((dirty & 24576) == 0) {
            i3 |= $composer2.changed(glowAlpha) ? 16384 : 8192;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((dirty & 196608) == 0) {
            // content is a lambda, so changedInstance compares it by reference rather than by
            // equals.
            i3 |= $composer2.changedInstance(content) ? 131072 : 65536;
        }
        // 74899 selects bit 0 plus the low bit of all six slots, and 74898 requires bit 0 clear
        // with every low bit set. The body is therefore skipped only when each argument is
        // unchanged or omitted, nothing forced a rerun and the composer allows skipping. For
        // example, a changed tint puts 256 in its slot, which leaves 128 clear and fails the test.
        if ((i3 & 74899) == 74898 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // layerModifier starts as the empty Modifier and also serves as the default for
            // modifier; below API 31 it stays empty, so the chain gets no layer there.
            Modifier layerModifier = ModifierCompanion.INSTANCE;
            if (i4 != 0) {
                modifier3 = layerModifier;
            }
            if (i5 != 0) {
                cornerRadius = 16;
            }
            if (i6 != 0) {
                tint = ColorFactory.defaultTint;
            }
            if (i7 != 0) {
                tintAlpha = 0.42f;
            }
            if (i8 != 0) {
                glowAlpha = 0.55f;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(647991866, i3, -1, "com.privalio.camera.ui.common.GlassSurface (GlassSurface.kt:47)");
            }
            // The same rounded shape clips the surface and later shapes the shadow, so both follow
            // cornerRadius.
            ListState shape = ButtonShapes.rounded(cornerRadius);
            Modifier modifierClip = GraphicsModifiers.clip(modifier3, shape);
            // The replace group gives the API-dependent part, and the remembered value inside it,
            // a group of its own.
            $composer2.startReplaceGroup(51624236);
            // The blur layer needs RenderEffect, which is only available from API 31.
            if (Build.VERSION.SDK_INT >= 31) {
                $composer2.startReplaceGroup(51627059);
                // The blur lambda reads no arguments, so it is created on first composition and
                // afterwards taken from the remembered slot.
                Object objRememberedValue = $composer2.rememberedValue();
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new BlurFunctionRef(5);
                    $composer2.updateRememberedValue(objRememberedValue);
                }
                OneArgCallback blurBlock = (OneArgCallback) objRememberedValue;
                $composer2.endReplaceGroup();
                // Because the layer comes after the clip in the chain, whatever the layer renders
                // is cut to the rounded shape.
                layerModifier = GraphicsLayerModifierKt.graphicsLayer(layerModifier, blurBlock);
            }
            $composer2.endReplaceGroup();
            Modifier modifierThen = modifierClip.then(layerModifier);
            $composer2.startReplaceGroup(51638562);
            // The overlay lambda reads only glowAlpha and cornerRadius, so it is rebuilt only when
            // one of them changed. 57344 isolates the glowAlpha slot and 16384 is its changed
            // value, while 112 and 32 do the same for cornerRadius. An omitted value leaves 6 in
            // its slot and never matches, which fits because a default cannot change.
            int zChanged = ((57344 & i3) == 16384 ? 1 : 0) | ((i3 & 112) == 32 ? 1 : 0);
            Object objRememberedValue2 = $composer2.rememberedValue();
            if (zChanged != 0 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                // Java lambdas capture only effectively final locals, and cornerRadius and
                // glowAlpha are reassigned above, so they are copied first.
                float glow = glowAlpha;
                float radius = cornerRadius;
                objRememberedValue2 = (OneArgCallback) given0 -> drawGlassOverlay(glow, radius, (CacheDrawScope) given0);
                $composer2.updateRememberedValue(objRememberedValue2);
            }
            OneArgCallback drawBlock = (OneArgCallback) objRememberedValue2;
            $composer2.endReplaceGroup();
            // drawWithContent hands the drawing to drawGlassOverlay, which draws the children
            // itself before painting over them.
            Modifier modifierDrawWithContent = DrawModifierKt.drawWithContent(modifierThen, drawBlock);
            Pair[] pairArr = new Pair[2];
            Float topStop = 0.0f;
            // The tint gradient runs from tintAlpha + 0.1 at the top to tintAlpha at the bottom,
            // capped at 1. With the default 0.42 the stops are 0.52 and 0.42, while 0.95 gives 1.0
            // and 0.95.
            long topColor = ColorFactory.withAlpha(MathClamp.coerceAtMost(0.1f + tintAlpha, 1.0f), tint);
            ColorFactory topColorValue = new ColorFactory(topColor);
            pairArr[0] = new Pair(topStop, topColorValue);
            Float bottomStop = 1.0f;
            long bottomColor = ColorFactory.withAlpha(tintAlpha, tint);
            ColorFactory bottomColorValue = new ColorFactory(bottomColor);
            pairArr[1] = new Pair(bottomStop, bottomColorValue);
            // The gradient background sits under the overlay and the children, and the shadow uses
            // black and the rounded shape.
            Modifier modifierShadow = ShadowModifiers.shadow(BackgroundKt.background(modifierDrawWithContent, GradientBrushes.linearBrush(pairArr)), 0, ColorFactory.black, shape);
            // i10 moves content's slot, bits 16 to 18 of i3, down to bits 10 to 12. The further
            // shift at the content call lands it in bits 4 to 6, the slot after the BoxScope
            // receiver, which is passed as 6. For example, a changed content sets 131072, which
            // gives 2048 here and 32 at the call, so content receives 38.
            int i10 = (i3 >> 6) & 7168;
            // The Box places children at top start and passes false for propagating minimum
            // constraints.
            MeasurePolicy measurePolicyRememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.topStart, false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            // materialize resolves the modifier chain against this composer before it is set on
            // the node.
            Modifier modifierMaterialize = ModifierMaterializer.materialize($composer2, modifierShadow);
            ComposeUiNode.Companion.getClass();
            ComposeUiNodeFactory constructor = ComposeUiNodeSetters.constructor;
            // A missing applier is reported through invalidApplier before any node is touched.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first composition a node is created from the constructor; on later passes the
            // existing node is reused and only the setters below update it.
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer composerConstructorImpl = Updater.constructor_impl($composer2);
            Updater.set_impl_2(composerConstructorImpl, measurePolicyRememberBoxMeasurePolicy, ComposeUiNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructorImpl, currentCompositionLocalMap, ComposeUiNodeSetters.setResolvedCompositionLocals);
            CompositeKeyHashSetter setCompositeKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, and the write goes through G8.o.
            if (composerConstructorImpl.getInserting() || !Intrinsics.areEqual(composerConstructorImpl.rememberedValue(), currentCompositeKeyHash)) {
                G8.o(currentCompositeKeyHash, composerConstructorImpl, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(composerConstructorImpl, modifierMaterialize, ComposeUiNodeSetters.setModifier);
            // The children run between startReusableNode and endNode, so they become children of
            // this Box node.
            content.invoke(BoxScopeInstance.INSTANCE, $composer2, ((i10 >> 6) & 112) | 6);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved values along with the original dirty and i2, so
        // on a rerun i2 again marks the omitted arguments and the same defaults are applied.
        float tintAlpha2 = tintAlpha;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        // endRestartGroup returns null when the composer registered no restart scope, and in that
        // case nothing is captured.
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier4 = modifier3;
            float cornerRadius2 = cornerRadius;
            long tint2 = tint;
            float glowAlpha2 = glowAlpha;
            scopeUpdateScopeEndRestartGroup.updateScope((given0, given1) -> recomposeGlassSurface(modifier4, cornerRadius2, tint2, tintAlpha2, glowAlpha2, content, dirty, i2,
                    (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Builds a blur RenderEffect with CLAMP tiling, which samples edge pixels at the borders,
     * wraps it in RenderEffectValue and sets it on the layer; the scope is cast to LayerScopeImpl
     * to reach the setter.
     */
    private static final Unit GlassSurface_EOp_iR4$lambda$1$lambda$0(GraphicsLayerScope graphicsLayer) {
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        RenderEffect renderEffectBlurEffect = BlurEffectsKt.createBlurEffect(Shader.TileMode.CLAMP);
        Intrinsics.checkNotNullExpressionValue(renderEffectBlurEffect, "createBlurEffect(...)");
        RenderEffectValue renderEffectValue = new RenderEffectValue(renderEffectBlurEffect);
        ((LayerScopeImpl) graphicsLayer).setRenderEffect(renderEffectValue);
        return Unit.INSTANCE;
    }

    /**
     * f is glowAlpha and f2 is cornerRadius in dp. drawContent runs first, so the sheen rectangle
     * and the rim stroke land on top of the background and the children.
     */
    private static final Unit GlassSurface_EOp_iR4$lambda$3$lambda$2(float f, float f2, CacheDrawScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$drawWithContent");
        DrawScopeImpl drawScopeImpl = (DrawScopeImpl) scope;
        drawScopeImpl.drawContent();
        Pair[] pairArr2 = new Pair[3];
        Pair[] pairArr = new Pair[3];
        Float stop0 = 0.0f;
        long white = ColorFactory.white;
        long sheenTop = ColorFactory.withAlpha(0.14f, white);
        ColorFactory sheenTopValue = new ColorFactory(sheenTop);
        pairArr[0] = new Pair(stop0, sheenTopValue);
        Float stop1 = 0.35f;
        long sheenMiddle = ColorFactory.withAlpha(0.02f, white);
        ColorFactory sheenMiddleValue = new ColorFactory(sheenMiddle);
        pairArr[1] = new Pair(stop1, sheenMiddleValue);
        Float stop2 = 1.0f;
        long sheenBottom = ColorFactory.withAlpha(0.0f, white);
        ColorFactory sheenBottomValue = new ColorFactory(sheenBottom);
        pairArr[2] = new Pair(stop2, sheenBottomValue);
        // The sheen is white at 0.14 alpha at the top, fades to 0.02 by 35%, and ends fully
        // transparent at the bottom, so the content below it stays visible.
        DrawScope.drawRect(scope, GradientBrushes.linearBrush(pairArr), 0L, 0L, 0.0f, null, 126);
        // The rim gradient starts at glowAlpha, drops to a quarter of it at the midpoint and ends
        // at 0.06, reusing the 0 stop from the sheen. With the default 0.55 the stops are 0.55,
        // 0.1375 and 0.06.
        long rimStart = ColorFactory.withAlpha(f, white);
        ColorFactory rimStartValue = new ColorFactory(rimStart);
        pairArr2[0] = new Pair(stop0, rimStartValue);
        Float rimStop1 = 0.5f;
        long rimMiddle = ColorFactory.withAlpha(f * 0.25f, white);
        ColorFactory rimMiddleValue = new ColorFactory(rimMiddle);
        pairArr2[1] = new Pair(rimStop1, rimMiddleValue);
        Float rimStop2 = 1.0f;
        long rimEnd = ColorFactory.withAlpha(0.06f, white);
        ColorFactory rimEndValue = new ColorFactory(rimEnd);
        pairArr2[2] = new Pair(rimStop2, rimEndValue);
        // The radial brush gets an Offset built from the full width and height of the inner draw
        // scope's size.
        DrawScope innerScope = drawScopeImpl.drawScope;
        // The stroke is 1 dp converted to pixels, and the corner radius is the same cornerRadius
        // used by the clip, so the rim traces the rounded edge.
        DrawScope.drawRoundRect(scope, GradientBrushes.radialBrush(pairArr2, 0L, Offset.of(Size2.width(innerScope.getSize()), Size2.height(innerScope.getSize())), 0), 0L, 0L,
                CornerRadiusFactory.cornerRadius(drawScopeImpl.toPx(f2), drawScopeImpl.toPx(f2)), new Stroke(drawScopeImpl.toPx(1), 0.0f, 0, 0, 30), 214);
        return Unit.INSTANCE;
    }

    /**
     * Re-entry for the restart scope: ORing 1 into the saved dirty sets bit 0 so the skip test
     * fails and the body reruns; the composer-supplied i3 is not used.
     */
    private static final Unit GlassSurface_EOp_iR4$lambda$4(Modifier modifier, float f, long j, float f2, float f3, ValueSupplier valueSupplier, int i, int i2, Composer composer, int i3) {
        GlassSurface_EOp_iR4(modifier, f, j, f2, f3, valueSupplier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * These public forwarders let the remembered lambdas and the restart scope reach the private
     * bodies.
     */
    public static Unit drawGlassOverlay(float f, float f2, CacheDrawScope scope) {
        return GlassSurface_EOp_iR4$lambda$3$lambda$2(f, f2, scope);
    }

    public static Unit applyBlur(GraphicsLayerScope graphicsLayer) {
        return GlassSurface_EOp_iR4$lambda$1$lambda$0(graphicsLayer);
    }

    public static Unit recomposeGlassSurface(Modifier modifier, float f, long j, float f2, float f3, ValueSupplier valueSupplier, int i, int i2, Composer composer, int i3) {
        return GlassSurface_EOp_iR4$lambda$4(modifier, f, j, f2, f3, valueSupplier, i, i2, composer, i3);
    }
}
