/*
 * Holds layout numbers: a mode string, three paddings, a top height and a list of bottom parts.
 * getBottomTotal sums the parts anew on each call. Equality and hashing cover every field,
 * including the list element by element.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Iterator;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class FrameSpec {
    /**
     * Stored as passed. If the caller later changes the list, the change shows in getBottomTotal,
     * equals and hashCode.
     */
    private final List<Float> bottomParts;
    private final String mode;
    private final float paddingH;
    private final float paddingLeft;
    private final float paddingRight;
    private final float topH;

    public FrameSpec(String mode, float paddingH, float paddingLeft, float paddingRight, float topH, List<Float> bottomParts) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(bottomParts, "bottomParts");
        this.mode = mode;
        this.paddingH = paddingH;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.topH = topH;
        this.bottomParts = bottomParts;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameSpec)) {
            return false;
        }
        FrameSpec frameSpec = (FrameSpec) other;
        // The floats use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. The lists
        // compare element by element in order.
        return Intrinsics.areEqual(this.mode, frameSpec.mode) && Float.compare(this.paddingH, frameSpec.paddingH) == 0 && Float.compare(this.paddingLeft, frameSpec.paddingLeft) == 0 && Float.compare(this.paddingRight, frameSpec.paddingRight) == 0 && Float.compare(this.topH, frameSpec.topH) == 0 && Intrinsics.areEqual(this.bottomParts, frameSpec.bottomParts);
    }

    /**
     * Adds each part in list order as floats, and an empty list gives 0. For parts [12.5, 30, 7.5]
     * the total is 50. A null element makes the unboxing throw a NullPointerException.
     */
    public final float getBottomTotal() {
        List<Float> list = this.bottomParts;
        Intrinsics.checkNotNullParameter(list, "<this>");
        float total = 0.0f;
        Iterator<Float> it = list.iterator();
        while (it.hasNext()) {
            total += it.next().floatValue();
        }
        return total;
    }

    public final float getPaddingH() {
        return this.paddingH;
    }

    public final float getPaddingLeft() {
        return this.paddingLeft;
    }

    public final float getPaddingRight() {
        return this.paddingRight;
    }

    public final float getTopH() {
        return this.topH;
    }

    @Override
    public int hashCode() {
        // Hashes mode, paddingH, paddingLeft, paddingRight and topH with multiply-by-31 steps. It
        // then multiplies that value by 31 once more and adds the list's hash, the same fields
        // that equals checks.
        return this.bottomParts.hashCode() + (((((this.mode.hashCode() * 31 + Float.hashCode(this.paddingH)) * 31 + Float.hashCode(this.paddingLeft)) * 31 + Float.hashCode(this.paddingRight)) * 31 + Float.hashCode(this.topH)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FrameSpec(mode=");
        sb.append(this.mode);
        sb.append(", paddingH=");
        sb.append(this.paddingH);
        sb.append(", paddingLeft=");
        sb.append(this.paddingLeft);
        sb.append(", paddingRight=");
        sb.append(this.paddingRight);
        sb.append(", topH=");
        sb.append(this.topH);
        sb.append(", bottomParts=");
        sb.append(this.bottomParts);
        sb.append(")");
        return sb.toString();
    }
}
