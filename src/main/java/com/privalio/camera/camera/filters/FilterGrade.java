/*
 * Colour-grades a single RGB sample using a fixed set of parameters chosen per preset.
 * Companion.of maps each FilterPreset to a new FilterGrade through the mask-taking constructor,
 * and that constructor delegates to the full one. apply then pushes one sample through a chain of
 * steps that share the local r, g, b and a luma value. Some steps refresh that luma and others
 * leave it stale, so later steps see different luma values depending on order. The instance state
 * is write-once, except that the four RGB arrays are held by reference and may be shared between
 * instances.
 */
package com.privalio.camera.camera.filters;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Colour grade parameters for a {@link FilterPreset}.
 *
 * apply() runs the grade on one RGB sample in this order:
 *   1. contrast around mid-grey and temperature
 *   2. saturation around Rec.709 luma, lift, shadow/highlight tint, gain
 *   3. highlights / shadows
 *   4. hue / saturation / lightness shift inside a hue mask
 *   5. clarity
 *   6. halation
 *   7. shadow and highlight curve pushes
 *   8. fade towards a flattened, lifted curve, then clamp to 0..1
 */
@StabilityInferred(parameters = 0)
public final class FilterGrade {

    /**
     * Holds the preset factory; callers reach it as FilterGrade.Companion.of(preset).
     */
    public static final Companion Companion = new Companion(null);

    private final float contrast;      // 1.0 neutral
    private final float saturation;    // 1.0 neutral; 0.0 mono
    private final float temperature;   // 0 neutral; >0 warm, <0 cool
    private final float fade;          // 0 neutral

    /**
     * Each of these four arrays is indexed 0, 1 and 2 in apply, so it needs at least three
     * elements; a null or shorter array fails on the first apply call, not at construction.
     */
    private final float[] lift;        // shadow RGB lift (0,0,0 neutral)
    private final float[] gain;        // RGB gain (1,1,1 neutral)

    // Shadow/highlight tinting (split toning)
    private final float[] shadowTint;    // RGB offsets weighted towards the darkest areas
    /**
     * The shadow tint is weighted by 1 - smoothstep(0, 0.46, luma) and the highlight tint by
     * smoothstep(0.54, 1, luma), so luma between 0.46 and 0.54 gets neither.
     */
    private final float[] highlightTint; // RGB offsets weighted towards the brightest areas

    private final float bloomStrength;
    private final float bloomThreshold;
    private final float grain;
    private final float vignette;
    /** Positive brightens highlights, negative darkens them. */
    private final float highlights;
    /** Positive brightens shadows, negative darkens them. */
    private final float shadows;

    /** Hue rotation in degrees, applied inside the hue mask. 0 = no rotation. */
    private final float greenHue;
    /** Saturation scale delta, applied inside the hue mask. */
    private final float greenSat;
    /** Lightness scale delta, applied inside the hue mask. */
    private final float greenLum;
    /** Contrast boost around mid-grey, strongest in the mid-tones. */
    private final float clarity;
    /** Warm bloom added to bright areas. */
    private final float halation;
    /** Darkens the shadow lobe of the tone curve. */
    private final float curveShadow;
    /** Pushes the highlight lobe of the tone curve towards white. */
    private final float curveHighlight;

    /**
     * Stores every value as given, with no range checks or copies; apply assumes contrast,
     * saturation and the rest are finite.
     */
    public FilterGrade(
            float contrast,
            float saturation,
            float temperature,
            float fade,
            float[] lift,
            float[] gain,
            float[] shadowTint,
            float[] highlightTint,
            float bloomStrength,
            float bloomThreshold,
            float grain,
            float vignette,
            float highlights,
            float shadows,
            float greenHue,
            float greenSat,
            float greenLum,
            float clarity,
            float halation,
            float curveShadow,
            float curveHighlight
    ) {
        this.contrast = contrast;
        this.saturation = saturation;
        this.temperature = temperature;
        this.fade = fade;
        // The reference is kept, so presets that pass NEUTRAL or UNIT all hold the same array
        // object.
        this.lift = lift;
        this.gain = gain;
        this.shadowTint = shadowTint;
        this.highlightTint = highlightTint;
        this.bloomStrength = bloomStrength;
        this.bloomThreshold = bloomThreshold;
        this.grain = grain;
        this.vignette = vignette;
        this.highlights = highlights;
        this.shadows = shadows;
        this.greenHue = greenHue;
        this.greenSat = greenSat;
        this.greenLum = greenLum;
        this.clarity = clarity;
        this.halation = halation;
        this.curveShadow = curveShadow;
        this.curveHighlight = curveHighlight;
    }

