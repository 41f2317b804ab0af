/*
 * Holds an angle, a list of color strings and a list of float stops. Equality and hashing use all
 * three fields. The lists are kept as passed and returned directly by the getters.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class GradientSpec {
    private final float angle;
    private final List<String> colors;
    private final List<Float> stops;

    public GradientSpec(float angle, List<String> colors, List<Float> stops) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(stops, "stops");
        this.angle = angle;
        this.colors = colors;
        this.stops = stops;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradientSpec)) {
            return false;
        }
        GradientSpec gradientSpec = (GradientSpec) other;
        // Lists compare element by element in order, so the same colors in a different order make
        // two specs unequal.
        return Float.compare(this.angle, gradientSpec.angle) == 0 && Intrinsics.areEqual(this.colors, gradientSpec.colors) && Intrinsics.areEqual(this.stops, gradientSpec.stops);
    }

    public final float getAngle() {
        return this.angle;
    }

    public final List<String> getColors() {
        return this.colors;
    }

    public final List<Float> getStops() {
        return this.stops;
    }

    @Override
    public int hashCode() {
        // Computes (angle hash * 31 + colors hash) * 31 + stops hash, the same fields in the same
        // order as equals.
        return this.stops.hashCode() + ((this.colors.hashCode() + (Float.hashCode(this.angle) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "GradientSpec(angle=" + this.angle + ", colors=" + this.colors + ", stops=" + this.stops + ")";
    }
}
