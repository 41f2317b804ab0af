/*
 * Immutable named group of watermark items: a key, a display name and an ordered list of
 * WatermarkItem. WatermarkRegistry.catalog builds one group for each repository group and drops
 * any group whose list ends up empty.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class WatermarkGroup {

    private final String displayName;

    /**
     * Never null; equality compares the list element by element in order, so the same items in a
     * different order give a different group.
     */
    private final List<WatermarkItem> items;

    private final String key;

    public WatermarkGroup(String key, String displayName, List<WatermarkItem> items) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(items, "items");
        this.key = key;
        this.displayName = displayName;
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatermarkGroup)) {
            return false;
        }
        WatermarkGroup group = (WatermarkGroup) other;
        if (!Intrinsics.areEqual(this.key, group.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, group.displayName)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, group.items);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final List<WatermarkItem> getItems() {
        return this.items;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Computes (key*31 + displayName)*31 + items. Each item's hash includes its render mode's
     * identity-based enum hash, so the result can vary between runs and should not be persisted.
     */
    @Override
    public int hashCode() {
        return this.items.hashCode() + (this.key.hashCode() * 31 + this.displayName.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WatermarkGroup(key=").append(key).append(", displayName=").append(displayName).append(", items=");
        builder.append(items);
        builder.append(")");
        return builder.toString();
    }
}