    // Bits of defaultsMask select which of the trailing parameters default to 0.
    public FilterGrade(float contrast, float saturation, float temperature, float fade,
                       float[] lift, float[] gain,
                       float[] shadowTint, float[] highlightTint,
                       float bloomStrength, float bloomThreshold, float grain, float vignette,
                       float highlights, float shadows,
                       float greenHue, float greenSat, float greenLum,
                       float clarity, float halation, float curveShadow, float curveHighlight,
                       int defaultsMask, DefaultConstructorMarker marker) {
        // Only the nine trailing parameters can be defaulted, and each bit picks one: 0x1000 is
        // highlights, doubling up to 0x100000 for curveHighlight. For example, mask 114688 is
        // 0x4000 + 0x8000 + 0x10000, which zeroes greenHue, greenSat and greenLum and keeps the
        // rest.
        this(contrast, saturation, temperature, fade, lift, gain, shadowTint, highlightTint,
                bloomStrength, bloomThreshold, grain, vignette,
                (defaultsMask & 0x1000) != 0 ? 0f : highlights,
                (defaultsMask & 0x2000) != 0 ? 0f : shadows,
                (defaultsMask & 0x4000) != 0 ? 0f : greenHue,
                (defaultsMask & 0x8000) != 0 ? 0f : greenSat,
                (defaultsMask & 0x10000) != 0 ? 0f : greenLum,
                (defaultsMask & 0x20000) != 0 ? 0f : clarity,
                (defaultsMask & 0x40000) != 0 ? 0f : halation,
                (defaultsMask & 0x80000) != 0 ? 0f : curveShadow,
                (defaultsMask & 0x100000) != 0 ? 0f : curveHighlight);
    }

