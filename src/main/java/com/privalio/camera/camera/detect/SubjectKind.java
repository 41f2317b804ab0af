/*
 * Closed set of subject categories, each holding the string resource for its display label.
 * DetectorImageUtils.kindOf maps raw detector labels onto these values.
 */
package com.privalio.camera.camera.detect;

import kotlin.enums.EnumEntries;

import com.privalio.camera.R;

import kotlin.enums.EnumEntriesKt;

public enum SubjectKind {
   PERSON(R.string.subject_person),
   ANIMAL(R.string.subject_animal),
   VEHICLE(R.string.subject_vehicle),
   FOOD(R.string.subject_food),
   PLANT(R.string.subject_plant),
   OBJECT(R.string.subject_object);

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int labelRes;

   private SubjectKind(int labelRes) {
      this.labelRes = labelRes;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }

   public final boolean getPrefersRuleOfThirds() {
      // VEHICLE, FOOD, PLANT and OBJECT all return false.
      return this == PERSON || this == ANIMAL;
   }
}
