/*
 * Bundles one framing result: the detected faces, an x and y offset, an aligned flag, a suggestion
 * resource id and an optional crop rectangle. Instances never change after construction and are
 * compared field by field.
 */
package com.privalio.camera.camera.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.detect.NormRect;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class CompositionHint
{
  /**
   * Stored as the caller's list reference, and hashCode calls faces.hashCode directly, so this
   * list must not be null.
   */
  private final List<FaceBox> faces;
  private final float offsetX;
  private final float offsetY;
  private final boolean aligned;
  private final int suggestionRes;
  /**
   * The only field here that may be null: hashCode maps a null cropRect to 0, and equals compares
   * it with Intrinsics.areEqual.
   */
  private final NormRect cropRect;

  public CompositionHint(List<FaceBox> faces, float offsetX, float offsetY, boolean aligned, int suggestionRes, NormRect cropRect)
  {
    this.faces = faces;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.aligned = aligned;
    this.suggestionRes = suggestionRes;
    this.cropRect = cropRect;
  }

  public final List<FaceBox> getFaces() {
    return this.faces; } 
  public final int getSuggestionRes() { return this.suggestionRes; } 
  public final NormRect getCropRect() { return this.cropRect; } 
  public final boolean getAligned() {
    return this.aligned; } 
  public int hashCode() {
    int result = this.faces.hashCode();
    result = 31 * result + Float.hashCode(this.offsetX);
    result = 31 * result + Float.hashCode(this.offsetY);
    result = 31 * result + Boolean.hashCode(this.aligned);
    result = 31 * result + Integer.hashCode(this.suggestionRes);
    result = 31 * result + (this.cropRect == null ? 0 : this.cropRect.hashCode());
    return result;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CompositionHint)) return false;
    CompositionHint that = (CompositionHint)other;
    if (!Intrinsics.areEqual(this.faces, that.faces)) return false;
    // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f, which
    // keeps equals consistent with Float.hashCode.
    if (Float.compare(this.offsetX, that.offsetX) != 0) return false;
    if (Float.compare(this.offsetY, that.offsetY) != 0) return false;
    if (this.aligned != that.aligned) return false;
    if (this.suggestionRes != that.suggestionRes) return false;
    return Intrinsics.areEqual(this.cropRect, that.cropRect);
  }

  public String toString()
  {
    return "CompositionHint(faces=" + this.faces + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", aligned=" + this.aligned + ", suggestionRes=" + this.suggestionRes + ", cropRect=" + this.cropRect + ")";
  }
}
