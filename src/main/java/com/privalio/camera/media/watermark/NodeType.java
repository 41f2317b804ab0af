/*
 * Lists the four node kinds a LayoutNode can carry, one of them UNKNOWN.
 */
package com.privalio.camera.media.watermark;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NodeType {
    LAYOUT,
    TEXT,
    IMAGE,
    UNKNOWN;

    private static final EnumEntries<NodeType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
