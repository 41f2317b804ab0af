/*
 * Immutable entry for one selectable watermark: its id, the name shown for it and its RenderMode.
 * catalog creates these from repository specs, and the constructor requires all three fields.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WatermarkItem {

    private final String displayName;

    private final String id;

    private final RenderMode renderMode;

    public WatermarkItem(String id, String displayName, RenderMode renderMode) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(renderMode, "renderMode");
        this.id = id;
        this.displayName = displayName;
        this.renderMode = renderMode;
    }

    /**
     * Strings are compared by value and the render mode by identity, which is exact for an enum.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatermarkItem)) {
            return false;
        }
        WatermarkItem item = (WatermarkItem) other;
        if (!Intrinsics.areEqual(this.id, item.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, item.displayName)) {
            return false;
        }
        return this.renderMode == item.renderMode;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getId() {
        return this.id;
    }

    public final RenderMode getRenderMode() {
        return this.renderMode;
    }

    /**
     * The result is (id*31 + displayName)*31 plus the render mode's hash. Enum hashes come from
     * Object identity, so the same item can hash differently in another process, though equal
     * items always hash alike within one process.
     */
    @Override
    public int hashCode() {
        return this.renderMode.hashCode() + (this.id.hashCode() * 31 + this.displayName.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WatermarkItem(id=").append(id).append(", displayName=").append(displayName).append(", renderMode=");
        builder.append(renderMode);
        builder.append(")");
        return builder.toString();
    }
}
