/*
 * Immutable theme description: a required name, optional colour, image, gradient and algo values,
 * and a required list of foreground colour strings. The foreground list has no getter and is read
 * only through foregroundAt, which always returns a non-null string by falling back step by step.
 * equals, hashCode and toString cover all six fields.
 */
package com.privalio.camera.media.watermark;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ThemeSpec {

    private final String algo;

    private final String color;

    private final GradientSpec gradient;

    private final String imageRes;

    /**
     * Never null, but it may be empty; an empty list makes foregroundAt return the built-in opaque
     * black for every index.
     */
    private final List<String> foreground;

    private final String name;

    public ThemeSpec(String name, String color, String imageRes, GradientSpec gradient, String algo, List<String> foreground) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(foreground, "foreground");
        this.name = name;
        this.color = color;
        this.imageRes = imageRes;
        this.gradient = gradient;
        this.algo = algo;
        this.foreground = foreground;
    }

    /**
     * Compares all six fields, foreground included, so two themes that differ only in their
     * foreground colours are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeSpec)) {
            return false;
        }
        ThemeSpec spec = (ThemeSpec) other;
        if (!Intrinsics.areEqual(this.name, spec.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, spec.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageRes, spec.imageRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gradient, spec.gradient)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.algo, spec.algo)) {
            return false;
        }
        return Intrinsics.areEqual(this.foreground, spec.foreground);
    }

    /** Foreground colour at the given index, falling back to the first entry and then to opaque black. */
    public final String foregroundAt(int index) {
        // getOrNull returns null for any index outside 0..size-1, negative ones included, instead
        // of throwing. With two entries, for example, index 1 gives the second entry, while index
        // 2 and index -1 both fall back to the first.
        String color = (String) CollectionsKt.getOrNull(this.foreground, index);
        if (color == null) {
            color = (String) CollectionsKt.firstOrNull(this.foreground);
            if (color == null) {
                color = "#FF000000";
            }
        }
        return color;
    }

    public final String getAlgo() {
        return this.algo;
    }

    public final String getColor() {
        return this.color;
    }

    public final GradientSpec getGradient() {
        return this.gradient;
    }

    public final String getImageRes() {
        return this.imageRes;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Combines name, colour, image, gradient, algo and foreground in that order with the 31
     * multiplier, and each null adds 0; only name and foreground are required, so they are hashed
     * without null checks.
     */
    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        result = (result + (imageRes == null ? 0 : imageRes.hashCode())) * 31;
        result = (result + (gradient == null ? 0 : gradient.hashCode())) * 31;
        return this.foreground.hashCode() + ((result + (algo != null ? algo.hashCode() : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ThemeSpec(name=").append(name).append(", color=").append(color).append(", imageRes=");
        builder.append(imageRes);
        builder.append(", gradient=");
        builder.append(gradient);
        builder.append(", algo=");
        builder.append(algo);
        builder.append(", foreground=");
        builder.append(foreground);
        builder.append(")");
        return builder.toString();
    }
}
