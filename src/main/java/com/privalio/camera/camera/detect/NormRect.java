/*
 * Immutable box made of four float edges. Width, height, centers and area are computed from the
 * edges on each call, and Companion.from copies an android RectF into a NormRect.
 */
package com.privalio.camera.camera.detect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NormRect {
   public static final NormRect.Companion Companion = new NormRect.Companion(null);
   private final float left;
   private final float top;
   private final float right;
   private final float bottom;

   /**
    * No edge ordering is enforced, so right below left gives a negative width. Area is then
    * negative unless height is negative too.
    */
   public NormRect(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public final float getLeft() {
      return this.left;
   }

   public final float getTop() {
      return this.top;
   }

   public final float getRight() {
      return this.right;
   }

   public final float getBottom() {
      return this.bottom;
   }

   public final float getWidth() {
      return this.right - this.left;
   }

   public final float getHeight() {
      return this.bottom - this.top;
   }

   public final float getCenterX() {
      return (this.left + this.right) / 2.0F;
   }

   public final float getCenterY() {
      return (this.top + this.bottom) / 2.0F;
   }

   /**
    * Example: edges 0.2, 0.1, 0.6, 0.5 give width 0.4, height 0.4, center (0.4, 0.3) and area
    * 0.16.
    */
   public final float getArea() {
      return this.getWidth() * this.getHeight();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NormRect)) {
         return false;
      } else if (Float.compare(this.left, ((NormRect)other).left) != 0) {
         return false;
      } else if (Float.compare(this.top, ((NormRect)other).top) != 0) {
         return false;
      } else if (Float.compare(this.right, ((NormRect)other).right) != 0) {
         return false;
      } else {
         return Float.compare(this.bottom, ((NormRect)other).bottom) == 0;
      }
   }

   @Override
   public int hashCode() {
      int result = Float.hashCode(this.left);
      result = result * 31 + Float.hashCode(this.top);
      result = result * 31 + Float.hashCode(this.right);
      return result * 31 + Float.hashCode(this.bottom);
   }

   @Override
   public String toString() {
      return "NormRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Copies the RectF edges exactly, with no clamping or reordering.
       */
      public static NormRect from(RectF rect) {
         Intrinsics.checkNotNullParameter(rect, "rect");
         return new NormRect(rect.left, rect.top, rect.right, rect.bottom);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
