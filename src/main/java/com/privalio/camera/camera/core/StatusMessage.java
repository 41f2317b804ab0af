/*
 * Carries a status to show: a resource id and whether it is an error. Two messages are equal only
 * when both the id and the error flag match, so the same id sent once as info and once as an error
 * counts as two different messages.
 */
package com.privalio.camera.camera.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StatusMessage
{
  private final int resId;
  private final boolean isError;

  public StatusMessage(int resId, boolean isError)
  {
    this.resId = resId;
    this.isError = isError;
  }

  public final int getResId() {
    return this.resId; } 
  public final boolean isError() { return this.isError; } 
  public int hashCode() { int result = Integer.hashCode(this.resId);
    result = 31 * result + Boolean.hashCode(this.isError);
    return result;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof StatusMessage)) return false;
    StatusMessage that = (StatusMessage)other;
    if (this.resId != that.resId) return false;
    return this.isError == that.isError;
  }

  public String toString()
  {
    return "StatusMessage(resId=" + this.resId + ", isError=" + this.isError + ")";
  }
}
