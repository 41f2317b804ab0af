/*
 * Immutable value that pairs one detected subject's kind, its raw label text and a confidence
 * score with its NormRect box. Center and area are not stored; they are read through from the
 * rect, so they always match it. equals, hashCode and toString cover all four fields.
 */
package com.privalio.camera.camera.detect;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Detection {
   private final SubjectKind kind;
   private final String label;
   private final float confidence;
   private final NormRect rect;

   /**
    * kind, label and rect must be non-null or the checks throw, while confidence is stored as
    * given with no range check.
    */
   public Detection(SubjectKind kind, String label, float confidence, NormRect rect) {
      Intrinsics.checkNotNullParameter(kind, "kind");
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(rect, "rect");
      this.kind = kind;
      this.label = label;
      this.confidence = confidence;
      this.rect = rect;
   }

   public final SubjectKind getKind() {
      return this.kind;
   }

   public final String getLabel() {
      return this.label;
   }

   public final float getConfidence() {
      return this.confidence;
   }

   public final NormRect getRect() {
      return this.rect;
   }

   /**
    * Delegates to NormRect, so a rect spanning 0.2 to 0.6 horizontally gives 0.4.
    */
   public final float getCenterX() {
      return this.rect.getCenterX();
   }

   public final float getCenterY() {
      return this.rect.getCenterY();
   }

   public final float getArea() {
      return this.rect.getArea();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Detection)) {
         return false;
      } else {
         Detection detection = (Detection)other;
         if (this.kind != detection.kind) {
            return false;
         } else if (!Intrinsics.areEqual(this.label, detection.label)) {
            return false;
         } else if (Float.compare(this.confidence, detection.confidence) != 0) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rect, detection.rect);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.kind.hashCode();
      result = (result * 31 + this.label.hashCode()) * 31 + Float.hashCode(this.confidence);
      return result * 31 + this.rect.hashCode();
   }

   @Override
   public String toString() {
      return "Detection(kind=" + this.kind + ", label=" + this.label + ", confidence=" + this.confidence + ", rect=" + this.rect + ')';
   }
}