    /**
     * The marker-taking constructor just forwards to the private one; no instance state lives
     * here.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Returns a fresh FilterGrade on every call. A null preset makes the enum switch throw
         * NullPointerException before any case runs.
         */
        public static FilterGrade of(FilterPreset preset) {
            // Each case passes all 21 values positionally in constructor order, followed by a
            // defaults mask.
            switch (preset) {
                // Mask 2093056 is 0x1FF000, every bit from 0x1000 to 0x100000, so all nine
                // trailing values become 0. With contrast and saturation at 1, zero temperature,
                // lift, tints and fade, and unit gain, apply returns each sample clamped to 0..1.
                case ORIGINAL: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.02f, 0.97f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                // Same grade as ORIGINAL except for bloomStrength 0 and bloomThreshold 0.99; apply
                // reads neither of these, so apply output matches ORIGINAL.
                case DREAM: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case LEICA_IA: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case LEICA_CLASSIC: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
                case LEICA_CHROME: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
                case LEICA_CONTEMPORARY: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
                case LEICA_ETERNAL: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
                case LEICA_BRASS: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
                case LEICA_TEAL: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                // Mask 114688 zeroes only the three hue-mask values, which are passed as 0 anyway.
                // Highlights -0.05 and shadows 0.03 therefore survive, along with clarity 0.10,
                // halation 0.04 and both curve pushes.
                case LEICA_M9: return new FilterGrade(
                        1.08f, 1.18f, 0.16f, 0.02f,
                        new float[]{ -0.012f, 0.004f, -0.008f },
                        new float[]{ 1.04f, 1.00f, 0.96f },
                        new float[]{ -0.01f, 0.012f, -0.006f },
                        new float[]{ 0.018f, 0.006f, -0.012f },
                        0.05f, 0.92f, 0.04f, 0.10f,
                        -0.05f, 0.03f, 0.0f, 0.0f, 0.0f,
                        0.10f, 0.04f, 0.10f, 0.06f,
                        114688, null);

                // Mask 114688 again: the hue-mask values are zeroed, and the negative clarity of
                // -0.04 flattens mid-tones slightly instead of adding contrast.
                case LEICA_M3: return new FilterGrade(
                        0.94f, 0.86f, 0.10f, 0.08f,
                        new float[]{ 0.020f, 0.016f, 0.010f },
                        new float[]{ 1.02f, 1.00f, 0.97f },
                        new float[]{ 0.008f, 0.010f, 0.004f },
                        new float[]{ 0.012f, 0.004f, -0.008f },
                        0.07f, 0.90f, 0.07f, 0.08f,
                        -0.03f, 0.06f, 0f, 0f, 0f,
                        -0.04f, 0.06f, 0.04f, 0.02f,
                        114688, null);

                // Mask 274432 is 0x40000 + 0x2000 + 0x1000, which zeroes halation, shadows and
                // highlights. The hue-mask values 6, 0.14 and -0.04 stay, so this is the only
                // preset here that runs step 4 of apply.
                case FUJI_CLASSIC: return new FilterGrade(
                        1.18f, 0.92f, -0.08f, 0.05f,
                        new float[]{-0.01f, -0.008f, -0.002f},
                        new float[]{1.014f, 1.010f, 1.006f},
                        new float[]{0.012f, -0.004f, 0.018f},
                        new float[]{0.006f, 0.018f, 0.012f},
                        0.05f, 0.90f, 0.026f, 0.24f,
                        0f, 0f, 6f, 0.14f, -0.04f,
                        0.10f, 0f, 0.24f, 0.08f,
                        274432, null);

                // Mask 782336 zeroes highlights through curveShadow except halation. Only halation
                // 0.26 and curveHighlight 0.14 remain among the trailing nine.
                case KODAK_PORTRA: return new FilterGrade(
                        0.98f, 1.04f, 0.42f, 0.12f,
                        new float[]{0.014f, 0.008f, 0.004f},
                        new float[]{1.026f, 1.006f, 0.978f},
                        new float[]{0.010f, 0.006f, 0.020f},
                        new float[]{0.038f, 0.026f, 0.010f},
                        0.10f, 0.86f, 0.03f, 0.20f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0.26f, 0f, 0.14f,
                        782336, null);

                // Mask 258048 is 0x3F000, which zeroes highlights through clarity. Halation 0.30,
                // curveShadow 0.18 and curveHighlight 0.12 stay.
                case FILM_GRAIN: return new FilterGrade(
                        1.10f, 1.00f, 0.06f, 0.16f,
                        new float[]{0.006f, 0.004f, 0.008f},
                        new float[]{1.010f, 1.006f, 1.004f},
                        new float[]{0.014f, 0.008f, 0.020f},
                        new float[]{0.018f, 0.012f, 0.006f},
                        0.08f, 0.88f, 0.085f, 0.26f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0.30f, 0.18f, 0.12f,
                        258048, null);

                // Mask 389120 zeroes highlights, shadows, the three hue-mask values and halation.
                // Clarity 0.14 and both curve pushes remain.
                case TEAL_ORANGE: return new FilterGrade(
                        1.22f, 1.10f, 0.14f, 0.02f,
                        new float[]{-0.016f, -0.006f, 0.006f},
                        new float[]{1.024f, 1.004f, 0.986f},
                        new float[]{-0.026f, 0.010f, 0.042f},
                        new float[]{0.052f, 0.026f, -0.010f},
                        0.09f, 0.88f, 0.014f, 0.30f,
                        0f, 0f, 0f, 0f, 0f,
                        0.14f, 0f, 0.28f, 0.06f,
                        389120, null);

                // Mask 126976 is 0x1F000, which zeroes highlights through greenLum. Clarity,
                // halation and both curve pushes keep the values given.
                case CINEMATIC: return new FilterGrade(
                        1.12f, 0.82f, -0.06f, 0.20f,
                        new float[]{0.006f, 0.010f, 0.020f},
                        new float[]{0.998f, 1.000f, 1.004f},
                        new float[]{-0.012f, 0.006f, 0.030f},
                        new float[]{0.024f, 0.020f, 0.010f},
                        0.12f, 0.84f, 0.020f, 0.36f,
                        0f, 0f, 0f, 0f, 0f,
                        0.08f, 0.24f, 0.22f, 0.10f,
                        126976, null);

                // Low-contrast, strongly faded grade.
                case APPLE_LOG: return new FilterGrade(
                        0.70f, 0.86f, 0.00f, 0.55f,
                        new float[]{ 0.035f, 0.035f, 0.035f },
                        new float[]{ 0.965f, 0.965f, 0.965f },
                        NEUTRAL, NEUTRAL,
                        0.020f, 0.980f, 0.000f, 0.040f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                // Near-neutral baseline: slight lift, gain and contrast.
                case SDR: return new FilterGrade(
                        1.05f, 0.98f, 0.00f, 0.03f,
                        new float[]{ 0.008f, 0.008f, 0.008f },
                        new float[]{ 1.005f, 1.005f, 1.005f },
                        NEUTRAL, NEUTRAL,
                        0.020f, 0.970f, 0.004f, 0.020f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                // Film presets: neutral grade parameters.
                case FILM_VIVID: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_CLASSIC: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_NATURE: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_NEUTRAL: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_FRESH: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_CLEAR: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_WHITENING: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_COLD_WHITE: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_BLACKGOLD: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_RED: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_TEAL_BLUE: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_HIGH_CONTRAST: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_TEXTURE: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case FILM_BW: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.0f, 0.99f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);

                case CUSTOM_LUT: return new FilterGrade(
                        1.0f, 1.0f, 0f, 0f,
                        NEUTRAL, UNIT, NEUTRAL, NEUTRAL,
                        0.03f, 0.95f, 0.0f, 0.0f,
                        0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f,
                        2093056, null);
            }
            // Reached only if the preset matches none of the case labels above; every listed case
            // returns.
            throw new NoWhenBranchMatchedException();
        }
    }

