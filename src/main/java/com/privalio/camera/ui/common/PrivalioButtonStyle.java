package com.privalio.camera.ui.common;

import enums.EnumEntries;

import app.layout.EnumEntriesKt;

/**
 * PrivalioButton uses Outline when no style is given.
 */
public enum PrivalioButtonStyle {
    Outline,
    Solid;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
