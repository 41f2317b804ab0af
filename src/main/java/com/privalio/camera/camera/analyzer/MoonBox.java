/*
 * Immutable value holder for a detected moon region, pairing a normalized rectangle with a radius
 * ratio and a confidence. It has value-based equality, hashing and text output.
 */
package com.privalio.camera.camera.analyzer;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.detect.NormRect;

@StabilityInferred(
        parameters = 1
)
public final class MoonBox {
    private final NormRect norm;
    private final float radiusRatio;
    private final float confidence;

    public MoonBox(NormRect norm, float radiusRatio, float confidence) {
        Intrinsics.checkNotNullParameter(norm, "norm");
        this.norm = norm;
        this.radiusRatio = radiusRatio;
        this.confidence = confidence;
    }

    public final NormRect getNorm() {
        return this.norm;
    }

    public final float getRadiusRatio() {
        return this.radiusRatio;
    }

    public final float getConfidence() {
        return this.confidence;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MoonBox)) {
            return false;
        } else {
            MoonBox box = (MoonBox)other;
            // Floats are compared with Float.compare, so NaN equals NaN, while 0.0 and -0.0 count
            // as different.
            return !Intrinsics.areEqual(this.norm, box.norm) ? false : (Float.compare(this.radiusRatio, box.radiusRatio) != 0 ? false : Float.compare(this.confidence, box.confidence) == 0);
        }
    }

    public int hashCode() {
        // Float.hashCode follows the same bit-level equality as Float.compare, so objects that are
        // equal always give the same hash.
        return ((this.norm.hashCode() * 31 + Float.hashCode(this.radiusRatio)) * 31 + Float.hashCode(this.confidence));
    }

    public String toString() {
        return "MoonBox(norm=" + this.norm + ", radiusRatio=" + this.radiusRatio + ", confidence=" + this.confidence + ")";
    }
}