    // ---- Pipeline ----
    public final float[] apply(float rIn, float gIn, float bIn) {
        // 1. Contrast around mid-grey, then temperature (>0 warms: +R, -B).
        float r = (temperature * 0.12f + 1f) * ((rIn - 0.5f) * contrast + 0.5f);
        // Temperature scales green only a sixth as much as red and blue. Example: with
        // KODAK_PORTRA, temperature 0.42 and contrast 0.98, input 0.5 gives r = 0.5 × 1.0504 =
        // 0.5252, g = 0.5 × 1.0084 = 0.5042 and b = 0.5 × 0.9496 = 0.4748.
        float g = (0.02f * temperature + 1f) * ((gIn - 0.5f) * contrast + 0.5f);
        // A temperature above about 8.33 makes the blue factor negative; nothing clamps it here.
        float b = (1f - temperature * 0.12f) * ((bIn - 0.5f) * contrast + 0.5f);

        // Rec.709 luma.
        float lum = b * 0.0722f + (g * 0.7152f + r * 0.2126f);

        // 2. Saturation around luma, lift on the darks, split toning, then gain.
        float shadowWeight = 1f - smoothstep(0f, 0.46f, lum);
        // smoothstep is 0 at or below the first edge and 1 at or above the second. For example,
        // luma 0.23 sits halfway to 0.46, so shadowWeight is 1 - 0.5 = 0.5.
        float highlightWeight = smoothstep(0.54f, 1f, lum);
        // The lift is scaled by 1 - luma, so black gets the full lift and white gets none.
        float inverseLum = 1f - lum;
        // Saturation 0 collapses each channel to the luma, and 1 leaves it unchanged. The tints
        // and lift are then added in the same expression, before gain, so gain also scales them.
        r = highlightTint[0] * highlightWeight + (shadowTint[0] * shadowWeight + lift[0] * inverseLum)
                + ((r - lum) * saturation + lum);
        g = highlightTint[1] * highlightWeight + (shadowTint[1] * shadowWeight + lift[1] * inverseLum)
                + ((g - lum) * saturation + lum);
        b = highlightTint[2] * highlightWeight + (shadowTint[2] * shadowWeight + lift[2] * inverseLum)
                + ((b - lum) * saturation + lum);
        // lum is not recomputed after the tints or the gain, so steps 3 to 5 still weight by the
        // luma taken right after step 1.
        r *= gain[0];
        g *= gain[1];
        b *= gain[2];

        // 3. Highlights / shadows as luma-weighted exposure scales.
        if (highlights != 0f) {
            // The scale reaches 1 + 0.4 × highlights at luma 1. For example, LEICA_M9's -0.05
            // gives ×0.98 on white and ×1 below luma 0.55.
            float scale = highlights * smoothstep(0.55f, 1f, lum) * 0.4f + 1f;
            r *= scale;
            g *= scale;
            b *= scale;
        }
        if (shadows != 0f) {
            // The scale reaches 1 + 0.5 × shadows at luma 0 and fades out by luma 0.45. For
            // example, LEICA_M9's 0.03 gives ×1.015 on black.
            float scale = (1f - smoothstep(0f, 0.45f, lum)) * shadows * 0.5f + 1f;
            r *= scale;
            g *= scale;
            b *= scale;
        }

        // 4. Hue / saturation / lightness shift inside a hue mask centred at hue 0.5.
        if (greenHue != 0f || greenSat != 0f || greenLum != 0f) {
            // The channels may lie outside 0..1 at this point, so saturation from rgbToHsl can
            // exceed 1.
            float[] hsl = rgbToHsl(r, g, b);
            // The mask is 1 while the hue is within 0.10 of 0.5 (180°) and 0 beyond 0.30. Grey
            // samples get hue 0 from rgbToHsl, a distance of 0.5, so they are never touched.
            float greenMask = 1f - smoothstep(0.10f, 0.30f, abs(hsl[0] - 0.5f));
            // Inside the mask the hue rotation is applied in full; only the saturation and
            // lightness deltas are weighted by greenMask.
            if (greenMask > 0.001f) {
                // Degrees become a fraction of a turn, so FUJI_CLASSIC's 6° adds 0.0167 to the
                // hue.
                float h = (greenHue / 360f + hsl[0]) % 1f;
                // Java's float % keeps the sign of the dividend, so a negative greenHue can leave
                // h below 0.
                if (h < 0f) {
                    h += 1f;
                }
                // For example, greenSat 0.14 at full mask multiplies saturation by 1.14, and
                // greenLum -0.04 multiplies lightness by 0.96.
                float s = (greenSat * greenMask + 1f) * hsl[1];
                float l = (greenLum * greenMask + 1f) * hsl[2];
                // Replaces all three channels, so any out-of-range values from earlier steps are
                // reshaped by the HSL round trip.
                float[] rgb = hslToRgb(h, s, l);
                r = rgb[0]; g = rgb[1]; b = rgb[2];
                // Refresh lum since r/g/b changed.
                lum = b * 0.0722f + (g * 0.7152f + r * 0.2126f);
            }
        }

        // 5. Clarity: contrast around mid-grey, strongest at mid luma.
        if (clarity != 0f) {
            // midWeight is 1 at luma 0.5 and falls linearly to 0 at luma 0 or 1.
            float midWeight = 1f - abs(lum * 2f - 1f);
            // For example, TEAL_ORANGE's clarity 0.14 at luma 0.5 gives scale 1.14, so r = 0.7
            // becomes 0.728. A negative clarity pulls values toward 0.5 instead.
            float clarityScale = clarity * midWeight + 1f;
            r = (r - 0.5f) * clarityScale + 0.5f;
            g = (g - 0.5f) * clarityScale + 0.5f;
            b = (b - 0.5f) * clarityScale + 0.5f;
            // The luma is refreshed so that halation and the curve pushes see the post-clarity
            // value.
            lum = 0.0722f * b + (0.7152f * g + 0.2126f * r);
        }

        // 6. Halation: warm bloom on bright areas.
        if (halation != 0f) {
            // Full strength at luma 1. For example, KODAK_PORTRA's 0.26 adds 0.078 to red, 0.0208
            // to green and 0.0078 to blue; the luma is not refreshed afterwards.
            float glow = smoothstep(0.62f, 1f, lum) * halation;
            r += 0.3f * glow;
            g += 0.08f * glow;
            b += glow * 0.03f;
        }

        // 7. Tone-curve pushes on the shadow and highlight lobes.
        if (curveShadow != 0f) {
            // The weight is 1 at luma 0 and 0 from luma 0.5 up, using the luma from before
            // halation.
            float toe = 1f - smoothstep(0f, 0.5f, lum);
            float shadowLift = curveShadow * toe * 0.10f;
            // Subtracting (1 - r) × shadowLift pulls darker channels down more. For example,
            // TEAL_ORANGE's 0.28 at luma 0 gives shadowLift 0.028, so r = 0.1 becomes 0.0748.
            r = r - (1f - r) * shadowLift;
            g = g - (1f - g) * shadowLift;
            b = b - (1f - b) * shadowLift;
        }
        if (curveHighlight != 0f) {
            // The weight is 0 up to luma 0.5 and 1 at luma 1.
            float shoulder = smoothstep(0.5f, 1f, lum);
            float hil = curveHighlight * shoulder * 0.10f;
            // Moves each channel a fraction hil of the way to 1. For example, KODAK_PORTRA's 0.14
            // at luma 1 gives hil 0.014, so r = 0.8 becomes 0.8028.
            r = (1f - r) * hil + r;
            g = (1f - g) * hil + g;
            b = (1f - b) * hil + b;
        }

        // 8. Fade towards a flattened, lifted curve, then clamp.
        float fadedR = (r - 0.5f) * 0.82f + 0.5f + 0.055f;
        // The faded curve maps 0 to 0.145 and 1 to 0.965.
        float fadedG = (g - 0.5f) * 0.82f + 0.5f + 0.055f;
        float fadedB = (b - 0.5f) * 0.82f + 0.5f + 0.055f;
        // Blends linearly by fade and then clamps each channel into 0..1. For example, APPLE_LOG's
        // fade 0.55 turns black into 0.145 × 0.55 ≈ 0.080. A fade above 1 would extrapolate past
        // the faded curve before the clamp.
        return new float[]{
            clamp01((fadedR - r) * fade + r),
            clamp01((fadedG - g) * fade + g),
            clamp01((fadedB - b) * fade + b)
        };
    }

