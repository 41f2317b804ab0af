/*
 * Holds sixteen immutable camera settings as one value that is compared and hashed by every field,
 * so two instances built from the same inputs are interchangeable. The constructor takes them by
 * position, rejects null for each of the six String fields, and stores every value as given with
 * no range checks. equals, hashCode and toString all walk the fields in constructor-parameter
 * order, not in the order the fields are declared.
 */
package com.privalio.camera.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AppSettings {
    private final boolean autoCompositionEnabled;
    private final boolean debugEnabled;
    /**
     * Stored as passed; nothing here clamps it, so a value outside 0..1 or NaN survives unchanged
     * into equals, hashCode and toString.
     */
    private final float filterIntensity;
    private final boolean gridEnabled;
    private final boolean horizonEnabled;

    private final boolean mirrorSelfie;

    private final boolean shutterSoundEnabled;
    private final String presetKey;
    private final String selectedSpecLabel;
    private final boolean stabilizationEnabled;
    private final boolean superResEnabled;
    /**
     * Any int is accepted, including zero and negatives; this class does no validation.
     */
    private final int timerSeconds;
    private final String superMoonMode;
    private final String watermarkMode;

    private final String photoAspectKey;
    private final String lutPath;

    /**
     * Parameter order differs from field declaration order, so a new setting must be added to the
     * parameter list, equals, hashCode and toString together, or positional callers and the
     * equality contract drift apart. All six null checks run before any assignment, so a null
     * String throws and no partly built instance escapes.
     */
    public AppSettings(String presetKey, float filterIntensity, boolean stabilizationEnabled, boolean horizonEnabled, boolean superResEnabled, boolean autoCompositionEnabled, String selectedSpecLabel, boolean debugEnabled, String lutPath, boolean gridEnabled, int timerSeconds, String photoAspectKey, boolean mirrorSelfie, String superMoonMode, String watermarkMode, boolean shutterSoundEnabled) {
        Intrinsics.checkNotNullParameter(presetKey, "presetKey");
        Intrinsics.checkNotNullParameter(selectedSpecLabel, "selectedSpecLabel");
        Intrinsics.checkNotNullParameter(lutPath, "lutPath");
        Intrinsics.checkNotNullParameter(photoAspectKey, "photoAspectKey");
        Intrinsics.checkNotNullParameter(superMoonMode, "superMoonMode");
        Intrinsics.checkNotNullParameter(watermarkMode, "watermarkMode");
        this.presetKey = presetKey;
        this.filterIntensity = filterIntensity;
        this.stabilizationEnabled = stabilizationEnabled;
        this.horizonEnabled = horizonEnabled;
        this.superResEnabled = superResEnabled;
        this.autoCompositionEnabled = autoCompositionEnabled;
        this.selectedSpecLabel = selectedSpecLabel;
        this.debugEnabled = debugEnabled;
        this.lutPath = lutPath;
        this.gridEnabled = gridEnabled;
        this.timerSeconds = timerSeconds;
        this.photoAspectKey = photoAspectKey;
        this.mirrorSelfie = mirrorSelfie;
        this.superMoonMode = superMoonMode;
        this.watermarkMode = watermarkMode;
        this.shutterSoundEnabled = shutterSoundEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof is an exact type test here; null also fails it and
        // yields false.
        if (!(other instanceof AppSettings)) {
            return false;
        }
        AppSettings appSettings = (AppSettings) other;
        // filterIntensity goes through Float.compare rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f, which keeps equals consistent with Float.hashCode. The chain stops
        // at the first field that differs.
        return Intrinsics.areEqual(this.presetKey, appSettings.presetKey) && Float.compare(this.filterIntensity, appSettings.filterIntensity) == 0 && this.stabilizationEnabled == appSettings.stabilizationEnabled && this.horizonEnabled == appSettings.horizonEnabled && this.superResEnabled == appSettings.superResEnabled && this.autoCompositionEnabled == appSettings.autoCompositionEnabled && Intrinsics.areEqual(this.selectedSpecLabel, appSettings.selectedSpecLabel) && this.debugEnabled == appSettings.debugEnabled && Intrinsics.areEqual(this.lutPath, appSettings.lutPath) && this.gridEnabled == appSettings.gridEnabled && this.timerSeconds == appSettings.timerSeconds && Intrinsics.areEqual(this.photoAspectKey, appSettings.photoAspectKey) && this.mirrorSelfie == appSettings.mirrorSelfie && Intrinsics.areEqual(this.superMoonMode, appSettings.superMoonMode) && Intrinsics.areEqual(this.watermarkMode, appSettings.watermarkMode) && this.shutterSoundEnabled == appSettings.shutterSoundEnabled;
    }

    public final boolean getAutoCompositionEnabled() {
        return this.autoCompositionEnabled;
    }

    public final boolean getDebugEnabled() {
        return this.debugEnabled;
    }

    public final float getFilterIntensity() {
        return this.filterIntensity;
    }

    public final boolean getGridEnabled() {
        return this.gridEnabled;
    }

    public final boolean getHorizonEnabled() {
        return this.horizonEnabled;
    }

    public final String getLutPath() {
        return this.lutPath;
    }

    public final boolean getMirrorSelfie() {
        return this.mirrorSelfie;
    }

    public final String getPhotoAspectKey() {
        return this.photoAspectKey;
    }

    public final String getPresetKey() {
        return this.presetKey;
    }

    public final boolean getShutterSoundEnabled() {
        return this.shutterSoundEnabled;
    }

    public final String getSelectedSpecLabel() {
        return this.selectedSpecLabel;
    }

    public final boolean getStabilizationEnabled() {
        return this.stabilizationEnabled;
    }

    public final boolean getSuperResEnabled() {
        return this.superResEnabled;
    }

    public final String getSuperMoonMode() {
        return this.superMoonMode;
    }

    public final int getTimerSeconds() {
        return this.timerSeconds;
    }

    public final String getWatermarkMode() {
        return this.watermarkMode;
    }

    @Override
    public int hashCode() {
        // Folds all sixteen fields in constructor order as h = h * 31 + fieldHash, with int
        // overflow wrapping silently. The String fields call hashCode directly, which holds only
        // because the constructor rejects null for them.
        int hash = this.presetKey.hashCode() * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two settings differing in
        // only one flag hash differently, since 6 times a power of 31 is never a multiple of 2^32.
        int partial = (((((((((hash + Float.hashCode(this.filterIntensity)) * 31 + Boolean.hashCode(this.stabilizationEnabled)) * 31 + Boolean.hashCode(this.horizonEnabled)) * 31
                + Boolean.hashCode(this.superResEnabled)) * 31 + Boolean.hashCode(this.autoCompositionEnabled)) * 31 + this.selectedSpecLabel.hashCode()) * 31
                + Boolean.hashCode(this.debugEnabled)) * 31 + this.lutPath.hashCode()) * 31 + Boolean.hashCode(this.gridEnabled)) * 31;
        int result = (((((partial + Integer.hashCode(this.timerSeconds)) * 31 + this.photoAspectKey.hashCode()) * 31 + Boolean.hashCode(this.mirrorSelfie)) * 31
                + this.superMoonMode.hashCode()) * 31 + this.watermarkMode.hashCode()) * 31;
        // The last field, shutterSoundEnabled, is added after the final multiply, which closes the
        // fold without another *31.
        return Boolean.hashCode(this.shutterSoundEnabled) + result;
    }

    @Override
    public String toString() {
        // Fields appear in the same constructor-parameter order used by equals and hashCode, and
        // String values are appended without quotes.
        StringBuilder sb = new StringBuilder("AppSettings(presetKey=");
        sb.append(presetKey);
        sb.append(", filterIntensity=");
        sb.append(filterIntensity);
        sb.append(", stabilizationEnabled=");
        sb.append(stabilizationEnabled);
        sb.append(", horizonEnabled=");
        sb.append(horizonEnabled);
        sb.append(", superResEnabled=");
        sb.append(superResEnabled);
        sb.append(", autoCompositionEnabled=");
        sb.append(autoCompositionEnabled);
        sb.append(", selectedSpecLabel=");
        sb.append(selectedSpecLabel);
        sb.append(", debugEnabled=");
        sb.append(debugEnabled);
        sb.append(", lutPath=");
        sb.append(lutPath);
        sb.append(", gridEnabled=");
        sb.append(gridEnabled);
        sb.append(", timerSeconds=");
        sb.append(timerSeconds).append(", photoAspectKey=").append(photoAspectKey).append(", mirrorSelfie=");
        return sb.append(mirrorSelfie).append(", superMoonMode=").append(superMoonMode).append(", watermarkMode=")
                .append(watermarkMode).append(", shutterSoundEnabled=").append(shutterSoundEnabled).append(")")
                .toString();
    }
}
