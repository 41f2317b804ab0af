/*
 * Lists the four capture modes, each tied to a string resource id that getLabelRes returns for its
 * display name; getEntries exposes the constants in declaration order.
 */
package com.privalio.camera.camera.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.privalio.camera.R;

public enum CaptureMode {
  PHOTO(R.string.mode_photo),
  VIDEO(R.string.mode_video),
  PRO(R.string.mode_pro),
  SUPER_RES(R.string.mode_superres);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int labelRes;

  CaptureMode(int labelRes) {
    this.labelRes = labelRes;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getLabelRes() {
    return labelRes;
  }
}
