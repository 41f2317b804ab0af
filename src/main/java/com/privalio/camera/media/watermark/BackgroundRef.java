/*
 * Holds an optional theme name and an optional integer index as one value. Equality and hashing
 * use both fields, so two references with equal fields match as map keys or set members.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BackgroundRef {
    private final Integer foregroundIndex;
    private final String theme;

    public BackgroundRef(String theme, Integer foregroundIndex) {
        this.theme = theme;
        this.foregroundIndex = foregroundIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundRef)) {
            return false;
        }
        BackgroundRef backgroundRef = (BackgroundRef) other;
        // Intrinsics.areEqual treats two nulls as equal, so two references with both fields null
        // compare equal.
        return Intrinsics.areEqual(this.theme, backgroundRef.theme) && Intrinsics.areEqual(this.foregroundIndex, backgroundRef.foregroundIndex);
    }

    public final Integer getForegroundIndex() {
        return this.foregroundIndex;
    }

    public final String getTheme() {
        return this.theme;
    }

    @Override
    public int hashCode() {
        // A null field adds 0. For theme null and index 3 the hash is 0 * 31 + 3 = 3, the same as
        // the equal reference would give.
        int hash = (theme == null ? 0 : theme.hashCode()) * 31;
        return hash + (foregroundIndex != null ? foregroundIndex.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BackgroundRef(theme=" + this.theme + ", foregroundIndex=" + this.foregroundIndex + ")";
    }
}
