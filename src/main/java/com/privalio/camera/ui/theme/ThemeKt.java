/*
 * Turns the Leica palette into a Material 3 dark theme: a color scheme that mixes palette colors
 * with ColorDarkTokens values, five corner shapes, and nine sans-serif text styles. PrivalioTheme
 * is a composable that hands those three shared objects and the caller's content to MaterialTheme.
 * It uses restart-group and change-flag checks, so an unchanged content lambda can be skipped.
 * Static getters expose a few of the derived colors, and updatePrivalioTheme forwards to the
 * private rerun helper.
 */
package com.privalio.camera.ui.theme;

import F1.j_2;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.ColorDarkTokens;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The color scheme, shapes and typography are built once in the static block. Every PrivalioTheme
 * call shares them.
 */
public abstract class ThemeKt {

    private static final ColorScheme LeicaColorScheme;

    private static final Typography LeicaTypography;

    private static final Shapes LeicaShapes;

    private static final long PrivalioInk = Leica.INSTANCE.getInk_0d7_KjU();

    private static final long PrivalioSurface = Leica.INSTANCE.getGrey_0d7_KjU();

    /**
     * Built here instead of read from Leica, so edits to the palette leave these surface colors as
     * they are.
     */
    private static final long PrivalioSurfaceHigh = ColorKt.Color(4281019179L);

    private static final long PrivalioSurfaceHighest = ColorKt.Color(4282006074L);

    private static final long PrivalioPrimary = Leica.INSTANCE.getRed_0d7_KjU();

    private static final long PrivalioPrimaryDeep = Leica.INSTANCE.getRedBright_0d7_KjU();

    private static final long PrivalioSecondary = Leica.INSTANCE.getAmber_0d7_KjU();

    private static final long PrivalioTertiary = Leica.INSTANCE.getGreyLight_0d7_KjU();

    /**
     * Several aliases share a source: Secondary, Gold and GoldDeep are all Amber; Rose and
     * PrimaryDeep are RedBright; Outline and Stroke are Line; Glass and GlassHigh are Panel.
     */
    private static final long PrivalioGold = Leica.INSTANCE.getAmber_0d7_KjU();

    private static final long PrivalioGoldDeep = Leica.INSTANCE.getAmber_0d7_KjU();

    private static final long PrivalioRose = Leica.INSTANCE.getRedBright_0d7_KjU();

    private static final long PrivalioBlue = Leica.INSTANCE.getWhite_0d7_KjU();

    private static final long PrivalioText = Leica.INSTANCE.getText_0d7_KjU();

    private static final long PrivalioTextDim = Leica.INSTANCE.getTextDim_0d7_KjU();

    private static final long PrivalioTextFaint = Leica.INSTANCE.getTextFaint_0d7_KjU();

    private static final long PrivalioOutline = Leica.INSTANCE.getLine_0d7_KjU();

    private static final long PrivalioStroke = Leica.INSTANCE.getLine_0d7_KjU();

    private static final long PrivalioGlass = Leica.INSTANCE.getPanel_0d7_KjU();

    private static final long PrivalioGlassHigh = Leica.INSTANCE.getPanel_0d7_KjU();

    private static final long PrivalioShadow = ColorKt.Color(2566914048L);
    /**
     * These are the middle three of LeicaShapes' five sizes, which run 2, 4, 6, 8, 10 in order.
     */
    private static final float HyperRadiusSmall = 4;
    private static final float HyperRadiusMedium = 6;
    private static final float HyperRadiusLarge = 8;

