/*
 * Two choices, AUTO and OFF, each stored with a string resource id; getEntries returns them in
 * that order.
 */
package com.privalio.camera.camera.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.privalio.camera.R;

public enum SuperMoonMode
{
  AUTO(R.string.supermoon_auto), OFF(R.string.supermoon_off);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int labelRes;

  private SuperMoonMode(int labelRes)
  {
    this.labelRes = labelRes;
  }

  public static EnumEntries getEntries()
  {
    return $ENTRIES;
  }
}
