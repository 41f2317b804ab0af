package com.privalio.camera.ui.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Vector icon set used by the camera UI, drawn on a 24 by 24 grid (Icon tints them). */
object PrivalioIcons {
    val Aperture = icon("Aperture") {
        stroke(1.7f) {
            circle(12f, 12f, 8.3f)
            // A regular hexagon 5.2 from the centre, and four spokes from the ring to it.
            moveTo(17.2f, 12f)
            lineTo(14.6f, 16.5f)
            lineTo(9.4f, 16.5f)
            lineTo(6.8f, 12f)
            lineTo(9.4f, 7.5f)
            lineTo(14.6f, 7.5f)
            close()
            moveTo(12f, 3.7f)
            lineTo(12f, 7.5f)
            moveTo(20.3f, 12f)
            lineTo(16.5f, 12f)
            moveTo(12f, 20.3f)
            lineTo(12f, 16.5f)
            moveTo(3.7f, 12f)
            lineTo(7.5f, 12f)
        }
    }

    private val flash: PathBuilder.() -> Unit = {
        moveTo(13f, 2.2f)
        lineTo(5.8f, 12.8f)
        lineTo(11f, 12.8f)
        lineTo(10f, 21.8f)
        lineTo(18.2f, 10.6f)
        lineTo(13f, 10.6f)
        close()
    }

    val FlashAuto = icon("FlashAuto") { stroke(1.7f, block = flash) }

    val FlashOn = icon("FlashOn") { fill(flash) }

    val FlashOff = icon("FlashOff") {
        stroke(1.7f) {
            moveTo(13.2f, 4.4f)
            lineTo(7.4f, 12.8f)
            lineTo(11.4f, 12.8f)
            lineTo(10.6f, 20.2f)
            lineTo(17.4f, 10.6f)
            lineTo(13.4f, 10.6f)
        }
        // Diagonal strike-through
        stroke(1.7f, StrokeJoin.Miter) {
            moveTo(4f, 4f)
            lineTo(20f, 20f)
        }
    }

    val Settings = icon("Settings") {
        stroke(1.6f) {
            circle(12f, 12f, 3.2f)
            circle(12f, 12f, 7f)
            // Eight spokes from 6.8 to 8.9 out from the centre.
            moveTo(18.8f, 12f)
            lineTo(20.9f, 12f)
            moveTo(16.8f, 16.8f)
            lineTo(18.2f, 18.2f)
            moveTo(12f, 18.8f)
            lineTo(12f, 20.9f)
            moveTo(7.2f, 16.8f)
            lineTo(5.8f, 18.2f)
            moveTo(5.2f, 12f)
            lineTo(3.1f, 12f)
            moveTo(7.2f, 7.2f)
            lineTo(5.8f, 5.8f)
            moveTo(12f, 5.2f)
            lineTo(12f, 3.1f)
            moveTo(16.8f, 7.2f)
            lineTo(18.2f, 5.8f)
        }
    }

    val Close = icon("Close") {
        stroke(1.8f, StrokeJoin.Miter) {
            moveTo(6f, 6f)
            lineTo(18f, 18f)
            moveTo(18f, 6f)
            lineTo(6f, 18f)
        }
    }

    val Check = icon("Check") {
        stroke(1.9f) {
            moveTo(5f, 12.6f)
            lineTo(10f, 17.6f)
            lineTo(19f, 6.6f)
        }
    }

    val ArrowRight = icon("ArrowRight") {
        stroke(1.8f) {
            moveTo(5f, 12f)
            lineTo(19f, 12f)
            moveTo(13f, 6f)
            lineTo(19f, 12f)
            lineTo(13f, 18f)
        }
    }

    val ArrowUp = icon("ArrowUp") {
        stroke(1.8f) {
            moveTo(12f, 19f)
            lineTo(12f, 5f)
            moveTo(6f, 11f)
            lineTo(12f, 5f)
            lineTo(18f, 11f)
        }
    }

    val ArrowDown = icon("ArrowDown") {
        stroke(1.8f) {
            moveTo(12f, 5f)
            lineTo(12f, 19f)
            moveTo(6f, 13f)
            lineTo(12f, 19f)
            lineTo(18f, 13f)
        }
    }

    val Play = icon("Play") {
        fill {
            moveTo(8f, 5f)
            lineTo(19f, 12f)
            lineTo(8f, 19f)
            close()
        }
    }

    val Torch = icon("Torch") {
        stroke(1.7f) {
            moveTo(9f, 3.4f)
            lineTo(15f, 3.4f)
            lineTo(15f, 8.2f)
            lineTo(14f, 10f)
            lineTo(14f, 20.6f)
            lineTo(10f, 20.6f)
            lineTo(10f, 10f)
            lineTo(9f, 8.2f)
            close()
            moveTo(10.6f, 6.4f)
            lineTo(13.4f, 6.4f)
        }
    }

