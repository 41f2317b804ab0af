/*
 * Immutable holder for a 3D LUT: the cube edge size, a flat float array of RGB triples, and
 * per-channel domain bounds that the shown loaders always fill.
 */
package com.privalio.camera.lut;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class LutData {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Three floats per entry; when built by the shown loaders its length is size*size*size*3.
     */
    private final float[] data;
    private final int size;
    private final float[] domainMax;
    private final float[] domainMin;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stores the arrays as given, without copying, so later changes to them show through getData.
     */
    public LutData(int size, float[] data, float[] domainMin, float[] domainMax) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(domainMin, "domainMin");
        Intrinsics.checkNotNullParameter(domainMax, "domainMax");
        this.size = size;
        this.data = data;
        this.domainMin = domainMin;
        this.domainMax = domainMax;
    }

    // Bit 4 of the mask selects the default domain minimum, bit 8 the default maximum.
    public LutData(int size, float[] data, float[] domainMin, float[] domainMax, int mask, DefaultConstructorMarker marker) {
        this(size, data, (mask & 4) != 0 ? new float[]{0.0f, 0.0f, 0.0f} : domainMin, (mask & 8) != 0 ? new float[]{1.0f, 1.0f, 1.0f} : domainMax);
    }

    public final float[] getData() {
        return this.data;
    }

    public final int getSize() {
        return this.size;
    }
}
