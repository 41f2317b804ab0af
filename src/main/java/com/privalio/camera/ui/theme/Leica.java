/*
 * Defines the app's fixed palette as packed long color values, each built once through
 * ColorKt.Color when the class loads. The values are exposed through getters on the single
 * INSTANCE. ThemeKt reads these getters both for its own color fields and for its Material color
 * scheme, so changing one value here changes every role that reuses it.
 */
package com.privalio.camera.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Leica {

    /**
     * The only instance, since the constructor is private; callers reach the palette through this
     * object rather than through static methods.
     */
    public static final Leica INSTANCE = new Leica();
    /**
     * Values above 2^31−1 do not fit an int, so they go through Color(long). Line fits and uses
     * Color(int).
     */
    private static final long Red = ColorKt.Color(4293002770L);
    private static final long RedBright = ColorKt.Color(4292942619L);
    private static final long Amber = ColorKt.Color(4294954518L);
    private static final long Ink = ColorKt.Color(4278190080L);
    private static final long Grey = ColorKt.Color(4280361249L);
    private static final long GreyLight = ColorKt.Color(4294111986L);
    private static final long White = ColorKt.Color(4294967295L);
    private static final long Text = ColorKt.Color(4294309365L);
    private static final long TextDim = ColorKt.Color(4288322202L);
    private static final long TextFaint = ColorKt.Color(4284243036L);
    private static final long Line = ColorKt.Color(872415231);
    private static final long Panel = ColorKt.Color(3859812368L);
    private static final long Disabled = ColorKt.Color(4284900966L);

    private Leica() {
    }

    /**
     * Each getter returns the stored long as is, so no new color value is built per call.
     */
    public final long getAmber_0d7_KjU() {
        return Amber;
    }

    public final long getGrey_0d7_KjU() {
        return Grey;
    }

    public final long getGreyLight_0d7_KjU() {
        return GreyLight;
    }

    public final long getInk_0d7_KjU() {
        return Ink;
    }

    public final long getLine_0d7_KjU() {
        return Line;
    }

    public final long getPanel_0d7_KjU() {
        return Panel;
    }

    public final long getRed_0d7_KjU() {
        return Red;
    }

    public final long getRedBright_0d7_KjU() {
        return RedBright;
    }

    public final long getText_0d7_KjU() {
        return Text;
    }

    public final long getTextDim_0d7_KjU() {
        return TextDim;
    }

    public final long getTextFaint_0d7_KjU() {
        return TextFaint;
    }

    public final long getWhite_0d7_KjU() {
        return White;
    }
}
