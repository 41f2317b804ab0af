/*
 * Holds text styling values: a size, a base color, per-theme color overrides, a font family,
 * letter spacing and stroke width. colorIn picks the color for one theme, and equality and hashing
 * cover all six fields.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

@StabilityInferred(parameters = 0)
public final class FontSpec {
    private final String color;
    /**
     * Maps a theme name to a color string. It must not be null but may be empty, in which case
     * colorIn always falls back to color or to the given fallback.
     */
    private final Map<String, String> colorByTheme;
    private final String fontFamily;
    private final float letterSpacing;
    private final float size;
    private final float strokeWidth;

    public FontSpec(float size, String color, Map<String, String> colorByTheme, String fontFamily, float letterSpacing, float strokeWidth) {
        Intrinsics.checkNotNullParameter(colorByTheme, "colorByTheme");
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        this.size = size;
        this.color = color;
        this.colorByTheme = colorByTheme;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Resolves the color in three steps: the themed entry, else the base color, else fallback.
     * With colorByTheme {"dark" to "#FFF"} and color "#000", colorIn("dark", f) returns "#FFF" and
     * colorIn("light", f) returns "#000". If color is null, the second call returns f.
     */
    public final String colorIn(String theme, String fallback) {
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        String themed = this.colorByTheme.get(theme);
        return themed == null ? this.color == null ? fallback : this.color : themed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontSpec)) {
            return false;
        }
        FontSpec fontSpec = (FontSpec) other;
        // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f, which keeps equals in step with Float.hashCode.
        return Float.compare(this.size, fontSpec.size) == 0 && Intrinsics.areEqual(this.color, fontSpec.color) && Intrinsics.areEqual(this.colorByTheme, fontSpec.colorByTheme) && Intrinsics.areEqual(this.fontFamily, fontSpec.fontFamily) && Float.compare(this.letterSpacing, fontSpec.letterSpacing) == 0 && Float.compare(this.strokeWidth, fontSpec.strokeWidth) == 0;
    }

    public final String getFontFamily() {
        return this.fontFamily;
    }

    public final float getLetterSpacing() {
        return this.letterSpacing;
    }

    public final float getSize() {
        return this.size;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public int hashCode() {
        int hash = Float.hashCode(this.size) * 31;
        // Folds the fields in constructor order: size, color, colorByTheme, fontFamily,
        // letterSpacing, strokeWidth. Each step multiplies the running value by 31 and adds the
        // next field's hash, with a null color adding 0.
        return Float.hashCode(this.strokeWidth) + ((((this.colorByTheme.hashCode() + ((hash + (color == null ? 0 : color.hashCode())) * 31)) * 31 + this.fontFamily.hashCode()) * 31 + Float.hashCode(this.letterSpacing)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FontSpec(size=");
        sb.append(size);
        sb.append(", color=");
        sb.append(color);
        sb.append(", colorByTheme=");
        sb.append(colorByTheme);
        sb.append(", fontFamily=");
        sb.append(fontFamily);
        sb.append(", letterSpacing=");
        sb.append(letterSpacing);
        sb.append(", strokeWidth=");
        sb.append(strokeWidth);
        sb.append(")");
        return sb.toString();
    }
}
