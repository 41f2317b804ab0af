/*
 * Draws a horizontal progress bar in Compose: a full-width track and, over the filled width, two
 * sine waves half a period apart plus a dot at the leading edge. WaveProgressBar_EixfLxg fills in
 * defaults (height 6, theme colors, breatheAmount 0.45, waveLength 0.28, animated true) and drives
 * two floats from one infinite transition: a phase from 0 to 1 over 1400 ms and a breathe factor
 * from 0.55 to 1 over 900 ms. It remembers a draw lambda that passes the current values to
 * drawWave, which samples each wave with buildWavePath. restartWaveProgressBar lets the restart
 * scope call the composable again with the arguments it last resolved.
 */
package com.privalio.camera.ui.common;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScopeKt$asDrawTransform$1;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Holds only static members.
 */
public abstract class WaveProgressKt {
    /**
     * Reading State.getValue during composition subscribes this composable to the animated value,
     * so each new frame value triggers recomposition.
     */
    private static final float readWavePhase(State<Float> state) {
        return state.getValue().floatValue();
    }

    private static final float readBreathe(State<Float> state) {
        return state.getValue().floatValue();
    }

    /**
     * Each bit of defaults marks a parameter the caller omitted. changed and dirty hold
     * per-parameter bit groups recording whether each argument is known, changed or unchanged.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void WaveProgressBar_EixfLxg(Float progress, Modifier modifier, float height, long waveColor,
            long trackColor, float breatheAmount, float waveLength, boolean animated, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-356419352);
        // An omitted progress still gets its bits set to the 'unchanged' pattern so it does not
        // block skipping.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(progress) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int heightDefault = defaults & 4;
        if (heightDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(height) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // A color counts as changed only if the caller supplied it; omitted colors always take
            // the 'unchanged' pattern because their value comes from the theme below.
            dirty |= (defaults & 8) == 0 && restartComposer.changed(waveColor) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= (defaults & 16) == 0 && restartComposer.changed(trackColor) ? 16384 : 8192;
        }
        int breatheDefault = defaults & 32;
        if (breatheDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(breatheAmount) ? 131072 : 65536;
        }
        int waveLengthDefault = defaults & 64;
        if (waveLengthDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartComposer.changed(waveLength) ? 1048576 : 524288;
        }
        int animatedDefault = defaults & 128;
        if (animatedDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartComposer.changed(animated) ? 8388608 : 4194304;
        }
        // The body is skipped only when the composer allows skipping and every bit group reports
        // unchanged; otherwise the whole bar is recomposed.
        if ((dirty & 4793491) == 4793490 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // Bit 1 of changed is set by the restart path, where the arguments are already
            // resolved. If the defaults are still valid, the defaults block is skipped and those
            // values are kept.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // Clears the waveColor bits in the same way as the default branch below, so a
                    // theme color never counts as caller-changed.
                    dirty &= -7169;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (heightDefault != 0) {
                    height = 6;
                }
                if ((defaults & 8) != 0) {
                    // The trace calls only run while a trace is active; the theme lookup between
                    // them happens either way.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                    }
                    // The default wave color is read from the current theme's color scheme, so it
                    // follows theme changes on recomposition.
                    ColorScheme colorScheme = (ColorScheme) restartComposer.consume(ColorSchemeKt.getLocalColorScheme());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    waveColor = colorScheme.a;
                    dirty &= -7169;
                }
                if ((defaults & 16) != 0) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
                    }
                    ColorScheme colorScheme = (ColorScheme) restartComposer.consume(ColorSchemeKt.getLocalColorScheme());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    trackColor = colorScheme.B;
                    dirty &= -57345;
                }
                if (breatheDefault != 0) {
                    breatheAmount = 0.45f;
                }
                waveLength = waveLengthDefault != 0 ? 0.28f : waveLength;
                if (animatedDefault != 0) {
                    animated = true;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-356419352, dirty, -1,
                        "com.privalio.camera.ui.common.WaveProgressBar (WaveProgress.kt:48)");
            }
            // Both animations are always created, even when animated is false, so the composable
            // calls keep the same structure across recompositions when the flag flips.
            InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition("waveProgress", restartComposer, 6, 0);
            Easing easing = EasingKt.getLinearEasing();
            InfiniteTransition.TransitionAnimationState wavePhase = InfiniteTransitionKt.animateFloat(transition, 0.0f, 1.0f, AnimationSpecKt.j(AnimationSpecKt.tween(1400, 0, easing), 1, 4), "wavePhase",
                    restartComposer, 29112, 0);
            // waveLength is reassigned above, so Java lambdas cannot capture it; this effectively
            // final copy is used instead.
            float waveLength2 = waveLength;
            InfiniteTransition.TransitionAnimationState breathe = InfiniteTransitionKt.animateFloat(transition, 0.55f, 1.0f, AnimationSpecKt.j(AnimationSpecKt.tween(900, 0, easing), 2, 4), "waveBreathe",
                    restartComposer, 29112, 0);
            // When animation is off, the phase stays at 0 and breatheScale equals breatheAmount.
            // When it is on, breatheScale moves between 0.55 and 1 times breatheAmount, for
            // example 0.2475 to 0.45 with the default.
            float phase = animated ? readWavePhase(wavePhase) : 0.0f;
            float breatheScale = animated ? readBreathe(breathe) * breatheAmount : breatheAmount;
            // The bar takes the full width, and height is passed on to SizeKt.c.
            Modifier sizeModifier = SizeKt.c(SizeKt.fillMaxWidth(modifier2, 1.0f), height);
            restartComposer.startReplaceGroup(1584251456);
            // The draw lambda is rebuilt if any value it captures differs: breatheScale,
            // waveLength, trackColor, progress, phase or waveColor. While animating, phase changes
            // every frame, so a new lambda is made each frame.
            boolean invalid = restartComposer.changed(breatheScale) | (3670016 & dirty) == 1048576
                    | ((57344 & dirty ^ 24576) > 16384 && restartComposer.changed(trackColor) || (dirty & 24576) == 16384)
                    | (dirty & 14) == 4 | restartComposer.changed(phase)
                    | ((dirty & 7168 ^ 3072) > 2048 && restartComposer.changed(waveColor) || (dirty & 3072) == 2048);
            Object remembered = restartComposer.rememberedValue();
            // The Empty marker means nothing has been remembered yet, as on the first composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // These local copies give the lambda effectively final values to capture.
                long track = trackColor;
                long wave = waveColor;
                remembered = (Function1) drawScope -> drawWave(breatheScale, waveLength2, track, progress, phase, wave,
                        (DrawScope) drawScope);
                restartComposer.updateRememberedValue(remembered);
            }
            Function1 onDraw = (Function1) remembered;
            restartComposer.endReplaceGroup();
            CanvasKt.Canvas(sizeModifier, onDraw, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved value is copied back so the restart lambda below receives it.
            waveLength = waveLength2;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Effectively final copies of the resolved arguments let the restart lambda capture
            // them.
            Modifier modifier3 = modifier2;
            float height2 = height;
            long waveColor2 = waveColor;
            long trackColor2 = trackColor;
            float breatheAmount2 = breatheAmount;
            float waveLength3 = waveLength;
            boolean animated2 = animated;
            // The original changed and defaults are passed on. The restart adds bit 1 to changed,
            // so the defaults block above is skipped and these resolved values are reused.
            scope.updateScope((composerArg, changedArg) -> restartWaveProgressBar(progress, modifier3, height2,
                    waveColor2, trackColor2, breatheAmount2, waveLength3, animated2, changed, defaults,
                    (Composer) composerArg, (Integer) changedArg));
        }
    }

    // Draws the track line, then the two waves and the leading dot clipped to the filled width.
    private static final Unit WaveProgressBar_EixfLxg$lambda$4$lambda$3(float breatheScale, float waveLength,
            long trackColor, Float progress, float wavePhase, long waveColor, DrawScope $this$Canvas) {
        // Throws at once if the draw scope is null.
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        float w = Size.d($this$Canvas.e());
        float h = Size.b($this$Canvas.e());
        float midY = h / 2.0f;
        // For example, h = 6 and breatheScale = 0.45 give a peak offset of 1.35 from midY.
        float amp = (h * breatheScale) * 0.5f;
        // The fraction is limited to 0.08..0.6 of the width. With w = 400, the default 0.28 gives
        // 112, and 0.9 is cut to 0.6, giving 240.
        float wavelength = w * RangesKt.coerceIn(waveLength, 0.08f, 0.6f);
        long lineStart = OffsetKt.Offset(0.0f, midY);
        float strokeWidth = 0.55f * h;
        long lineEnd = OffsetKt.Offset(w, midY);
        // The endpoints span the full width at midY regardless of progress, so the track shows
        // under and beyond the filled part.
        DrawScope.l0($this$Canvas, trackColor, lineStart, lineEnd, strokeWidth, 1, 480);
        // Null progress fills the whole width. Otherwise progress is limited to 0..1, so with w =
        // 400, 0.5 gives 200 and -0.2 gives 0, which skips the block below.
        float progressW = progress == null ? w : w * RangesKt.coerceIn(progress, 0.0f, 1.0f);
        if (progressW > 0.0f) {
            float clipHeight = Size.b($this$Canvas.e());
            DrawContext drawContext = $this$Canvas.getDrawContext();
            // The size is read before the save and handed back through y on both the normal and
            // the exception path, together with restore, so drawing after this block sees the
            // scope as it was before.
            long previousSize = drawContext.m();
            drawContext.getCanvas().save();
            try {
                Canvas canvas = ((DrawContext) ((CanvasDrawScopeKt$asDrawTransform$1) drawContext.getTransform()).$this_asDrawTransform).getCanvas();
                // The rectangle runs from 0 to progressW across the full height, so waves drawn
                // past it are cut at the filled edge.
                canvas.h(0.0f, 0.0f, progressW, clipHeight, 1);
                // The waves run 10% beyond each side. With w = 400, x goes from -40 to 440, so
                // neither path end falls inside the visible area.
                float xStart = (-w) * 0.1f;
                float xEnd = w * 1.1f;
                DrawScope.r0($this$Canvas, buildWavePath(w, wavelength, midY, amp, xStart, xEnd, wavePhase), waveColor,
                        new Stroke(strokeWidth, 0.0f, 1, 0, 26), 52);
                // Adding 0.5 and wrapping keeps the second phase in 0..1, half a period behind the
                // first: phase 0.7 gives 0.2. It uses a color made by Color.b from 0.45 and
                // waveColor, and a stroke of 0.4h instead of 0.55h.
                DrawScope.r0($this$Canvas, buildWavePath(w, wavelength, midY, amp, xStart, xEnd, (wavePhase + 0.5f) % 1.0f),
                        Color.b(0.45f, waveColor), new Stroke(h * 0.4f, 0.0f, 1, 0, 26), 52);
                // There is no dot when progress is null or at least 1. For example, 1.3 fills the
                // width but shows no dot.
                if (progress != null && progress.floatValue() < 1.0f) {
                    long dotCenter = OffsetKt.Offset(progressW, midY);
                    float dotRadius = 0.42f * h;
                    DrawScope.e0($this$Canvas, waveColor, dotRadius, dotCenter, 120);
                }
            } catch (Throwable th) {
                drawContext.getCanvas().restore();
                drawContext.y(previousSize);
                throw th;
            }
            drawContext.getCanvas().restore();
            drawContext.y(previousSize);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a polyline by sampling a sine from xStart to xEnd. One path is built for each wave on
     * every draw.
     */
    private static final Path buildWavePath(float w, float wavelength, float midY, float amp, float xStart, float xEnd, float phase) {
        AndroidPath path = (AndroidPath) AndroidPath_androidKt.Path();
        // The step is w/220 but never below 1.5. For example, w = 400 gives about 1.82, or roughly
        // 264 points from -40 to 440, and w = 200 gives 1.5.
        float step = RangesKt.coerceAtLeast(w / 220.0f, 1.5f);
        float x = xStart;
        boolean first = true;
        while (x <= xEnd) {
            // y = midY + amp·sin(2π(x/wavelength − phase)). As phase goes from 0 to 1, the curve
            // moves one full wavelength, so the loop back to 0 lines up with the start.
            float y = (((float) Math.sin(((x / wavelength) * 2.0f * 3.1415927f) - ((2.0f * phase) * 3.1415927f))) * amp) + midY;
            // The first sample starts the path, and every later sample adds a straight segment. If
            // xStart > xEnd, the path stays empty.
            if (first) {
                path.getInternalPath().moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            x += step;
        }
        return path;
    }

    private static final Unit WaveProgressBar_EixfLxg$lambda$5(Float progress, Modifier modifier, float height,
            long waveColor, long trackColor, float breatheAmount, float waveLength, boolean animated, int changed,
            int defaults, Composer composer, int changedFlags) {
        // OR-ing 1 into changed marks this call as a restart, which the defaults check in the
        // composable reads.
        WaveProgressBar_EixfLxg(progress, modifier, height, waveColor, trackColor, breatheAmount, waveLength, animated,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry used by the restart lambda, so it can forward to the private method above.
     */
    public static Unit restartWaveProgressBar(Float progress, Modifier modifier, float height, long waveColor,
            long trackColor, float breatheAmount, float waveLength, boolean animated, int changed, int defaults,
            Composer composer, int changedFlags) {
        return WaveProgressBar_EixfLxg$lambda$5(progress, modifier, height, waveColor, trackColor, breatheAmount,
                waveLength, animated, changed, defaults, composer, changedFlags);
    }

    /**
     * Public entry used by the remembered draw lambda. It is called for every draw with the values
     * captured when the lambda was built.
     */
    public static Unit drawWave(float breatheScale, float waveLength, long trackColor, Float progress, float wavePhase,
            long waveColor, DrawScope drawScope) {
        return WaveProgressBar_EixfLxg$lambda$4$lambda$3(breatheScale, waveLength, trackColor, progress, wavePhase,
                waveColor, drawScope);
    }
}
