/*
 * Describes a size as a kind plus an optional number. The companion's dp and pct build DP and
 * PERCENT values that carry a number, while WRAP and MATCH are shared instances without one.
 * Equality and hashing use both fields, so a Dim built by the constructor with kind WRAP and a
 * null value equals the shared WRAP.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Dim {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once when the class loads and handed out by the companion getters, so every caller
     * of getWRAP or getMATCH gets this same instance.
     */
    private static final Dim WRAP = new Dim(DimKind.WRAP, null);
    private static final Dim MATCH = new Dim(DimKind.MATCH, null);
    private final DimKind kind;
    /**
     * Null in the shared WRAP and MATCH instances; the dp and pct factories box the float they are
     * given.
     */
    private final Float value;

    public Dim(DimKind kind, Float value) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dim)) {
            return false;
        }
        Dim dim = (Dim) other;
        // The kind is compared by identity, which holds for enum constants. The value goes through
        // areEqual, which tolerates null on either side.
        return this.kind == dim.kind && Intrinsics.areEqual(this.value, dim.value);
    }

    public final DimKind getKind() {
        return this.kind;
    }

    public final Float getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int hash = this.kind.hashCode() * 31;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "Dim(kind=" + this.kind + ", value=" + this.value + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static Dim dp(float value) {
            return new Dim(DimKind.DP, Float.valueOf(value));
        }

        public static Dim getMATCH() {
            return Dim.MATCH;
        }

        public static Dim getWRAP() {
            return Dim.WRAP;
        }

        public static Dim pct(float value) {
            return new Dim(DimKind.PERCENT, Float.valueOf(value));
        }

        private Companion() {
        }
    }
}
