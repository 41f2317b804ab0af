package com.privalio.camera.ui.camera

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.CaptureMode
import com.privalio.camera.camera.core.OutputSpec
import com.privalio.camera.camera.filters.FilterGrade
import com.privalio.camera.camera.filters.FilterGroup
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.media.MediaRepository
import com.privalio.camera.ui.common.GlassIconButton
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.theme.Leica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale

/** Self-timer settings the timer button steps through. */
private val TimerSteps = listOf(0, 3, 10)

/**
 * The controls under the viewfinder: the pro panel (PRO) or output specs (VIDEO), the filter
 * strip, lens stops and zoom bar, timer/grid/live-photo toggles, the capture modes, and the row of
 * gallery button, shutter and camera flip. Landscape packs the rows tighter.
 */
@Composable
fun BottomControls(
    controller: CameraController,
    state: CameraUiState,
    onGalleryClick: () -> Unit,
    isLandscape: Boolean,
) {
    val gap = if (isLandscape) 4.dp else 10.dp
    Column(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = gap),
        verticalArrangement = Arrangement.spacedBy(gap),
    ) {
        AnimatedVisibility(state.mode == CaptureMode.PRO) { ProPanelContent(state, controller, MaterialTheme.colorScheme) }
        AnimatedVisibility(state.mode == CaptureMode.VIDEO && state.availableSpecs.isNotEmpty()) {
            VideoSpecBar(state, SelectSpecReference(controller))
        }
        FilterStrip(state, controller::setPreset)
        if (state.maxZoomRatio > state.minZoomRatio) ZoomBar(controller, state)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val timer = state.timerSeconds
            ControlToggle(
                PrivalioIcons.Timer,
                if (timer == 0) stringResource(R.string.timer_off) else null,
                timer != 0,
                { controller.setTimerSeconds(TimerSteps[(TimerSteps.indexOf(timer) + 1) % TimerSteps.size]) },
                if (timer == 0) null else "${timer}s",
            )
            ControlToggle(PrivalioIcons.Grid, stringResource(R.string.grid), state.gridEnabled, { controller.setGridEnabled(!state.gridEnabled) })
            AnimatedVisibility(state.mode == CaptureMode.PHOTO) { with(LivePhotoContent(state, controller)) { content() } }
        }
        ModeSelector(state.mode, controller::setMode)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GalleryButton(state, onGalleryClick)
            ShutterButton(controller, state)
            GlassIconButton(PrivalioIcons.SwitchCamera, stringResource(R.string.flip_camera), controller::switchCamera, size = 44.dp)
        }
    }
}

