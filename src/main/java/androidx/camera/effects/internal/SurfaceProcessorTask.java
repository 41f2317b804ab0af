/*
 * Runnable that stores a SurfaceProcessorImpl and a mode, then on run calls
 * SurfaceProcessorImpl.runPrimaryTask for mode 0 and runSecondaryTask otherwise.
 */
package androidx.camera.effects.internal;

public final class SurfaceProcessorTask implements Runnable {
  public final int mode;
  public final SurfaceProcessorImpl processor;

  public SurfaceProcessorTask(
      SurfaceProcessorImpl processor,
      int mode) {
    this.mode = mode;
    this.processor = processor;
  }

  @Override
  public final void run() {
    // Any mode other than 0, including negative values, selects the secondary task.
    switch (this.mode) {
      case 0:
        androidx.camera.effects.internal.SurfaceProcessorImpl.runPrimaryTask(processor);
        break;
      default:
        androidx.camera.effects.internal.SurfaceProcessorImpl.runSecondaryTask(processor);
        break;
    }
  }
}