    static {
        // Java runs static initializers in source order, so this block runs after the field
        // initializers above. By then, their first Leica.INSTANCE access has already initialized
        // Leica.
        long red = Leica.INSTANCE.getRed_0d7_KjU();
        long white = Leica.INSTANCE.getWhite_0d7_KjU();
        long redBright = Leica.INSTANCE.getRedBright_0d7_KjU();
        long white2 = Leica.INSTANCE.getWhite_0d7_KjU();
        long amber = Leica.INSTANCE.getAmber_0d7_KjU();
        long ink = Leica.INSTANCE.getInk_0d7_KjU();
        long greyLight = Leica.INSTANCE.getGreyLight_0d7_KjU();
        long ink2 = Leica.INSTANCE.getInk_0d7_KjU();
        long ink3 = Leica.INSTANCE.getInk_0d7_KjU();
        long text = Leica.INSTANCE.getText_0d7_KjU();
        long grey = Leica.INSTANCE.getGrey_0d7_KjU();
        long text2 = Leica.INSTANCE.getText_0d7_KjU();
        // This repeats the PrivalioSurfaceHigh literal instead of reading the field, as surfaceHigh2
        // and surfaceHighest do too. Change both places together.
        long surfaceHigh = ColorKt.Color(4281019179L);
        long textDim = Leica.INSTANCE.getTextDim_0d7_KjU();
        long grey2 = Leica.INSTANCE.getGrey_0d7_KjU();
        long surfaceHigh2 = ColorKt.Color(4281019179L);
        long surfaceHighest = ColorKt.Color(4282006074L);
        long line = Leica.INSTANCE.getLine_0d7_KjU();
        long translucentWhite = ColorKt.Color(452984831);
        long redBright2 = Leica.INSTANCE.getRedBright_0d7_KjU();
        long white3 = Leica.INSTANCE.getWhite_0d7_KjU();
        ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
        // The constructor is positional with 36 colors, so order alone assigns each role. Every
        // argument is a long, so swapping two still compiles. The Red value fills two slots and
        // RedBright two, while Ink fills three.
        LeicaColorScheme = new ColorScheme(red, white, redBright, white2, ColorDarkTokens.c, amber, ink, ColorDarkTokens.i, ColorDarkTokens.f, greyLight, ink2, ColorDarkTokens.n, ColorDarkTokens.g, ink3, text, grey, text2, surfaceHigh, textDim, red, ColorDarkTokens.d, ColorDarkTokens.b, redBright2, white3, ColorDarkTokens.a, ColorDarkTokens.e, line, translucentWhite, ColorDarkTokens.h, ColorDarkTokens.j, ColorDarkTokens.m, grey2, surfaceHigh2, surfaceHighest, ColorDarkTokens.k, ColorDarkTokens.l);
        // Sizes are passed in ascending order, and the Shapes constructor is positional too, so
        // the order sets which size each slot receives.
        LeicaShapes = new Shapes(RoundedCornerShapeKt.b(2), RoundedCornerShapeKt.b(HyperRadiusSmall), RoundedCornerShapeKt.b(HyperRadiusMedium), RoundedCornerShapeKt.b(HyperRadiusLarge), RoundedCornerShapeKt.b(10));
        // Every style below shares this family, so changing it changes all nine.
        FontFamily fontFamily = FontFamily.Companion.getSansSerif();
        // Sizes fall from 30 to 10 sp. The first style is light, the last three medium and the
        // rest normal, and each has its own letter spacing.
        LeicaTypography = new Typography(new TextStyle(TextUnitKt.getSp(30), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(4), 16777049), new TextStyle(TextUnitKt.getSp(22), FontWeight.Companion.getNormal(), fontFamily, TextUnitKt.getSp(1), 16777049), new TextStyle(TextUnitKt.getSp(18), FontWeight.Companion.getNormal(), fontFamily, TextUnitKt.getSp(1.5), 16777049), new TextStyle(TextUnitKt.getSp(15), FontWeight.Companion.getNormal(), fontFamily, TextUnitKt.getSp(1.5), 16777049), new TextStyle(TextUnitKt.getSp(15), FontWeight.Companion.getNormal(), fontFamily, TextUnitKt.getSp(0.5), 16777049), new TextStyle(TextUnitKt.getSp(13), FontWeight.Companion.getNormal(), fontFamily, TextUnitKt.getSp(0.5), 16777049), new TextStyle(TextUnitKt.getSp(13), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getSp(2), 16777049), new TextStyle(TextUnitKt.getSp(11), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getSp(1.8), 16777049), new TextStyle(TextUnitKt.getSp(10), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getSp(1.5), 16777049), 2331);
    }

    @Composable
    @ComposableInferredTarget(scheme = "[0[0]]")
    public static final void PrivalioTheme(Function2 content, Composer $composer, int $changed) {
        int i;
        // The matching endRestartGroup runs on both the skip and the compose path, so the group
        // always closes.
        Composer it = $composer.startRestartGroup(1377296744);
        // When the caller gave no bits for content, the lambda is checked with changedInstance: 4
        // marks it changed, 2 unchanged. Otherwise the caller's bits are kept.
        if (($changed & 6) == 0) {
            i = ($changed | (it.changedInstance(content) ? 4 : 2));
        } else {
            i = $changed;
        }
        int i2 = i;
        // Skips only when the low two bits equal 2 and the composer allows skipping. For example,
        // $changed 0 with the same lambda gives i 0|2 = 2, and so skips.
        if ((i2 & 3) == 2 && it.getSkipping()) {
            it.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1377296744, i2, -1, "com.privalio.camera.ui.theme.PrivalioTheme (Theme.kt:165)");
            }

            ColorScheme colorScheme = LeicaColorScheme;
            Typography typography = LeicaTypography;

            // The shift by 9, masked with 7168, moves content's change bits from the first
            // parameter slot to the fourth, matching content's position in this call. The constant
            // carries the flags for the three static arguments before it.
            MaterialThemeKt.MaterialTheme(colorScheme, LeicaShapes, typography, content, it, (i2 << 9) & 7168 | 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Only a non-null scope gets a j_2, which is built from the same content and the original
        // $changed rather than i2.
        ScopeUpdateScope endRestartGroup = it.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new j_2(content, $changed, 6));
        }
    }

    /**
     * Re-enters PrivalioTheme with $changed ORed with 1 and passed through updateChangedFlags,
     * then returns Unit.INSTANCE.
     */
    private static final Unit PrivalioTheme$lambda$0(Function2 content, int $changed, Composer composer, int i) {
        PrivalioTheme(content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public forwarder to the private rerun helper, with the same four arguments.
     */
    public static Unit updatePrivalioTheme(Function2 content, int i, Composer composer, int i2) {
        return PrivalioTheme$lambda$0(content, i, composer, i2);
    }

    /**
     * getPrivalioGold and getPrivalioSecondary return the same Amber value, so callers cannot tell
     * them apart.
     */
    public static final long getPrivalioGold() {
        return PrivalioGold;
    }

    public static final long getPrivalioInk() {
        return PrivalioInk;
    }

    public static final long getPrivalioRose() {
        return PrivalioRose;
    }

    public static final long getPrivalioSecondary() {
        return PrivalioSecondary;
    }

    public static final long getPrivalioStroke() {
        return PrivalioStroke;
    }

    public static final long getPrivalioText() {
        return PrivalioText;
    }

    public static final long getPrivalioTextDim() {
        return PrivalioTextDim;
    }
}
