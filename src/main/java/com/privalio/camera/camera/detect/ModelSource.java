/*
 * Immutable value for one download location of a model: a label, the URL and the byte count the
 * download is expected to have. Equality and hashing cover all three fields.
 */
package com.privalio.camera.camera.detect;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ModelSource {
   private final String name;
   private final String url;
   private final long expectedBytes;

   /**
    * name and url must be non-null. expectedBytes is not validated, so zero or negative values are
    * stored as given.
    */
   public ModelSource(String name, String url, long expectedBytes) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(url, "url");
      this.name = name;
      this.url = url;
      this.expectedBytes = expectedBytes;
   }

   public final String getName() {
      return this.name;
   }

   public final String getUrl() {
      return this.url;
   }

   public final long getExpectedBytes() {
      return this.expectedBytes;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ModelSource)) {
         return false;
      } else {
         ModelSource source = (ModelSource)other;
         if (!Intrinsics.areEqual(this.name, source.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.url, source.url)) {
            return false;
         } else {
            // Sizes are compared exactly, so the same URL with a different expected size counts as
            // a different source.
            return this.expectedBytes == source.expectedBytes;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.name.hashCode();
      result = result * 31 + this.url.hashCode();
      return result * 31 + Long.hashCode(this.expectedBytes);
   }

   @Override
   public String toString() {
      return "ModelSource(name=" + this.name + ", url=" + this.url + ", expectedBytes=" + this.expectedBytes + ')';
   }
}
