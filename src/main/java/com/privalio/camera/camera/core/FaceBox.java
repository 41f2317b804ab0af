/*
 * Pairs a face rectangle with a tracking id; two boxes are equal only when both the rectangle
 * coordinates and the id match.
 */
package com.privalio.camera.camera.core;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class FaceBox
{
  private final RectF rect;
  private final int trackingId;

  public FaceBox(RectF rect, int trackingId)
  {
    // Keeps the RectF reference itself, so changing that RectF later also changes this box's
    // equality and hash code.
    this.rect = rect;
    this.trackingId = trackingId;
  }

  public final RectF getRect() {
    return this.rect; } 
  public int hashCode() { int result = this.rect.hashCode();
    result = 31 * result + Integer.hashCode(this.trackingId);
    return result;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FaceBox)) return false;
    FaceBox that = (FaceBox)other;
    if (!Intrinsics.areEqual(this.rect, that.rect)) return false;
    return this.trackingId == that.trackingId;
  }

  public String toString()
  {
    return "FaceBox(rect=" + this.rect + ", trackingId=" + this.trackingId + ")";
  }
}
