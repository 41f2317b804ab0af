/*
 * Stateless helpers for feeding camera bitmaps to a square-input detector and reading its results
 * back. kindOf sorts a raw label into a SubjectKind. letterbox turns any bitmap into a
 * size-by-size square by scaling it to cover the square and then center-cropping. mapToOriginal
 * reverses that same cover-and-center geometry for a box given in the square's normalized space,
 * so a box lines up with the source frame when both methods get the same size.
 */
package com.privalio.camera.camera.detect;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Locale;
import java.util.Set;

import kotlin.ranges.RangesKt;
import kotlin.collections.SetsKt;

@StabilityInferred(parameters = 0)
public final class DetectorImageUtils {
   public static final int $stable = 8;
   public static final DetectorImageUtils INSTANCE = new DetectorImageUtils();
   private static final Set<String> ANIMALS;
   private static final Set<String> VEHICLES;
   private static final Set<String> FOODS;
   private static final Set<String> PLANTS;

   private DetectorImageUtils() {
   }

   /**
    * Lowercases with Locale.US so the result does not depend on the device locale, then checks
    * person, animals, vehicles, foods and plants in that order. The sets share no entries, so the
    * order does not change the outcome, and any label that matches none of them gives OBJECT.
    */
   public final SubjectKind kindOf(String label) {
      Intrinsics.checkNotNullParameter(label, "label");
      String lc = label.toLowerCase(Locale.US);
      Intrinsics.checkNotNullExpressionValue(lc, "toLowerCase(...)");
      if (lc.equals("person")) {
         return SubjectKind.PERSON;
      } else if (ANIMALS.contains(lc)) {
         return SubjectKind.ANIMAL;
      } else if (VEHICLES.contains(lc)) {
         return SubjectKind.VEHICLE;
      } else if (FOODS.contains(lc)) {
         return SubjectKind.FOOD;
      } else {
         return PLANTS.contains(lc) ? SubjectKind.PLANT : SubjectKind.OBJECT;
      }
   }

   public final Bitmap letterbox(Bitmap source, int size) {
      Intrinsics.checkNotNullParameter(source, "source");
      // Scale so the shorter side fills the square, then center-crop.
      float scale = Math.max((float)size / source.getWidth(), (float)size / source.getHeight());
      // Example: an 800x400 source at size 200 gives scale max(0.25, 0.5) = 0.5, so the scaled
      // bitmap is 400x200 and the crop starts at offset (100, 0). The clamp to 1 keeps
      // createScaledBitmap from getting a zero dimension at extreme aspect ratios.
      int newW = (int)(source.getWidth() * scale);
      if (newW < 1) {
         newW = 1;
      }

      int newH = (int)(source.getHeight() * scale);
      if (newH < 1) {
         newH = 1;
      }

      Bitmap scaled = Bitmap.createScaledBitmap(source, newW, newH, true);
      Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
      int offX = (newW - size) / 2;
      if (offX < 0) {
         offX = 0;
      }

      int offY = (newH - size) / 2;
      if (offY < 0) {
         offY = 0;
      }

      Bitmap cropped = Bitmap.createBitmap(scaled, offX, offY, Math.min(size, scaled.getWidth() - offX), Math.min(size, scaled.getHeight() - offY));
      Intrinsics.checkNotNullExpressionValue(cropped, "createBitmap(...)");
      // Truncating the scaled size can leave the crop a pixel short of size. In that case the else
      // branch stretches the crop onto a black size-by-size canvas, so callers get an exact square
      // from either branch.
      if (cropped.getWidth() == size && cropped.getHeight() == size) {
         // The identity checks keep the caller's source and the returned bitmap from being
         // recycled when a bitmap call hands back the same object.
         if (scaled != cropped && scaled != source) {
            scaled.recycle();
         }

         return cropped;
      } else {
         Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Intrinsics.checkNotNullExpressionValue(out, "createBitmap(...)");
         Canvas canvas = new Canvas(out);
         canvas.drawColor(Color.BLACK);
         canvas.drawBitmap(cropped, null, new RectF(0.0F, 0.0F, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
         if (cropped != scaled && cropped != source) {
            cropped.recycle();
         }

         if (scaled != source) {
            scaled.recycle();
         }

         return out;
      }
   }

   public final RectF mapToOriginal(RectF rect, int origW, int origH, int size) {
      Intrinsics.checkNotNullParameter(rect, "rect");
      // Example: a 1000x500 frame at size 100 gives scale 0.2, a 200x100 scaled frame and offX 50,
      // so a box spanning 0 to 1 across the square maps to 0.25 to 0.75 of the frame width. Each
      // result is clamped to the range 0 to 1.
      if (origW > 0 && origH > 0 && size > 0) {
         float scale = (float)size / Math.min(origW, origH);
         float sw = origW * scale;
         float sh = origH * scale;
         float offX = (sw - size) / 2.0F;
         float offY = (sh - size) / 2.0F;
         float l = (rect.left * size + offX) / sw;
         float t = (rect.top * size + offY) / sh;
         float r = (rect.right * size + offX) / sw;
         float b = (rect.bottom * size + offY) / sh;
         return new RectF(RangesKt.coerceIn(l, 0.0F, 1.0F), RangesKt.coerceIn(t, 0.0F, 1.0F), RangesKt.coerceIn(r, 0.0F, 1.0F), RangesKt.coerceIn(b, 0.0F, 1.0F));
      } else {
         // A zero or negative dimension would make the scale divide by zero, so the box comes back
         // as an unmapped copy instead.
         return new RectF(rect);
      }
   }

   static {
      ANIMALS = SetsKt.setOf(new String[]{"bird", "cat", "dog", "horse", "sheep", "cow", "elephant", "bear", "zebra", "giraffe", "teddy bear"});
      VEHICLES = SetsKt.setOf(new String[]{"bicycle", "car", "motorcycle", "airplane", "bus", "train", "truck", "boat"});
      FOODS = SetsKt.setOf(new String[]{"banana", "apple", "sandwich", "orange", "broccoli", "carrot", "hot dog", "pizza", "donut", "cake", "bowl", "cup", "wine glass", "bottle", "fork", "knife", "spoon"});
      PLANTS = SetsKt.setOf(new String[]{"potted plant", "vase", "flower"});
   }
}
