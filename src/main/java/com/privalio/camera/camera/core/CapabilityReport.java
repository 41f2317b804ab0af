/*
 * Holds one immutable snapshot of what a camera setup can do: maximum video and photo sizes, a
 * frame-rate limit, which encodes are available, high-speed and stabilization options, a
 * super-resolution target, a list of output specs and free-text notes. Values are set only through
 * the constructors and read through getters, and nothing changes them afterwards. Equality,
 * hashing and the text form all walk the same seventeen fields in declaration order, so two
 * reports match only when every field matches, list contents included.
 */
package com.privalio.camera.camera.core;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class CapabilityReport
{
  /**
   * Like every int field below, this becomes 0 when the bitmask constructor defaults it, so a
   * defaulted value cannot be told apart from a real zero.
   */
  private final int maxVideoWidth;
  private final int maxVideoHeight;
  private final int maxVideoFps;
  private final int maxPhotoWidth;
  private final int maxPhotoHeight;
  /**
   * Like the other flags, false here can come from the caller or from a defaulted bit in the mask.
   */
  private final boolean hevcSupported;
  /**
   * The three 4K flags are stored independently, and nothing here makes fourK60Encode imply
   * fourK30Encode, so each one must be checked on its own.
   */
  private final boolean fourK30Encode;
  private final boolean fourK60Encode;
  private final boolean fourK120Encode;
  private final boolean highSpeedSupported;
  /**
   * The constructor keeps the caller's list reference, so if the caller later changes that list,
   * what this report returns, hashes and compares changes with it.
   */
  private final List<String> highSpeedProfiles;
  private final List<String> stabilizationModes;
  /**
   * The super-resolution size is stored apart from maxVideoWidth and maxVideoHeight, and no check
   * ties the two pairs of sizes together.
   */
  private final int superResTargetWidth;
  private final int superResTargetHeight;
  private final int superResFps;

  /**
   * Takes all seventeen values in field order and assigns them with no validation, so negative
   * sizes, a zero fps or null lists are stored as given.
   */
  public CapabilityReport(int maxVideoWidth, int maxVideoHeight, int maxVideoFps, int maxPhotoWidth, int maxPhotoHeight, boolean hevcSupported, boolean fourK30Encode, boolean fourK60Encode, boolean fourK120Encode, boolean highSpeedSupported, List<String> highSpeedProfiles, List<String> stabilizationModes, int superResTargetWidth, int superResTargetHeight, int superResFps, List<OutputSpec> proSpecs, List<String> notes)
  {
    this.maxVideoWidth = maxVideoWidth;
    this.maxVideoHeight = maxVideoHeight;
    this.maxVideoFps = maxVideoFps;
    this.maxPhotoWidth = maxPhotoWidth;
    this.maxPhotoHeight = maxPhotoHeight;
    this.hevcSupported = hevcSupported;
    this.fourK30Encode = fourK30Encode;
    this.fourK60Encode = fourK60Encode;
    this.fourK120Encode = fourK120Encode;
    this.highSpeedSupported = highSpeedSupported;
    this.highSpeedProfiles = highSpeedProfiles;
    this.stabilizationModes = stabilizationModes;
    this.superResTargetWidth = superResTargetWidth;
    this.superResTargetHeight = superResTargetHeight;
    this.superResFps = superResFps;
    this.proSpecs = proSpecs;
    this.notes = notes;
  }

  /**
   * Bits run in parameter order, from 1 for maxVideoWidth to 0x10000 for notes, one bit per
   * parameter. For example, a mask of 0xC00 sets bits 0x400 and 0x800, so highSpeedProfiles and
   * stabilizationModes become empty lists while every other argument passes through unchanged. The
   * marker argument is never read.
   */
  public CapabilityReport(int maxVideoWidth, int maxVideoHeight, int maxVideoFps, int maxPhotoWidth, int maxPhotoHeight, boolean hevcSupported, boolean fourK30Encode, boolean fourK60Encode, boolean fourK120Encode, boolean highSpeedSupported, List highSpeedProfiles, List stabilizationModes, int superResTargetWidth, int superResTargetHeight, int superResFps, List proSpecs, List notes, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Each set bit in defaultsMask replaces the matching argument with 0, false or an empty list
    this((defaultsMask & 1) != 0 ? 0 : maxVideoWidth,
        (defaultsMask & 2) != 0 ? 0 : maxVideoHeight,
        (defaultsMask & 4) != 0 ? 0 : maxVideoFps,
        (defaultsMask & 8) != 0 ? 0 : maxPhotoWidth,
        (defaultsMask & 0x10) != 0 ? 0 : maxPhotoHeight,
        (defaultsMask & 0x20) != 0 ? false : hevcSupported,
        (defaultsMask & 0x40) != 0 ? false : fourK30Encode,
        (defaultsMask & 0x80) != 0 ? false : fourK60Encode,
        (defaultsMask & 0x100) != 0 ? false : fourK120Encode,
        (defaultsMask & 0x200) != 0 ? false : highSpeedSupported,
        (defaultsMask & 0x400) != 0 ? EmptyList.INSTANCE : highSpeedProfiles,
        (defaultsMask & 0x800) != 0 ? EmptyList.INSTANCE : stabilizationModes,
        (defaultsMask & 0x1000) != 0 ? 0 : superResTargetWidth,
        (defaultsMask & 0x2000) != 0 ? 0 : superResTargetHeight,
        (defaultsMask & 0x4000) != 0 ? 0 : superResFps,
        (defaultsMask & 0x8000) != 0 ? EmptyList.INSTANCE : proSpecs,
        (defaultsMask & 0x10000) != 0 ? EmptyList.INSTANCE : notes);
  }

  /**
   * Declared after the constructors but assigned by the first one like every other field; it holds
   * the list that getProSpecs returns.
   */
  private final List<OutputSpec> proSpecs;
  /**
   * Stored as given, and set to an empty list when bit 0x10000 is set in the mask.
   */
  private final List<String> notes;

  /**
   * All getters return fields directly, list references included, with no copying or wrapping.
   */
  public final int getMaxVideoWidth()
  {
    return this.maxVideoWidth; } 
  public final int getMaxVideoHeight() { return this.maxVideoHeight; } 
  public final int getMaxVideoFps() { return this.maxVideoFps; } 
  public final int getMaxPhotoWidth() { return this.maxPhotoWidth; } 
  public final int getMaxPhotoHeight() { return this.maxPhotoHeight; } 
  public final boolean getHevcSupported() { return this.hevcSupported; } 
  public final boolean getFourK30Encode() { return this.fourK30Encode; } 
  public final boolean getFourK60Encode() { return this.fourK60Encode; } 
  public final boolean getFourK120Encode() { return this.fourK120Encode; } 
  public final boolean getHighSpeedSupported() { return this.highSpeedSupported; }
  public final List<String> getHighSpeedProfiles() { return this.highSpeedProfiles; } 
  public final List<String> getStabilizationModes() { return this.stabilizationModes; } 
  public final int getSuperResTargetWidth() { return this.superResTargetWidth; } 
  public final int getSuperResTargetHeight() { return this.superResTargetHeight; } 
  public final List<OutputSpec> getProSpecs() { return this.proSpecs; }
  public final List<String> getNotes() { return this.notes; }

  /**
   * Returns the frame rate stored for the super-resolution target, which is set alongside that
   * target's width and height.
   */
  public final int getSuperResFps()
  {
    return this.superResFps;
  }

  /**
   * Folds all seventeen fields with the usual multiply-by-31 chain, in the same order that equals
   * compares them, so equal reports hash alike. The four list fields are dereferenced without a
   * null check, so hashing needs them to be non-null.
   */
  public int hashCode()
  {
    int result = Integer.hashCode(this.maxVideoWidth);
    result = 31 * result + Integer.hashCode(this.maxVideoHeight);
    result = 31 * result + Integer.hashCode(this.maxVideoFps);
    result = 31 * result + Integer.hashCode(this.maxPhotoWidth);
    result = 31 * result + Integer.hashCode(this.maxPhotoHeight);
    result = 31 * result + Boolean.hashCode(this.hevcSupported);
    result = 31 * result + Boolean.hashCode(this.fourK30Encode);
    result = 31 * result + Boolean.hashCode(this.fourK60Encode);
    result = 31 * result + Boolean.hashCode(this.fourK120Encode);
    result = 31 * result + Boolean.hashCode(this.highSpeedSupported);
    // Uses the list's own hashCode, which depends on its elements, so changing a shared list after
    // the report is placed in a hash set changes this value.
    result = 31 * result + this.highSpeedProfiles.hashCode();
    result = 31 * result + this.stabilizationModes.hashCode();
    result = 31 * result + Integer.hashCode(this.superResTargetWidth);
    result = 31 * result + Integer.hashCode(this.superResTargetHeight);
    result = 31 * result + Integer.hashCode(this.superResFps);
    result = 31 * result + this.proSpecs.hashCode();
    result = 31 * result + this.notes.hashCode();
    return result;
  }

  /**
   * Compares fields one by one and returns false at the first difference: ints and booleans by
   * value, and lists through Intrinsics.areEqual, which treats two nulls as equal and otherwise
   * calls equals.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    // This also rejects null, since instanceof is false for null.
    if (!(other instanceof CapabilityReport)) return false;
    CapabilityReport that = (CapabilityReport)other;
    if (this.maxVideoWidth != that.maxVideoWidth) return false;
    if (this.maxVideoHeight != that.maxVideoHeight) return false;
    if (this.maxVideoFps != that.maxVideoFps) return false;
    if (this.maxPhotoWidth != that.maxPhotoWidth) return false;
    if (this.maxPhotoHeight != that.maxPhotoHeight) return false;
    if (this.hevcSupported != that.hevcSupported) return false;
    if (this.fourK30Encode != that.fourK30Encode) return false;
    if (this.fourK60Encode != that.fourK60Encode) return false;
    if (this.fourK120Encode != that.fourK120Encode) return false;
    if (this.highSpeedSupported != that.highSpeedSupported) return false;
    // List equality compares elements in order, so the same modes listed in a different order make
    // two reports unequal.
    if (!Intrinsics.areEqual(this.highSpeedProfiles, that.highSpeedProfiles)) return false;
    if (!Intrinsics.areEqual(this.stabilizationModes, that.stabilizationModes)) return false;
    if (this.superResTargetWidth != that.superResTargetWidth) return false;
    if (this.superResTargetHeight != that.superResTargetHeight) return false;
    if (this.superResFps != that.superResFps) return false;
    if (!Intrinsics.areEqual(this.proSpecs, that.proSpecs)) return false;
    return Intrinsics.areEqual(this.notes, that.notes);
  }

  public String toString()
  {
    // Lists print through their own toString, so an empty list shows as [].
    return "CapabilityReport(maxVideoWidth=" + this.maxVideoWidth + ", maxVideoHeight=" + this.maxVideoHeight + ", maxVideoFps=" + this.maxVideoFps + ", maxPhotoWidth=" + this.maxPhotoWidth + ", maxPhotoHeight=" + this.maxPhotoHeight + ", hevcSupported=" + this.hevcSupported + ", fourK30Encode=" + this.fourK30Encode + ", fourK60Encode=" + this.fourK60Encode + ", fourK120Encode=" + this.fourK120Encode + ", highSpeedSupported=" + this.highSpeedSupported + ", highSpeedProfiles=" + this.highSpeedProfiles + ", stabilizationModes=" + this.stabilizationModes + ", superResTargetWidth=" + this.superResTargetWidth + ", superResTargetHeight=" + this.superResTargetHeight + ", superResFps=" + this.superResFps + ", proSpecs=" + this.proSpecs + ", notes=" + this.notes + ")";
  }
}
