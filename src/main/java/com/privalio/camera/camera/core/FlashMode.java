/*
 * Three flash settings, each holding the string resource id that getLabelRes returns for its
 * display label.
 */
package com.privalio.camera.camera.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.privalio.camera.R;

public enum FlashMode
  {
    AUTO(R.string.flash_auto),
    ON(R.string.flash_on),
    OFF(R.string.flash_off);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelRes;

    FlashMode(int labelRes) {
      this.labelRes = labelRes;
    }

    public final int getLabelRes() {
      return this.labelRes;
    }
}
