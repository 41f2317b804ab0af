package androidx.camera.effects;

/**
 * Cannot be instantiated; it only acts as a namespace.
 */
public final class R_2 {
  private R_2() {
  }
}