    val Aspect = icon("Aspect") {
        // A 3:2 frame centred on (12, 12).
        stroke(1.7f) {
            moveTo(3.6f, 6.4f)
            lineTo(20.4f, 6.4f)
            lineTo(20.4f, 17.6f)
            lineTo(3.6f, 17.6f)
            close()
        }
    }

    val Feedback = icon("Feedback") {
        stroke(1.6f) {
            circle(9f, 13f, 4.8f)
            circle(14.8f, 9f, 1.9f)
            moveTo(15.8f, 7.4f)
            lineTo(17.8f, 5.4f)
            moveTo(14f, 7f)
            lineTo(13.8f, 4.8f)
            moveTo(5.6f, 10.6f)
            lineTo(3.8f, 9f)
            moveTo(5.6f, 13f)
            lineTo(3.6f, 13f)
            moveTo(5.6f, 15.4f)
            lineTo(3.8f, 17f)
            moveTo(12.4f, 10.6f)
            lineTo(14.2f, 9f)
            moveTo(12.4f, 13f)
            lineTo(14.4f, 13f)
            moveTo(12.4f, 15.4f)
            lineTo(14.2f, 17f)
        }
    }

    val Gallery = icon("Gallery") {
        stroke(1.6f) {
            moveTo(4.5f, 6f)
            lineTo(19.5f, 6f)
            lineTo(19.5f, 19.5f)
            lineTo(4.5f, 19.5f)
            close()
            moveTo(5.5f, 17.6f)
            lineTo(9.6f, 12.6f)
            lineTo(12.8f, 16f)
            lineTo(15.6f, 12.6f)
            lineTo(18.6f, 16.6f)
        }
        fill { circle(9f, 9.6f, 1.5f) }
    }

    val Sparkle = icon("Sparkle") {
        fill {
            // A four-armed star reaching 8.6 from (11, 12), a small one 2.9 from (19, 6.1).
            moveTo(11f, 3.4f)
            curveTo(11.8f, 9.4f, 13.6f, 11.2f, 19.6f, 12f)
            curveTo(13.6f, 12.8f, 11.8f, 14.6f, 11f, 20.6f)
            curveTo(10.2f, 14.6f, 8.4f, 12.8f, 2.4f, 12f)
            curveTo(8.4f, 11.2f, 10.2f, 9.4f, 11f, 3.4f)
            close()
            moveTo(19f, 3.2f)
            curveTo(19.3f, 5.2f, 19.9f, 5.8f, 21.9f, 6.1f)
            curveTo(19.9f, 6.4f, 19.3f, 7f, 19f, 9f)
            curveTo(18.7f, 7f, 18.1f, 6.4f, 16.1f, 6.1f)
            curveTo(18.1f, 5.8f, 18.7f, 5.2f, 19f, 3.2f)
            close()
        }
    }

    val Refresh = icon("Refresh") {
        stroke(1.7f) {
            moveTo(17.7f, 6.3f)
            arcToRelative(8f, 8f, 0f, true, true, -5.7f, -2.3f)
        }
        // Arrow head
        fill {
            moveTo(11.6f, 1.4f)
            lineTo(15.9f, 4.3f)
            lineTo(11.1f, 6.6f)
            close()
        }
    }