    /**
     * -0.0 and NaN are returned unchanged.
     */
    private final float abs(float v) {
        return v < 0f ? -v : v;
    }

    /**
     * Bounds any channel into 0..1 for the final output and the smoothstep parameter.
     */
    private final float clamp01(float v) {
        return Math.min(1.0f, Math.max(0.0f, v));
    }

    /**
     * Cubic Hermite ease, 3t² - 2t³, on t clamped to 0..1. Equal edges would divide by zero, but
     * every call in apply passes distinct edges.
     */
    private final float smoothstep(float edge0, float edge1, float x) {
        float t = clamp01((x - edge0) / (edge1 - edge0));
        return t * t * (3f - 2f * t);
    }

    // Hue, saturation and lightness are all in 0..1.
    private final float[] rgbToHsl(float r, float g, float b) {
        // Uses the standard RGB-to-HSL mapping; the lightness is the midpoint of the largest and
        // smallest channel.
        float mx = Math.max(Math.max(r, g), b);
        float mn = Math.min(Math.min(r, g), b);
        float l = (mx + mn) * 0.5f;
        float h = 0f, s = 0f;
        float d = mx - mn;
        // Spreads of 0.001 or less count as grey, leaving hue and saturation at 0.
        if (d > 0.001f) {
            // The 0.0001 floor avoids dividing by zero when lightness is at or beyond 0 or 1.
            s = d / Math.max(1f - abs(2f * l - 1f), 0.0001f);
            // Adding 6 when g < b keeps the red sector's hue non-negative; for example, pure
            // magenta (1, 0, 1) gives -1 + 6 = 5, so a hue of 5/6.
            if (mx == r) h = ((g - b) / d) + (g < b ? 6f : 0f);
            else if (mx == g) h = 2f + (b - r) / d;
            else h = 4f + (r - g) / d;
            h /= 6f;
            // Wraps a hue of exactly 1 back to 0, so the result lies in 0 up to, but not
            // including, 1.
            h -= (float) Math.floor(h);
        }
        return new float[]{h, s, l};
    }

