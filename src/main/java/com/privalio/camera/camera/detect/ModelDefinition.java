/*
 * Immutable description of one downloadable detector model. It holds an id, a string resource for
 * the display name, a size in bytes, an input size, an accuracy figure and an ordered list of
 * download sources. Equality covers all six fields, and sources are compared element by element
 * through ModelSource.equals, so two definitions with the same id but any other field different
 * are not equal.
 */
package com.privalio.camera.camera.detect;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import java.util.Locale;

@StabilityInferred(parameters = 0)
public final class ModelDefinition {
   private final String id;
   private final int displayNameRes;
   private final long sizeBytes;
   private final int inputSize;
   private final float accuracy;
   private final List<ModelSource> sources;

   /**
    * Only id and sources are null-checked. The sizes and the accuracy are stored as given with no
    * range checks.
    */
   public ModelDefinition(String id, int displayNameRes, long sizeBytes, int inputSize, float accuracy, List<ModelSource> sources) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(sources, "sources");
      this.id = id;
      this.displayNameRes = displayNameRes;
      this.sizeBytes = sizeBytes;
      this.inputSize = inputSize;
      this.accuracy = accuracy;
      this.sources = sources;
   }

   public final String getId() {
      return this.id;
   }

   public final int getDisplayNameRes() {
      return this.displayNameRes;
   }

   public final int getInputSize() {
      return this.inputSize;
   }

   public final float getAccuracy() {
      return this.accuracy;
   }

   public final List<ModelSource> getSources() {
      return this.sources;
   }

   /**
    * Divides the byte count by 1024 twice and rounds to one decimal. Locale.US keeps the separator
    * a dot, so 7515971 bytes gives 7.2 MB.
    */
   public final String getSizeMb() {
      return String.format(Locale.US, "%.1f MB", this.sizeBytes / 1024.0F / 1024.0F);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ModelDefinition)) {
         return false;
      } else {
         ModelDefinition definition = (ModelDefinition)other;
         if (!Intrinsics.areEqual(this.id, definition.id)) {
            return false;
         } else if (this.displayNameRes != definition.displayNameRes) {
            return false;
         } else if (this.sizeBytes != definition.sizeBytes) {
            return false;
         } else if (this.inputSize != definition.inputSize) {
            return false;
         } else if (Float.compare(this.accuracy, definition.accuracy) != 0) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sources, definition.sources);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.id.hashCode();
      result = (result * 31 + Integer.hashCode(this.displayNameRes)) * 31 + Long.hashCode(this.sizeBytes);
      result = (result * 31 + Integer.hashCode(this.inputSize)) * 31 + Float.hashCode(this.accuracy);
      return result * 31 + this.sources.hashCode();
   }

   @Override
   public String toString() {
      return "ModelDefinition(id=" + this.id + ", displayNameRes=" + this.displayNameRes + ", sizeBytes=" + this.sizeBytes + ", inputSize=" + this.inputSize + ", accuracy=" + this.accuracy + ", sources=" + this.sources + ')';
   }
}
