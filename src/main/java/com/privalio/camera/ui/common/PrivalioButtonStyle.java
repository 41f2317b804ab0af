package com.privalio.camera.ui.common;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * PrivalioButton uses Outline when no style is given.
 */
public enum PrivalioButtonStyle {
    Outline,
    Solid;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
