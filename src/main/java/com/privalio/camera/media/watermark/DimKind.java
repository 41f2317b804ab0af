package com.privalio.camera.media.watermark;

import enums.EnumEntryList;

import app.layout.EnumEntriesFactory;

/**
 * Dim's factories pair DP and PERCENT with a value, and WRAP and MATCH with null.
 */
public enum DimKind {
    DP,
    WRAP,
    MATCH,
    PERCENT;

    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.of(values());
}
