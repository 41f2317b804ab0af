/*
 * Builds the app's dark Material 3 theme from the shared palette, with small corner radii and
 * letter-spaced sans-serif type. PrivalioTheme hands the colour scheme, shapes and typography to
 * MaterialTheme, and every composable inside its content reads them from there. The public
 * Privalio values give code outside this file palette colours under app-level names.
 */
package com.privalio.camera.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each alias holds the same value as its palette entry, so a change to the palette also changes
 * the alias.
 */
val PrivalioInk = Leica.Ink
val PrivalioGold = Leica.Amber
val PrivalioRose = Leica.RedBright
val PrivalioText = Leica.Text
val PrivalioTextDim = Leica.TextDim
val PrivalioStroke = Leica.Line

/**
 * These two greys are used only by this scheme: one for surfaceVariant and surfaceContainerHigh,
 * the other for surfaceContainerHighest.
 */
private val PrivalioSurfaceHigh = Color(0xFF2B2B2B)
private val PrivalioSurfaceHighest = Color(0xFF3A3A3A)

// Dark: Leica red as primary on ink; the slots not named keep the dark defaults.
private val LeicaColorScheme = darkColorScheme(
    primary = Leica.Red,
    onPrimary = Leica.White,
    primaryContainer = Leica.RedBright,
    onPrimaryContainer = Leica.White,
    secondary = Leica.Amber,
    onSecondary = Leica.Ink,
    tertiary = Leica.GreyLight,
    onTertiary = Leica.Ink,
    background = Leica.Ink,
    onBackground = Leica.Text,
    surface = Leica.Grey,
    onSurface = Leica.Text,
    surfaceVariant = PrivalioSurfaceHigh,
    onSurfaceVariant = Leica.TextDim,
    error = Leica.RedBright,
    onError = Leica.White,
    outline = Leica.Line,
    outlineVariant = Color(0x1AFFFFFF),
    surfaceContainer = Leica.Grey,
    surfaceContainerHigh = PrivalioSurfaceHigh,
    surfaceContainerHighest = PrivalioSurfaceHighest,
)

/**
 * Corner radii rise by 2 dp at each step, from 2 dp for extraSmall to 10 dp for extraLarge.
 */
private val LeicaShapes = Shapes(
    extraSmall = RoundedCornerShape(2.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(6.dp),
    large = RoundedCornerShape(8.dp),
    extraLarge = RoundedCornerShape(10.dp),
)

/**
 * Every style uses the sans-serif family. Only size, weight and spacing are set, so line height
 * and colour stay unspecified in the TextStyle.
 */
private fun leicaStyle(size: Int, weight: FontWeight, letterSpacing: TextUnit) = TextStyle(
    fontSize = size.sp,
    fontWeight = weight,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = letterSpacing,
)

/**
 * Styles not named here, such as displayLarge or bodySmall, keep Typography's defaults. For
 * example, displaySmall comes out at 30 sp, light weight and 4 sp letter spacing.
 */
private val LeicaTypography = Typography(
    displaySmall = leicaStyle(30, FontWeight.Light, 4.sp),
    headlineSmall = leicaStyle(22, FontWeight.Normal, 1.sp),
    titleLarge = leicaStyle(18, FontWeight.Normal, 1.5.sp),
    titleMedium = leicaStyle(15, FontWeight.Normal, 1.5.sp),
    bodyLarge = leicaStyle(15, FontWeight.Normal, 0.5.sp),
    bodyMedium = leicaStyle(13, FontWeight.Normal, 0.5.sp),
    labelLarge = leicaStyle(13, FontWeight.Medium, 2.sp),
    labelMedium = leicaStyle(11, FontWeight.Medium, 1.8.sp),
    labelSmall = leicaStyle(10, FontWeight.Medium, 1.5.sp),
)

@Composable
fun PrivalioTheme(content: @Composable () -> Unit) {
    // The arguments are positional, in MaterialTheme's order: colour scheme, shapes, typography,
    // then content.
    MaterialTheme(LeicaColorScheme, LeicaShapes, LeicaTypography, content)
}
