package com.privalio.camera.camera.core;

import kotlin.coroutines.Continuation;

import androidx.camera.view.PreviewView;

import com.privalio.camera.camera.filters.FilterPreset;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Single control surface for the camera. Setters return nothing; results are observed through the
 * StateFlow getters instead.
 */
public abstract interface CameraController
{
  /**
   * Raw StateFlow type: the element type is not fixed here, so collectors must cast the emitted
   * values.
   */
  public abstract StateFlow getState();

  public abstract StateFlow getHorizonRoll();

  public abstract void onPermissionResult(boolean granted);

  public abstract void setMode(CaptureMode mode);

  public abstract void setLens(String lensId);

  public abstract void switchCamera();

  public abstract void setFlashMode(FlashMode mode);

  public abstract void setTorchEnabled(boolean enabled);

  public abstract void setWatermarkMode(WatermarkMode mode);

  public abstract void setAutoCompositionEnabled(boolean enabled);

  public abstract void setGridEnabled(boolean enabled);

  public abstract void setHorizonEnabled(boolean enabled);

  public abstract void setPhotoAspect(PhotoAspect aspect);

  public abstract void setLivePhotoEnabled(boolean enabled);

  public abstract void setMirrorSelfie(boolean enabled);

  public abstract void setStabilizationEnabled(boolean enabled);

  public abstract void setShutterSoundEnabled(boolean enabled);

  public abstract void tapToFocus(float x, float y);

  public abstract void setManualFocus(float focus);

  public abstract void resetManualFocus();

  public abstract void setZoomRatio(float ratio);

  public abstract void setExposureCompensation(int index);

  public abstract void setTimerSeconds(int seconds);

  public abstract void takePhoto();

  public abstract void startRecording();

  public abstract void pauseRecording();

  public abstract void resumeRecording();

  public abstract void stopRecording();

  public abstract void cancelCountdown();

  public abstract void applyAutoComposition();

  public abstract void selectSpec(OutputSpec spec);

  public abstract void setFilterIntensity(float intensity);

  public abstract void setPreset(FilterPreset preset);

  public abstract void setSuperMoonMode(SuperMoonMode mode);

  public abstract void setSuperResEnabled(boolean enabled);

  public abstract void useDetectorModel(String modelId);

  /**
   * Kotlin suspend function as seen from Java. The Continuation receives the result, and the
   * returned Object is either that result or the coroutine-suspended marker.
   */
  public abstract Object importDetectorModel(byte[] bytes, Continuation continuation);

  /**
   * Same suspend convention as importDetectorModel. Java callers must supply the Continuation
   * themselves.
   */
  public abstract Object downloadDetectorModel(String modelId, Continuation continuation);

  public abstract void deleteDetectorModel(String modelId);

  public abstract void attachCameraXPreview(PreviewView previewView);
}
