package com.privalio.camera.media.watermark;

import enums.EnumEntries;

import stdlib.EnumEntryUtil;

/**
 * Compared by identity in LayoutNode.equals.
 */
public enum NodeType {
    LAYOUT,
    TEXT,
    IMAGE,
    UNKNOWN;

    private static final EnumEntries<NodeType> $ENTRIES = EnumEntryUtil.entriesOf(values());
}