    val Visibility = icon("Visibility") {
        fill {
            moveTo(12f, 4.5f)
            curveToRelative(-5f, 0f, -9.27f, 3.11f, -11f, 7.5f)
            curveToRelative(1.73f, 4.39f, 6f, 7.5f, 11f, 7.5f)
            reflectiveCurveToRelative(9.27f, -3.11f, 11f, -7.5f)
            curveToRelative(-1.73f, -4.39f, -6f, -7.5f, -11f, -7.5f)
            close()
            moveTo(12f, 17f)
            curveToRelative(-2.76f, 0f, -5f, -2.24f, -5f, -5f)
            reflectiveCurveToRelative(2.24f, -5f, 5f, -5f)
            reflectiveCurveToRelative(5f, 2.24f, 5f, 5f)
            reflectiveCurveToRelative(-2.24f, 5f, -5f, 5f)
            close()
        }
        fill {
            moveTo(12f, 9f)
            curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f)
            reflectiveCurveToRelative(1.34f, 3f, 3f, 3f)
            reflectiveCurveToRelative(3f, -1.34f, 3f, -3f)
            reflectiveCurveToRelative(-1.34f, -3f, -3f, -3f)
            close()
        }
    }

    val VisibilityOff = icon("VisibilityOff") {
        fill {
            moveTo(12f, 7f)
            curveToRelative(2.76f, 0f, 5f, 2.24f, 5f, 5f)
            curveToRelative(0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
            lineToRelative(2.92f, 2.92f)
            curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
            curveToRelative(-1.73f, -4.39f, -6f, -7.5f, -11f, -7.5f)
            curveToRelative(-1.4f, 0f, -2.74f, 0.25f, -3.98f, 0.7f)
            lineToRelative(2.16f, 2.16f)
            curveTo(10.74f, 7.13f, 11.35f, 7f, 12f, 7f)
            close()
        }
        fill {
            moveTo(2f, 4.27f)
            lineToRelative(2.28f, 2.28f)
            lineToRelative(0.46f, 0.46f)
            curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1f, 12f)
            curveToRelative(1.73f, 4.39f, 6f, 7.5f, 11f, 7.5f)
            curveToRelative(1.55f, 0f, 3.03f, -0.3f, 4.38f, -0.84f)
            lineToRelative(0.42f, 0.42f)
            // The slash: corners (3.27, 3), (21, 20.73), (19.73, 22) and (2, 4.27).
            lineTo(19.73f, 22f)
            lineTo(21f, 20.73f)
            lineTo(3.27f, 3f)
            lineTo(2f, 4.27f)
            close()
            moveTo(7.53f, 9.8f)
            lineToRelative(1.55f, 1.55f)
            curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            curveToRelative(0f, 1.66f, 1.34f, 3f, 3f, 3f)
            curveToRelative(0.22f, 0f, 0.44f, -0.03f, 0.65f, -0.08f)
            lineToRelative(1.55f, 1.55f)
            curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
            curveToRelative(-2.76f, 0f, -5f, -2.24f, -5f, -5f)
            curveToRelative(0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
            close()
            moveTo(11.84f, 9.02f)
            lineToRelative(3.15f, 3.15f)
            lineToRelative(0.02f, -0.16f)
            curveToRelative(0f, -1.66f, -1.34f, -3f, -3f, -3f)
            lineToRelative(-0.17f, 0.01f)
            close()
        }
    }

    val SwitchCamera = icon("SwitchCamera") {
        // The lower arrow is the upper one turned 180° about (12, 12).
        stroke(1.7f) {
            moveTo(4f, 9f)
            lineTo(18f, 9f)
            moveTo(15f, 6f)
            lineTo(18f, 9f)
            lineTo(15f, 12f)
            moveTo(20f, 15f)
            lineTo(6f, 15f)
            moveTo(9f, 12f)
            lineTo(6f, 15f)
            lineTo(9f, 18f)
        }
    }

    val Grid = icon("Grid") {
        // The inner lines cut the square from 4 to 20 into thirds.
        stroke(1.6f) {
            moveTo(4f, 4f)
            lineTo(20f, 4f)
            lineTo(20f, 20f)
            lineTo(4f, 20f)
            close()
            moveTo(9.33f, 4f)
            lineTo(9.33f, 20f)
            moveTo(14.67f, 4f)
            lineTo(14.67f, 20f)
            moveTo(4f, 9.33f)
            lineTo(20f, 9.33f)
            moveTo(4f, 14.67f)
            lineTo(20f, 14.67f)
        }
    }

    val Pause = icon("Pause") {
        fill {
            moveTo(7.2f, 5.2f)
            lineTo(10.6f, 5.2f)
            lineTo(10.6f, 18.8f)
            lineTo(7.2f, 18.8f)
            close()
        }
        fill {
            moveTo(13.4f, 5.2f)
            lineTo(16.8f, 5.2f)
            lineTo(16.8f, 18.8f)
            lineTo(13.4f, 18.8f)
            close()
        }
    }

    val Timer = icon("Timer") {
        // A dial centred at (12, 13.6) with two hands, and the crown bar on a stem above it.
        stroke(1.7f) {
            circle(12f, 13.6f, 7.4f)
            moveTo(12f, 13.6f)
            lineTo(12f, 9.8f)
            moveTo(12f, 13.6f)
            lineTo(15.2f, 13.6f)
            moveTo(9.4f, 3f)
            lineTo(14.6f, 3f)
            moveTo(12f, 3f)
            lineTo(12f, 6.2f)
        }
    }

    val LivePhoto = icon("LivePhoto") {
        stroke(1.6f) {
            circle(9f, 12f, 5.8f)
            moveTo(11.8f, 14.8f)
            lineTo(15.8f, 18.2f)
            moveTo(17f, 11.6f)
            lineTo(20.8f, 11.6f)
            moveTo(13.4f, 7.6f)
            lineTo(16f, 4.9f)
        }
        fill { circle(9f, 12f, 1.5f) }
    }
}

private val IconColor = SolidColor(Color.Black)

private fun icon(name: String, paths: ImageVector.Builder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply(paths).build()

private fun ImageVector.Builder.stroke(
    width: Float,
    join: StrokeJoin = StrokeJoin.Round,
    block: PathBuilder.() -> Unit,
) = path(
    stroke = IconColor,
    strokeLineWidth = width,
    strokeLineCap = StrokeCap.Round,
    strokeLineJoin = join,
    pathBuilder = block,
)

private fun ImageVector.Builder.fill(block: PathBuilder.() -> Unit) =
    path(fill = IconColor, pathBuilder = block)

// Two half-circle arcs from the rightmost point close a full circle.
private fun PathBuilder.circle(cx: Float, cy: Float, r: Float) {
    moveTo(cx + r, cy)
    arcToRelative(r, r, 0f, false, true, -2 * r, 0f)
    arcToRelative(r, r, 0f, false, true, 2 * r, 0f)
    close()
}
