/*
 * Fixed catalog of downloadable detector models. The static block builds four ModelDefinitions
 * once, and the class exposes them as an ordered list, a default and a lookup by id. Each
 * definition's byte size equals the expectedBytes of each of its sources. YOLOV8N is the only
 * entry with two sources, and they are tried in list order.
 */
package com.privalio.camera.camera.detect;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.R;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class DetectorModels {
   public static final int $stable = 8;
   public static final DetectorModels INSTANCE = new DetectorModels();
   private static final ModelDefinition EFFICIENTDET_LITE2;
   private static final ModelDefinition EFFICIENTDET_LITE0;
   private static final ModelDefinition YOLOV8N;
   private static final ModelDefinition SSD_MOBILENET_V2;
   private static final List<ModelDefinition> all;
   private static final ModelDefinition defaultDefinition;

   private DetectorModels() {
   }

   public final List<ModelDefinition> getAll() {
      return all;
   }

   public final ModelDefinition getDefault() {
      return defaultDefinition;
   }

   /**
    * Linear scan over all in list order. The comparison is null-safe, so a null or unknown id
    * returns null instead of throwing.
    */
   public final ModelDefinition byId(String id) {
      for (ModelDefinition definition : all) {
         if (Intrinsics.areEqual(definition.getId(), id)) {
            return definition;
         }
      }

      return null;
   }

   static {
      EFFICIENTDET_LITE2 = new ModelDefinition("efficientdet_lite2", R.string.model_efficientdet_lite2, 7515971L, 448, 30.0F, CollectionsKt.listOf(new ModelSource("Google CDN", "https://storage.googleapis.com/mediapipe-models/object_detector/efficientdet_lite2/int8/1/efficientdet_lite2.tflite", 7515971L)));
      EFFICIENTDET_LITE0 = new ModelDefinition("efficientdet_lite0", R.string.model_efficientdet_lite0, 4602795L, 320, 25.7F, CollectionsKt.listOf(new ModelSource("Google CDN", "https://storage.googleapis.com/mediapipe-models/object_detector/efficientdet_lite0/int8/1/efficientdet_lite0.tflite", 4602795L)));
      YOLOV8N = new ModelDefinition(
         "yolov8n",
         R.string.model_yolov8n,
         12851049L,
         640,
         37.3F,
         CollectionsKt.listOf(
            new ModelSource[]{
               new ModelSource("GitHub Releases", "https://github.com/ultralytics/assets/releases/download/v8.3.0/yolov8n.tflite", 12851049L),
               new ModelSource("HuggingFace", "https://huggingface.co/qualcomm/YOLOv8-Detection/resolve/main/yolov8n.tflite", 12851049L)
            }
         )
      );
      SSD_MOBILENET_V2 = new ModelDefinition("ssd_mobilenet_v2", R.string.model_ssd_mobilenet, 11316189L, 320, 22.0F, CollectionsKt.listOf(new ModelSource("Google CDN", "https://storage.googleapis.com/mediapipe-models/object_detector/ssd_mobilenet_v2/float32/1/ssd_mobilenet_v2.tflite", 11316189L)));
      // getAll returns this order, which differs from declaration order: YOLOV8N sits second,
      // ahead of EFFICIENTDET_LITE0.
      all = CollectionsKt.listOf(new ModelDefinition[]{EFFICIENTDET_LITE2, YOLOV8N, EFFICIENTDET_LITE0, SSD_MOBILENET_V2});
      // The default has to be one of the entries in all for byId to find it by its own id.
      defaultDefinition = EFFICIENTDET_LITE2;
   }
}
