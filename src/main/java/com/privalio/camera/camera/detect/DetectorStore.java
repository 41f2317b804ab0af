/*
 * Keeps detector model files on disk and stores which model is selected. Each file is saved as its
 * id plus .tflite in a detectors folder under the app's private files directory, and the selected
 * id is kept in a private SharedPreferences file. selected() and isDownloaded() tie the two
 * together, so a stored id counts only while its file passes the size and header checks.
 * importCustom writes to custom.tflite, which downloaded() then reports under the id custom.
 */
package com.privalio.camera.camera.detect;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

@StabilityInferred(parameters = 1)
public final class DetectorStore {
   public static final DetectorStore INSTANCE = new DetectorStore();

   private DetectorStore() {
   }

   /**
    * Creates the folder on demand and returns it whether or not it already existed.
    */
   public final File dir(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      File d = new File(context.getFilesDir(), "detectors");
      if (!d.exists()) {
         d.mkdirs();
      }

      return d;
   }

   public final File fileOf(Context context, String id) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(id, "id");
      return new File(this.dir(context), id + ".tflite");
   }

   public final boolean isDownloaded(Context context, String id) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(id, "id");
      File f = this.fileOf(context, id);
      // The file must exist, be at least 100000 bytes and carry the TFLite header, so a truncated
      // or foreign file fails even though it is on disk.
      return f.exists() && f.length() >= 100000L && this.hasTfliteMagic(f);
   }

   public final List<String> downloaded(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // listFiles returns null when the folder cannot be listed, and that case yields an empty
      // list below.
      File[] files = this.dir(context).listFiles();
      if (files != null) {
         ArrayList<File> tfliteFiles = new ArrayList<>();
         for (File file : files) {
            if (file.isFile() && FilesKt.getExtension(file).equalsIgnoreCase("tflite")) {
               tfliteFiles.add(file);
            }
         }

         ArrayList<File> validFiles = new ArrayList<>();
         for (File file : tfliteFiles) {
            Intrinsics.checkNotNull(file);
            if (this.hasTfliteMagic(file)) {
               validFiles.add(file);
            }
         }

         ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validFiles, 10));
         for (File file : validFiles) {
            Intrinsics.checkNotNull(file);
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // The id is the text before the first dot, so custom.tflite gives custom and
            // a.b.tflite gives a.
            int dot = name.indexOf(".");
            if (dot != -1) {
               name = name.substring(0, dot);
               Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
            }

            ids.add(name);
         }

         return ids;
      } else {
         return (List) EmptyList.INSTANCE;
      }
   }

   public final void select(Context context, String id) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences.Editor editor = context.getSharedPreferences("privalio_detector", Context.MODE_PRIVATE).edit();
      // A null id removes the key instead of storing null. apply updates the in-memory preferences
      // at once and writes to disk asynchronously.
      if (id == null) {
         editor.remove("selected_model");
      } else {
         editor.putString("selected_model", id);
      }

      editor.apply();
   }

   public final String selected(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String id = context.getSharedPreferences("privalio_detector", Context.MODE_PRIVATE).getString("selected_model", null);
      if (id == null) {
         return null;
      }

      // The stored id is returned only while its file passes isDownloaded. A stale id is reported
      // as null but stays in preferences.
      return this.isDownloaded(context, id) ? id : null;
   }

   public final boolean delete(Context context, String id) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(id, "id");
      File file = this.fileOf(context, id);
      // Read the selection before the file goes away, since selected() requires the file.
      boolean wasSelected = Intrinsics.areEqual(this.selected(context), id);
      // A missing file counts as a successful delete.
      boolean ok = file.exists() ? file.delete() : true;
      if (wasSelected) {
         this.select(context, null);
      }

      return ok;
   }

   public final boolean importCustom(Context context, byte[] bytes) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      // Uses the same thresholds as isDownloaded: fewer than 100000 bytes or a missing header
      // returns false without touching disk.
      if (bytes.length < 100000) {
         return false;
      } else if (!this.hasTfliteMagic(bytes)) {
         return false;
      } else {
         // Overwrites any earlier custom import. An I/O failure while opening or writing the file
         // returns false.
         File f = new File(this.dir(context), "custom.tflite");
         try {
            FileOutputStream stream = new FileOutputStream(f);
            try {
               stream.write(bytes);
            } catch (Throwable e) {
               // closeFinally closes the stream and keeps the original exception as the one that
               // is thrown.
               CloseableKt.closeFinally(stream, e);
               throw e;
            }

            CloseableKt.closeFinally(stream, null);
            return true;
         } catch (Exception e) {
            return false;
         }
      }
   }

   // TFLite flatbuffers carry the "TFL3" identifier at offset 4.
   private final boolean hasTfliteMagic(byte[] bytes) {
      return bytes.length < 8 ? false : bytes[4] == 'T' && bytes[5] == 'F' && bytes[6] == 'L' && bytes[7] == '3';
   }

   private final boolean hasTfliteMagic(File file) {
      try {
         if (file.length() < 8L) {
            return false;
         }

         FileInputStream stream = new FileInputStream(file);
         boolean result;
         try {
            byte[] header = new byte[8];
            // A single read may return fewer than 8 bytes. That case is treated as a missing
            // header and is not retried.
            result = stream.read(header) >= 8 && this.hasTfliteMagic(header);
         } catch (Throwable e) {
            CloseableKt.closeFinally(stream, e);
            throw e;
         }

         CloseableKt.closeFinally(stream, null);
         return result;
      } catch (Exception e) {
         // Any I/O error during the check makes the file count as invalid.
         return false;
      }
   }
}
