package com.privalio.camera.ui.theme

import androidx.compose.ui.graphics.Color

/** The Leica palette: red accents and amber on ink, greys and off-white text. */
object Leica {
    val Red = Color(0xFFE20612)
    val RedBright = Color(0xFFE11B1B)
    val Amber = Color(0xFFFFCE16)
    val Ink = Color(0xFF000000)
    val Grey = Color(0xFF212121)
    val GreyLight = Color(0xFFF2F2F2)
    val White = Color(0xFFFFFFFF)
    val Text = Color(0xFFF5F5F5)
    val TextDim = Color(0xFF9A9A9A)
    val Line = Color(0x33FFFFFF)
}
