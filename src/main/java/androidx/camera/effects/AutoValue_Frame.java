/*
 * Immutable holder for the metadata of one camera frame: sensor-to-buffer matrix, buffer size,
 * crop rectangle, rotation, mirroring flag and timestamp. The constructor rejects null for the
 * three object fields, so equals, hashCode and toString can use them without null checks. Equality
 * and hashing cover all six fields, so the holder can serve as a map key or be compared by value.
 */
package androidx.camera.effects;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

final class AutoValue_Frame extends Frame {

  private final Matrix sensorToBufferTransform;

  private final Size size;

  private final Rect cropRect;

  private final int rotationDegrees;

  private final boolean mirroring;

  private final long timestampNanos;

  public AutoValue_Frame(
      Matrix sensorToBufferTransform,
      Size size,
      Rect cropRect,
      int rotationDegrees,
      boolean mirroring,
      long timestampNanos) {
    // The reference fields are checked in parameter order, so the first null one names the
    // exception; the primitive fields need no check.
    if (sensorToBufferTransform == null) {
      throw new NullPointerException("Null sensorToBufferTransform");
    }
    this.sensorToBufferTransform = sensorToBufferTransform;
    if (size == null) {
      throw new NullPointerException("Null size");
    }
    this.size = size;
    if (cropRect == null) {
      throw new NullPointerException("Null cropRect");
    }
    this.cropRect = cropRect;
    this.rotationDegrees = rotationDegrees;
    this.mirroring = mirroring;
    this.timestampNanos = timestampNanos;
  }

  @Override
  public Matrix getSensorToBufferTransform() {
    return sensorToBufferTransform;
  }

  @Override
  public Size getSize() {
    return size;
  }

  @Override
  public Rect getCropRect() {
    return cropRect;
  }

  @Override
  public int getRotationDegrees() {
    return rotationDegrees;
  }

  @Override
  public boolean getMirroring() {
    return mirroring;
  }

  @Override
  public long getTimestampNanos() {
    return timestampNanos;
  }

  @Override
  public String toString() {
    return "Frame{"
         + "sensorToBufferTransform=" + sensorToBufferTransform + ", "
         + "size=" + size + ", "
         + "cropRect=" + cropRect + ", "
         + "rotationDegrees=" + rotationDegrees + ", "
         + "mirroring=" + mirroring + ", "
         + "timestampNanos=" + timestampNanos
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Frame, not only this class, and reads the other side through its getters, so it
    // equals another Frame implementation that holds the same values.
    if (o instanceof Frame) {
      Frame that = (Frame) o;
      return this.sensorToBufferTransform.equals(that.getSensorToBufferTransform())
           && this.size.equals(that.getSize())
           && this.cropRect.equals(that.getCropRect())
           && this.rotationDegrees == that.getRotationDegrees()
           && this.mirroring == that.getMirroring()
           && this.timestampNanos == that.getTimestampNanos();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by the prime 1000003 and then XOR-ing in that field's
    // hash; the boolean adds 1231 for true and 1237 for false, as Boolean.hashCode does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= sensorToBufferTransform.hashCode();
    h$ *= 1000003;
    h$ ^= size.hashCode();
    h$ *= 1000003;
    h$ ^= cropRect.hashCode();
    h$ *= 1000003;
    h$ ^= rotationDegrees;
    h$ *= 1000003;
    h$ ^= mirroring ? 1231 : 1237;
    h$ *= 1000003;
    // Folds the 64-bit timestamp into 32 bits as Long.hashCode does, by XOR-ing the high half into
    // the low half; for example, timestampNanos = 2^32 + 5 gives 1 ^ 5 = 4.
    h$ ^= (int) ((timestampNanos >>> 32) ^ timestampNanos);
    return h$;
  }

}