@Composable
private fun ModeSelector(mode: CaptureMode, onSetMode: (CaptureMode) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(22.dp, Alignment.CenterHorizontally)) {
        CaptureMode.values().forEach { m ->
            val color by animateColorAsState(if (m == mode) Leica.Red else Leica.TextDim, tween(180), label = "modeColor")
            Text(
                stringResource(m.labelRes),
                Modifier.clip(RoundedCornerShape(2.dp)).clickable { onSetMode(m) }.padding(horizontal = 4.dp, vertical = 4.dp),
                color = color,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/** An icon (with an optional [text]) that turns red while [active]. */
@Composable
private fun ControlToggle(icon: ImageVector, description: String?, active: Boolean, onClick: () -> Unit, text: String? = null) {
    val tint by animateColorAsState(if (active) Leica.Red else Leica.White, tween(180), label = "toggleTint")
    Row(
        Modifier.clip(RoundedCornerShape(2.dp)).clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, description, Modifier.size(20.dp), tint = tint)
        if (text != null) {
            Spacer(Modifier.width(4.dp))
            Text(text, color = tint, style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
internal fun LivePhotoToggle(checked: Boolean, onToggle: () -> Unit) =
    ControlToggle(PrivalioIcons.LivePhoto, stringResource(R.string.live_photo), checked, onToggle)

/** The last capture's thumbnail (or the gallery icon) in a rounded square that opens the gallery. */
@Composable
private fun GalleryButton(state: CameraUiState, onClick: () -> Unit) {
    val context = LocalContext.current
    val repository = remember { MediaRepository(context) }
    val thumbnail by produceState<ImageBitmap?>(null, state.lastCaptureUri, state.captureCount) {
        value = withContext(Dispatchers.IO) { loadLastCaptureThumbnail(state.lastCaptureUri, repository) }
    }
    val shape = RoundedCornerShape(8.dp)
    Box(
        Modifier.size(44.dp).clip(shape).border(1.dp, Leica.Line, shape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        val description = stringResource(R.string.gallery_title)
        thumbnail?.let { Image(it, description, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
            ?: Icon(PrivalioIcons.Gallery, description, Modifier.size(22.dp), tint = Leica.White)
    }
}

/**
 * The photo shutter, or the record button in VIDEO mode and while recording; a recording started
 * by holding the shutter keeps the shutter until it is released.
 */
@Composable
private fun ShutterButton(controller: CameraController, state: CameraUiState) {
    val haptic = LocalHapticFeedback.current
    val holding = remember { mutableStateOf(false) }
    Crossfade(
        (state.mode == CaptureMode.VIDEO || state.recording) && !holding.value,
        animationSpec = tween(180),
        label = "shutter",
    ) { ShutterButtonContent(state, haptic, controller, holding)(it) }
}

/** The shutter image: a tap takes a photo (with a light ring), a long hold records until release. */
@Composable
internal fun PhotoShutter(onTap: () -> Unit, onHoldStart: () -> Unit, onHoldEnd: () -> Unit) {
    val scope = rememberCoroutineScope()
    val pressed = remember { mutableStateOf(false) }
    val ripple = remember { Animatable(0f) }
    val scale by animateFloatAsState(if (pressed.value) 0.9f else 1f, tween(120), label = "shutterScale")
    // The gesture loops outlive recompositions, so they call the latest callbacks.
    val tap by rememberUpdatedState(onTap)
    val holdStart by rememberUpdatedState(onHoldStart)
    val holdEnd by rememberUpdatedState(onHoldEnd)
    Box(
        Modifier
            .size(76.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .pointerInput(Unit) { detectTapGestures(onPress = { handleShutterPress(it, scope, tap, pressed, ripple) }) }
            // Inside the tap detector, so it sees each event first: after a hold it consumes the
            // rest of the gesture, which cancels the tap.
            .pointerInput(Unit) {
                awaitEachGesture {
                    awaitFirstDown()
                    val released = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) { waitForUpOrCancellation() != null }
                    if (released != null) return@awaitEachGesture
                    holdStart()
                    do {
                        val event = awaitPointerEvent()
                        event.changes.forEach { it.consume() }
                    } while (event.changes.any { it.pressed })
                    holdEnd()
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(R.drawable.shutter_leica), stringResource(R.string.mode_photo), Modifier.fillMaxSize())
        val r = ripple.value
        if (r > 0f) Box(Modifier.fillMaxSize().graphicsLayer { scaleX = 1f + r * 0.35f; scaleY = scaleX; alpha = 1f - r }.border(2.dp, Leica.White, CircleShape))
    }
}

/**
 * A white ring with a red dot that becomes a rounded square while recording; beside it, while
 * recording, pause/resume and the recorded time.
 */
@Composable
internal fun RecordButton(recording: Boolean, paused: Boolean, durationMs: Long, onClick: () -> Unit, onPauseResume: () -> Unit) {
    val inner by animateDpAsState(if (recording) 28.dp else 58.dp, tween(180), label = "recordSize")
    val corner by animateDpAsState(if (recording) 6.dp else 29.dp, tween(180), label = "recordCorner")
    val description = stringResource(R.string.mode_video)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            if (recording) formatDuration(durationMs) else "",
            color = if (paused) Leica.TextDim else Leica.White,
            style = MaterialTheme.typography.labelMedium,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            AnimatedVisibility(recording) {
                Row {
                    GlassIconButton(
                        if (paused) PrivalioIcons.Play else PrivalioIcons.Pause,
                        stringResource(if (paused) R.string.video_resume else R.string.video_pause),
                        onPauseResume,
                        size = 44.dp,
                    )
                    Spacer(Modifier.width(16.dp))
                }
            }
            Box(
                Modifier
                    .size(76.dp)
                    .border(3.dp, Leica.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(onClick = onClick)
                    .semantics { contentDescription = description },
                contentAlignment = Alignment.Center,
            ) {
                Box(Modifier.size(inner).background(Leica.Red, RoundedCornerShape(corner)))
            }
            AnimatedVisibility(recording) {
                Row {
                    Spacer(Modifier.width(16.dp))
                    Box(Modifier.size(44.dp))
                }
            }
        }
    }
}

private fun formatDuration(ms: Long): String {
    val s = ms / 1000
    return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
}

/** Lens stops (chips that jump to a lens), the zoom value, and a bar to drag the zoom along. */
@Composable
private fun ZoomBar(controller: CameraController, state: CameraUiState) {
    val ticks = state.lensOptions.map { it.zoomRatio }
    val range = state.maxZoomRatio - state.minZoomRatio
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(7.dp)) {
        state.lensOptions.forEach { lens ->
            SpecChip(lens.label, lens.id == state.activeLensId, { controller.setLens(lens.id) })
        }
        Text(
            formatZoom(state.zoomRatio),
            Modifier.width(44.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        val description = stringResource(R.string.zoom_label)
        BoxWithConstraints(
            Modifier
                .weight(1f)
                .height(28.dp)
                .semantics { contentDescription = description }
                .pointerInput(ticks, range, block = ZoomBarDrag(controller, ticks, state, range)),
        ) { ZoomBarContent(MaterialTheme.colorScheme, state, range, ticks)(this) }
    }
}

/** The filter strip over the presets of the chosen group (the current preset's group at first). */
@Composable
private fun FilterStrip(state: CameraUiState, onSelect: (FilterPreset) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val activeGroup = remember(state.preset.group) { mutableStateOf(state.preset.group.name) }
    val group = FilterGroup.valueOf(activeGroup.value)
    val items = FilterPreset.entries.filter { it.group == group }
    ExpandableFilterStrip(expanded, state, MaterialTheme.colorScheme, items, onSelect, group, activeGroup)
}

/** A preset's swatch over its name; the selected one is framed in red. */
@Composable
internal fun FilterCell(preset: FilterPreset, selected: Boolean, onClick: () -> Unit) {
    Column(
        Modifier.width(58.dp).clip(RoundedCornerShape(4.dp)).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val shape = RoundedCornerShape(12.dp)
        FilterSwatch(
            preset,
            Modifier.size(52.dp).clip(shape).border(2.dp, if (selected) Leica.Red else Color.Transparent, shape),
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(preset.labelRes),
            color = if (selected) Leica.White else Leica.TextDim,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Sky, skin and foliage tones as the preset's grade renders them, top to bottom. */
@Composable
internal fun FilterSwatch(preset: FilterPreset, modifier: Modifier = Modifier) {
    val colors = remember(preset) {
        val grade = FilterGrade.Companion.of(preset)
        listOf(floatArrayOf(0.55f, 0.7f, 0.9f), floatArrayOf(0.86f, 0.66f, 0.52f), floatArrayOf(0.3f, 0.46f, 0.26f))
            .map { (r, g, b) -> grade.apply(r, g, b).let { Color(it[0], it[1], it[2]) } }
    }
    Box(modifier.background(Brush.verticalGradient(colors)))
}

@Composable
private fun VideoSpecBar(state: CameraUiState, onSelect: (OutputSpec) -> Unit) {
    val specs = state.availableSpecs
    LazyRow(horizontalArrangement = Arrangement.spacedBy(7.dp)) {
        items(
            specs.size,
            VideoSpecKeyAt({ (it as OutputSpec).label }, specs),
            VideoSpecContentTypeAt(VideoSpecNoContentType, specs),
        ) { VideoSpecItemContent(specs, state, onSelect)(this, it) }
    }
}

/** A pill with [label], tinted with the primary colour when [selected]. */
@Composable
internal fun SpecChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Text(
        label,
        Modifier
            .clip(CircleShape)
            .background(if (selected) scheme.primary.copy(alpha = 0.18f) else scheme.surfaceContainerHighest)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (selected) scheme.primary else scheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** "4K 30", "1080P 60 SR": the short side named, then the frame rate. */
internal fun shortLabel(spec: OutputSpec): String {
    val side = minOf(spec.width, spec.height)
    val name = if (side >= 2160) "4K" else "${side}P"
    return "$name ${spec.fps}" + spec.label.substringAfter("FPS")
}

/** Exposure compensation in EV with its sign, e.g. "+0.5", "-1.3". */
internal fun formatEv(ev: Float): String = String.format(Locale.US, "%+.1f", ev)
