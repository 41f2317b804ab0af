/*
 * Routes SurfaceTexture frame-available callbacks according to a mode chosen at construction. In
 * mode 0 the target is passed as a Semaphore to SurfaceProcessorImpl.signalFrameAvailable. In any
 * other mode it is passed to FilterSurfaceProcessor.onInputFrameAvailable.
 */
package androidx.camera.effects.internal;

import android.graphics.SurfaceTexture;

import com.privalio.camera.camera.capture.FilterSurfaceProcessor;

import java.util.concurrent.Semaphore;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
  public final int mode;
  public final Object target;

  public FrameAvailableListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
    // The target is cast only here, so a target whose type does not match the mode throws
    // ClassCastException when a frame arrives, not at construction.
    switch (this.mode) {
      case 0:
        androidx.camera.effects.internal.SurfaceProcessorImpl.signalFrameAvailable(
            (Semaphore) target, surfaceTexture);
        break;
      default:
        FilterSurfaceProcessor.onInputFrameAvailable(
            (FilterSurfaceProcessor) target,
            surfaceTexture);
        break;
    }
  }
}