    /**
     * Inverse of rgbToHsl; expects h in 0..1, which the caller makes sure of before calling.
     */
    private final float[] hslToRgb(float h, float s, float l) {
        float[] rgb = new float[3];
        float h6 = h * 6f;
        // Phase offsets 0, 4 and 2 select red, green and blue. For example, h = 0 gives k = 0, 4
        // and 2, so red comes out high and green and blue low.
        float[] kp = {h6, 4f + h6, h6 + 2f};
        for (int i = 0; i < 3; i++) {
            float k = kp[i] % 6f;
            if (k < 0f) {
                k += 6f;
            }
            // t is 1 where the channel peaks, 0 where it bottoms out, and linear in between.
            float t = clamp01(abs(k - 3f) - 1f);
            float diff = (t - 0.5f) * s;
            // The chroma is (1 - |2l - 1|) × s, and each channel sits half a chroma above or below
            // l.
            rgb[i] = (1f - abs(l * 2f - 1f)) * diff + l;
        }
        return rgb;
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field in declaration order and stops at the first difference.
        if (this == o) {
            return true;
        } else if (!(o instanceof FilterGrade)) {
            return false;
        }
        FilterGrade that = (FilterGrade) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. The arrays go
        // through Intrinsics.areEqual, which uses the array's own equals, that is identity, so
        // grades sharing NEUTRAL compare equal while copies with the same numbers do not.
        if (Float.compare(contrast, that.contrast) != 0) {
            return false;
        } else if (Float.compare(saturation, that.saturation) != 0) {
            return false;
        } else if (Float.compare(temperature, that.temperature) != 0) {
            return false;
        } else if (Float.compare(fade, that.fade) != 0) {
            return false;
        } else if (!Intrinsics.areEqual(lift, that.lift)) {
            return false;
        } else if (!Intrinsics.areEqual(gain, that.gain)) {
            return false;
        } else if (!Intrinsics.areEqual(shadowTint, that.shadowTint)) {
            return false;
        } else if (!Intrinsics.areEqual(highlightTint, that.highlightTint)) {
            return false;
        } else if (Float.compare(bloomStrength, that.bloomStrength) != 0) {
            return false;
        } else if (Float.compare(bloomThreshold, that.bloomThreshold) != 0) {
            return false;
        } else if (Float.compare(grain, that.grain) != 0) {
            return false;
        } else if (Float.compare(vignette, that.vignette) != 0) {
            return false;
        } else if (Float.compare(highlights, that.highlights) != 0) {
            return false;
        } else if (Float.compare(shadows, that.shadows) != 0) {
            return false;
        } else if (Float.compare(greenHue, that.greenHue) != 0) {
            return false;
        } else if (Float.compare(greenSat, that.greenSat) != 0) {
            return false;
        } else if (Float.compare(greenLum, that.greenLum) != 0) {
            return false;
        } else if (Float.compare(clarity, that.clarity) != 0) {
            return false;
        } else if (Float.compare(halation, that.halation) != 0) {
            return false;
        } else if (Float.compare(curveShadow, that.curveShadow) != 0) {
            return false;
        } else if (Float.compare(curveHighlight, that.curveHighlight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, with factor 31; overflow simply wraps.
        // Arrays.hashCode hashes contents, so identical arrays always give identical hashes.
        int result = Float.hashCode(contrast) * 31;
        result = (Float.hashCode(saturation) + result) * 31;
        result = (Float.hashCode(temperature) + result) * 31;
        result = (Float.hashCode(fade) + result) * 31;
        result = (Arrays.hashCode(lift) + result) * 31;
        result = (Arrays.hashCode(gain) + result) * 31;
        result = (Arrays.hashCode(shadowTint) + result) * 31;
        result = (Arrays.hashCode(highlightTint) + result) * 31;
        result = (Float.hashCode(bloomStrength) + result) * 31;
        result = (Float.hashCode(bloomThreshold) + result) * 31;
        result = (Float.hashCode(grain) + result) * 31;
        result = (Float.hashCode(vignette) + result) * 31;
        result = (Float.hashCode(highlights) + result) * 31;
        result = (Float.hashCode(shadows) + result) * 31;
        result = (Float.hashCode(greenHue) + result) * 31;
        result = (Float.hashCode(greenSat) + result) * 31;
        result = (Float.hashCode(greenLum) + result) * 31;
        result = (Float.hashCode(clarity) + result) * 31;
        result = (Float.hashCode(halation) + result) * 31;
        result = (Float.hashCode(curveShadow) + result) * 31;
        // The last field is added without a final × 31.
        return Float.hashCode(curveHighlight) + result;
    }

    public final float getContrast() {
        return contrast;
    }

    public final float getSaturation() {
        return saturation;
    }

    public final float getTemperature() {
        return temperature;
    }

    public final float getFade() {
        return fade;
    }

    /**
     * Returns the stored array itself, so a write through it changes every grade that shares that
     * array, including the shared NEUTRAL and UNIT.
     */
    public final float[] getLift() {
        return lift;
    }

    public final float[] getGain() {
        return gain;
    }

    public final float[] getShadowTint() {
        return shadowTint;
    }

    public final float[] getHighlightTint() {
        return highlightTint;
    }

    public final float getBloomStrength() {
        return bloomStrength;
    }

    public final float getBloomThreshold() {
        return bloomThreshold;
    }

    public final float getGrain() {
        return grain;
    }

    public final float getVignette() {
        return vignette;
    }

    public final float getHighlights() {
        return highlights;
    }

    public final float getShadows() {
        return shadows;
    }

    public final float getGreenHue() {
        return greenHue;
    }

    public final float getGreenSat() {
        return greenSat;
    }

    public final float getGreenLum() {
        return greenLum;
    }

    public final float getClarity() {
        return clarity;
    }

    public final float getHalation() {
        return halation;
    }

    public final float getCurveShadow() {
        return curveShadow;
    }

    public final float getCurveHighlight() {
        return curveHighlight;
    }

    @Override
    public String toString() {
        // Prints the arrays' contents via Arrays.toString rather than their identity.
        return "FilterGrade(contrast=" + contrast + ", saturation=" + saturation + ", temperature=" + temperature + ", fade=" + fade + ", lift=" + Arrays.toString(lift) + ", gain=" + Arrays.toString(gain) + ", shadowTint=" + Arrays.toString(shadowTint) + ", highlightTint=" + Arrays.toString(highlightTint) + ", bloomStrength=" + bloomStrength + ", bloomThreshold=" + bloomThreshold + ", grain=" + grain + ", vignette=" + vignette + ", highlights=" + highlights + ", shadows=" + shadows + ", greenHue=" + greenHue + ", greenSat=" + greenSat + ", greenLum=" + greenLum + ", clarity=" + clarity + ", halation=" + halation + ", curveShadow=" + curveShadow + ", curveHighlight=" + curveHighlight + ")";
    }

    /**
     * Declared after the Companion field, which is fine because these arrays are read only when
     * of() runs, after class initialisation has finished.
     */
    private static final float[] NEUTRAL = new float[]{0f, 0f, 0f};
    /**
     * Shared gain of 1 per channel, used by the neutral presets; like NEUTRAL, it is one array
     * object for all of them.
     */
    private static final float[] UNIT    = new float[]{1f, 1f, 1f};
}
