package androidx.camera.effects.internal;

import futures.FutureCompleter;
import futures.FutureResolver;

public final class SurfaceProcessorCompleter implements FutureResolver {
  public final SurfaceProcessorImpl processor;
  public final long timestamp;

  /**
   * Holds the timestamp so that the completer it receives gets tied to that frame.
   */
  public SurfaceProcessorCompleter(
      SurfaceProcessorImpl processor,
      long timestamp) {
    this.processor = processor;
    this.timestamp = timestamp;
  }

  @Override
  public final Object attachCompleter(FutureCompleter completer) {
    // Passes back whatever attachFrameCompleter returns.
    return androidx.camera.effects.internal.SurfaceProcessorImpl.attachFrameCompleter(timestamp, completer, processor);
  }
}
