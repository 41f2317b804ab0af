/*
 * Shows the CameraX preview with overlays stacked in paint order, so each later child of the Box
 * draws over the earlier ones and the preview lies at the bottom. Most overlays read CameraUiState
 * fields directly. The focus reticle and zoom label read local state that Viewfinder remembers and
 * hands to FocusTap and ZoomGesture. The horizon level reads roll from the controller's
 * horizonRoll flow. AspectMask keeps its own change counter to tell the first aspect from later
 * changes.
 */
package com.privalio.camera.ui.camera

import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.detect.NormRect
import com.privalio.camera.ui.theme.Leica
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.math.abs

/**
 * The camera preview and what is drawn over it: grid, aspect mask, auto-crop box, horizon level,
 * focus reticle, composition hint, subject label and the pinch zoom value. A tap focuses there, a
 * double tap switches the camera, a pinch zooms.
 */
@Composable
fun Viewfinder(controller: CameraController, state: CameraUiState, modifier: Modifier = Modifier) {
    // A composition-bound scope handed to FocusTap; coroutines launched in it are cancelled when
    // Viewfinder leaves composition.
    val scope = rememberCoroutineScope()
    // A null point means no reticle is drawn.
    val focusPoint = remember { mutableStateOf<Offset?>(null) }
    val focusProgress = remember { Animatable(0f) }
    // Zero means the zoom label is hidden, and any positive ratio shows it.
    val zoomHint = remember { mutableStateOf(0f) }
    val roll by controller.horizonRoll.collectAsState()
    // clipToBounds keeps the overlays, such as the enlarged reticle near an edge, inside the
    // preview. The tap handler restarts only when the controller changes. The zoom handler also
    // restarts when the min or max zoom changes, so a pinch always sees the current limits.
    Box(
        modifier
            .clipToBounds()
            .pointerInput(controller) { FocusTap(controller, scope, focusPoint, focusProgress)(this) }
            .pointerInput(controller, state.minZoomRatio, state.maxZoomRatio) { ZoomGesture(controller, state, zoomHint)(this) },
    ) {
        // The factory runs only when the view is created, so the PreviewView is attached to the
        // controller once rather than on each recomposition.
        AndroidView(
            factory = { context -> PreviewView(context).also(controller::attachCameraXPreview) },
            modifier = Modifier.fillMaxSize(),
        )
        if (state.gridEnabled) GridOverlay(Modifier.fillMaxSize())
        AspectMask(state.photoAspect, Modifier.fillMaxSize())
        // An applied auto crop takes priority over the hint's suggested crop. The applied flag is
        // true only when autoCropRect is set, so with both present the box is drawn in amber.
        val crop = state.autoCropRect ?: state.compositionHint?.cropRect
        if (crop != null) Canvas(Modifier.fillMaxSize()) { drawCropBox(crop, state.autoCropRect != null) }
        if (state.horizonEnabled) HorizonLevel(roll, Modifier.align(Alignment.Center))
        // focusProgress.value is read inside the draw lambda, so each animation frame redraws the
        // reticle.
        focusPoint.value?.let { point -> Canvas(Modifier.fillMaxSize()) { drawReticle(point, focusProgress.value) } }
        Column(Modifier.align(Alignment.TopCenter).padding(top = 36.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            state.compositionHint?.let { OverlayLabel(stringResource(it.suggestionRes), if (it.aligned) Leica.Amber else Color.White) }
            state.subjectLabel?.let { OverlayLabel(it, Leica.TextDim) }
        }
        // The effect is keyed on the zoom value, so each new ratio restarts the 900 ms timer. For
        // example, a pinch to 2.0 and then 2.5 at 500 ms hides the label at 1400 ms. Resetting to
        // 0 removes this block.
        if (zoomHint.value > 0f) {
            LaunchedEffect(zoomHint.value) {
                delay(900)
                zoomHint.value = 0f
            }
            OverlayLabel(formatZoom(zoomHint.value), Color.White, Modifier.align(Alignment.Center))
        }
    }
}

/** The zoom ratio as the controls show it, e.g. "2.5x". */
internal fun formatZoom(ratio: Float) = String.format(Locale.US, "%.1fx", ratio)

/**
 * The outer 3 dp padding leaves a gap outside the dark pill. The inner padding spaces the text
 * inside it.
 */
@Composable
private fun OverlayLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier
            .padding(3.dp)
            .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(2.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = color,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Rule-of-thirds lines. */
@Composable
private fun GridOverlay(modifier: Modifier) {
    // i takes 1 and 2, giving two vertical and two horizontal lines. For example, a width of 1080
    // px puts the vertical lines at x = 360 and 720.
    Canvas(modifier) {
        val color = Color.White.copy(alpha = 0.35f)
        for (i in 1..2) {
            val x = size.width * i / 3
            val y = size.height * i / 3
            drawLine(color, Offset(x, 0f), Offset(x, size.height), 1.dp.toPx())
            drawLine(color, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
        }
    }
}

/**
 * Darkens the preview outside the photo's aspect (fading in and out with FULL), and names the new
 * aspect for a moment after it changes.
 */
@Composable
private fun AspectMask(aspect: PhotoAspect, modifier: Modifier) {
    // A FULL aspect animates the alpha to 0, so the bands are still drawn but invisible.
    val alpha by animateFloatAsState(if (aspect.isFull) 0f else 0.6f, tween(240), label = "aspectMask")
    Canvas(modifier) {
        // The photo's long side runs along the preview's long side.
        val portrait = size.height >= size.width
        // The inner size is capped at the canvas size. For example, in a 1080×2400 portrait canvas
        // with ratio 1.5, the inner height is 1620 and band.y is 390. The bands then cover 0–390
        // and 2010–2400.
        val inner = if (portrait) Size(size.width, minOf(size.height, size.width * aspect.ratio))
        else Size(minOf(size.width, size.height * aspect.ratio), size.height)
        // Half of the leftover space goes on each side, which centres the frame.
        val band = Offset((size.width - inner.width) / 2, (size.height - inner.height) / 2)
        val mask = Color.Black.copy(alpha = alpha)
        if (portrait) {
            drawRect(mask, Offset.Zero, Size(size.width, band.y))
            drawRect(mask, Offset(0f, band.y + inner.height), Size(size.width, band.y))
        } else {
            drawRect(mask, Offset.Zero, Size(band.x, size.height))
            drawRect(mask, Offset(band.x + inner.width, 0f), Size(band.x, size.height))
        }
    }
    // The counter starts at -1, so the first run of the effect (the initial aspect) reaches 0 and
    // returns without showing a label. A change within 1200 ms cancels the running effect and
    // restarts it, keeping the label up until 1200 ms after the latest change.
    var changes by remember { mutableIntStateOf(-1) }
    var labelShown by remember { mutableStateOf(false) }
    LaunchedEffect(aspect) {
        if (++changes == 0) return@LaunchedEffect
        labelShown = true
        delay(1200)
        labelShown = false
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        AnimatedVisibility(labelShown, enter = fadeIn(tween(160)), exit = fadeOut(tween(240))) {
            Text(stringResource(aspect.labelRes), color = Color.White, style = MaterialTheme.typography.headlineSmall)
        }
    }
}

/** The applied auto crop in amber; a suggested one, not yet applied, in dim white. */
private fun DrawScope.drawCropBox(rect: NormRect, applied: Boolean) {
    // NormRect values are fractions of the canvas. For example, left 0.1 on a width of 1000 px
    // gives x = 100.
    drawRect(
        if (applied) Leica.Amber else Color.White.copy(alpha = 0.5f),
        Offset(rect.left * size.width, rect.top * size.height),
        Size(rect.width * size.width, rect.height * size.height),
        style = Stroke(1.5.dp.toPx()),
    )
}

/** A level whose middle bar turns with the roll between two fixed end marks; amber within 1°. */
@Composable
private fun HorizonLevel(roll: Float, modifier: Modifier) {
    // roll is taken in degrees, because DrawScope.rotate takes degrees.
    val color by animateColorAsState(if (abs(roll) < 1f) Leica.Amber else Color.White, tween(180), label = "horizonColor")
    Box(modifier.size(180.dp, 48.dp).drawBehind { drawHorizonLevel(roll, color) })
}

private fun DrawScope.drawHorizonLevel(roll: Float, color: Color) {
    val y = center.y
    val stroke = 1.5.dp.toPx()
    // The fixed end marks cover 0–16% and 84–100% of the width. The 24–76% middle bar is rotated
    // by -roll about the box centre.
    drawLine(color, Offset(0f, y), Offset(size.width * 0.16f, y), stroke)
    drawLine(color, Offset(size.width * 0.84f, y), Offset(size.width, y), stroke)
    rotate(-roll) { drawLine(color, Offset(size.width * 0.24f, y), Offset(size.width * 0.76f, y), stroke) }
}

/** The focus square: shrinks onto [point] in the first third of [progress], fades in the last. */
private fun DrawScope.drawReticle(point: Offset, progress: Float) {
    // The side shrinks from 1.3 × 68 dp (88.4 dp) to 68 dp by progress 1/3. Alpha stays at 1 until
    // progress 0.7 and then falls linearly to 0, so at progress 0.85 the alpha is 0.5.
    val side = 68.dp.toPx() * (1.3f - 0.3f * (progress * 3f).coerceAtMost(1f))
    val alpha = ((1f - progress) / 0.3f).coerceIn(0f, 1f)
    drawRect(
        Leica.Amber.copy(alpha = alpha),
        Offset(point.x - side / 2, point.y - side / 2),
        Size(side, side),
        style = Stroke(1.5.dp.toPx()),
    )
}
