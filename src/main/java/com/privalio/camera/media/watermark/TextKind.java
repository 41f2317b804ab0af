/*
 * Enumerates the eight kinds of text a TextSpec can describe, UNKNOWN among them.
 */
package com.privalio.camera.media.watermark;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextKind {
    MODEL,
    EXIF,
    TIME,
    LOCATION,
    CUSTOM,
    FILTER,
    LITERAL,
    UNKNOWN;

    private static final EnumEntries<TextKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
