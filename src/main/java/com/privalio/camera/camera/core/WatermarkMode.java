/*
 * Three watermark choices (off, frame and embedded), each holding a string resource id that
 * getLabelRes returns; getEntries exposes them in declaration order.
 */
package com.privalio.camera.camera.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.privalio.camera.R;

public enum WatermarkMode
{
  OFF(R.string.watermark_off), FRAME(R.string.watermark_frame), EMBEDDED(R.string.watermark_embedded);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int labelRes;

  private WatermarkMode(int labelRes)
  {
    this.labelRes = labelRes;
  }

  public static EnumEntries getEntries()
  {
    return $ENTRIES;
  }

  public final int getLabelRes()
  {
    return this.labelRes;
  }
}
