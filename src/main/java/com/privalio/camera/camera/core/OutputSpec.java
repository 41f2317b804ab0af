/*
 * Describes one output format as a width, a height, a frame rate and whether the result is
 * upscaled, and builds a short display label from those values.
 */
package com.privalio.camera.camera.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OutputSpec
{
  private final int width;
  private final int height;
  private final int fps;
  /**
   * Has no getter of its own; it shows up only through getLabel, equals, hashCode and toString.
   */
  private final boolean upscaled;

  public OutputSpec(int width, int height, int fps, boolean upscaled)
  {
    this.width = width;
    this.height = height;
    this.fps = fps;
    this.upscaled = upscaled;
  }

  public final int getWidth() {
    return this.width; } 
  public final int getHeight() { return this.height; } 
  public final int getFps() {
    return this.fps; } 
  /**
   * Joins the parts with no padding and no separators beyond the x and one space. For example,
   * 1920, 1080, 30 and upscaled true give "1920x1080 30FPS SR", while upscaled false drops the
   * trailing " SR".
   */
  public final String getLabel() {
    return new StringBuilder().append(this.width).append("x").append(this.height).append(" ").append(this.fps).append("FPS").append(this.upscaled ? " SR" : "").toString();
  }

  public int hashCode() {
    int result = Integer.hashCode(this.width);
    result = 31 * result + Integer.hashCode(this.height);
    result = 31 * result + Integer.hashCode(this.fps);
    result = 31 * result + Boolean.hashCode(this.upscaled);
    return result;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OutputSpec)) return false;
    OutputSpec that = (OutputSpec)other;
    if (this.width != that.width) return false;
    if (this.height != that.height) return false;
    if (this.fps != that.fps) return false;
    return this.upscaled == that.upscaled;
  }

  public String toString()
  {
    return "OutputSpec(width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ", upscaled=" + this.upscaled + ")";
  }
}
