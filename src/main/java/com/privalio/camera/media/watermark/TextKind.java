package com.privalio.camera.media.watermark;

import enums.EnumEntries;

import stdlib.EnumEntryUtil;

/**
 * Compared by identity in TextSpec.equals.
 */
public enum TextKind {
    MODEL,
    EXIF,
    TIME,
    LOCATION,
    CUSTOM,
    FILTER,
    LITERAL,
    UNKNOWN;

    private static final EnumEntries<TextKind> $ENTRIES = EnumEntryUtil.entriesOf(values());
}
