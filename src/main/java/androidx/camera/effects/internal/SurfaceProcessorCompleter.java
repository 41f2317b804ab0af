/*
 * Links SurfaceProcessorImpl to CallbackToFutureAdapter. When the adapter builds its future, it
 * calls attachCompleter. That call passes the completer, together with the stored timestamp and
 * processor, to SurfaceProcessorImpl.attachFrameCompleter, whose return value becomes the future's
 * debug tag.
 */
package androidx.camera.effects.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceProcessorCompleter implements CallbackToFutureAdapter.Resolver {
  public final SurfaceProcessorImpl processor;
  public final long timestamp;

  public SurfaceProcessorCompleter(
      SurfaceProcessorImpl processor,
      long timestamp) {
    this.processor = processor;
    this.timestamp = timestamp;
  }

  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    return androidx.camera.effects.internal.SurfaceProcessorImpl.attachFrameCompleter(timestamp, completer, processor);
  }
}
