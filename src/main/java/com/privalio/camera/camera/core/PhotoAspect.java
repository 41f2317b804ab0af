/*
 * Lists the photo aspect choices with their label resource ids, maps each to a width-to-height
 * ratio, and turns a stored name back into a constant.
 */
package com.privalio.camera.camera.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import com.privalio.camera.R;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public enum PhotoAspect
{
  FULL(R.string.aspect_full), RATIO_4_3(R.string.aspect_4_3), RATIO_16_9(R.string.aspect_16_9), RATIO_1_1(R.string.aspect_1_1);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int labelRes;
  public static final Companion Companion = new Companion();

  private PhotoAspect(int labelRes)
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

  /**
   * Ratios are width over height as floats, so 4:3 gives about 1.3333 and 16:9 about 1.7778;
   * because FULL and RATIO_4_3 return the same number, callers must use isFull to tell them apart.
   */
  public final float getRatio() {
    float f;
    switch (this) {
    // FULL reports the same ratio as 4:3
    case FULL:
    case RATIO_4_3:
      f = 4.0F / 3.0F;
      break;
    case RATIO_16_9:
      f = 16.0F / 9.0F;
      break;
    case RATIO_1_1:
      f = 1.0F;
      break;
    // Not reachable for the four declared constants; it is hit only if a constant has no case
    // here.
    default:
      throw new NoWhenBranchMatchedException();
    }return f;
  }

  public final boolean isFull() {
    return this == FULL; } 
  public static final class Companion { private Companion() {  }

    // Falls back to FULL when no entry's name matches the key
    public static PhotoAspect fromKey(String key) {
      // Walks the entries in declaration order and stops at the first whose name() equals the key
      // exactly, so "RATIO_1_1" gives RATIO_1_1, while "ratio_1_1" or a null key gives FULL.
      Iterator iterator = PhotoAspect.getEntries().iterator();
      Object entry;
      do {
        if (!iterator.hasNext()) {
          entry = null;
          break;
        }
        entry = iterator.next();
      } while (!Intrinsics.areEqual(((PhotoAspect)entry).name(), key));
      PhotoAspect aspect = (PhotoAspect)entry;
      if (aspect == null) aspect = PhotoAspect.FULL;
      return aspect; }

  }
}
