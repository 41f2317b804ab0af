/*
 * Describes one selectable lens by id, display label and zoom ratio; equality needs all three to
 * match, with the ratio compared exactly as a float.
 */
package com.privalio.camera.camera.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LensOption
{
  private final String id;
  private final String label;
  private final float zoomRatio;

  public LensOption(String id, String label, float zoomRatio)
  {
    // Both strings are dereferenced in hashCode, so id and label must be non-null for hashing to
    // work.
    this.id = id;
    this.label = label;
    this.zoomRatio = zoomRatio;
  }

  public final String getId() {
    return this.id; } 
  public final String getLabel() { return this.label; } 
  public final float getZoomRatio() {
    return this.zoomRatio; } 
  public int hashCode() { int result = this.id.hashCode();
    result = 31 * result + this.label.hashCode();
    result = 31 * result + Float.hashCode(this.zoomRatio);
    return result;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LensOption)) return false;
    LensOption that = (LensOption)other;
    if (!Intrinsics.areEqual(this.id, that.id)) return false;
    if (!Intrinsics.areEqual(this.label, that.label)) return false;
    // With Float.compare, a ratio of 1.0f and one of 1.0000001f are unequal, and two NaN ratios
    // are equal.
    return Float.compare(this.zoomRatio, that.zoomRatio) == 0;
  }

  public String toString()
  {
    return "LensOption(id=" + this.id + ", label=" + this.label + ", zoomRatio=" + this.zoomRatio + ")";
  }
}
