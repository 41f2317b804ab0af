package androidx.camera.effects;

/**
 * Cannot be instantiated; it only acts as a namespace.
 */
public final class R {
  private R() {
  }
}
