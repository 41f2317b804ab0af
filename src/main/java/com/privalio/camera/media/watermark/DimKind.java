/*
 * Lists four kinds; the Dim factories attach a number only to DP and PERCENT.
 */
package com.privalio.camera.media.watermark;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DimKind {
    DP,
    WRAP,
    MATCH,
    PERCENT;

    private static final EnumEntries<DimKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
