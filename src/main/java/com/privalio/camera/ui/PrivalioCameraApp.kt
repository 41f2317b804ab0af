/*
 * Builds the camera screen in Compose. PrivalioCameraApp collects the controller's state flow and
 * stacks everything in one full-size Box, in paint order: viewfinder, top bar, gallery panel,
 * status and badge overlays, startup splash, countdown, capture flash, show-controls button and
 * permission gate. The settings, gallery and bug-report sheets and the update dialog sit outside
 * that Box. Data flows one way from controller.state into the UI; user actions go back through
 * controller calls such as onPermissionResult and cancelCountdown. The private overlay composables
 * hold only their own animation state, and each restarts its animations whenever it re-enters
 * composition.
 */
package com.privalio.camera.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.camera2.CameraMetadata
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.CapabilityProbe
import com.privalio.camera.camera.core.SuperMoonMode
import com.privalio.camera.ui.common.PrivalioButton
import com.privalio.camera.ui.common.PrivalioButtonStyle
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.GlassIconButton
import com.privalio.camera.ui.common.GlassSurface
import com.privalio.camera.ui.gallery.GallerySheet
import com.privalio.camera.ui.settings.BugReportSheet
import com.privalio.camera.ui.settings.SettingsSheet
import com.privalio.camera.ui.settings.UpdateController
import com.privalio.camera.ui.settings.UpdateDialog
import com.privalio.camera.ui.theme.PrivalioGold
import com.privalio.camera.ui.theme.PrivalioInk
import com.privalio.camera.ui.theme.PrivalioRose
import com.privalio.camera.ui.theme.PrivalioStroke
import com.privalio.camera.ui.theme.PrivalioText
import com.privalio.camera.ui.theme.PrivalioTextDim
import com.privalio.camera.ui.theme.Leica
import kotlinx.coroutines.delay

@Composable
private fun CameraStartingOverlay(modifier: Modifier = Modifier) {
    val markExpand = remember { Animatable(0f) }
    val quoteIn = remember { Animatable(0f) }
    val lineGrow = remember { Animatable(0f) }
    LaunchedEffect(Unit) { markExpand.animateTo(1f, tween(760, easing = FastOutSlowInEasing)) }
    LaunchedEffect(Unit) { delay(420); quoteIn.animateTo(1f, tween(640, easing = FastOutSlowInEasing)) }
    LaunchedEffect(Unit) { delay(300); lineGrow.animateTo(1f, tween(560, easing = FastOutSlowInEasing)) }
    // Swings between 0.3 and 0.7 over 1300 ms each way and reverses forever. It is used only for
    // the "starting" label's alpha, which therefore moves between 0.18 and 0.42.
    val breathe by rememberInfiniteTransition(label = "starting").animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(tween(1300, easing = LinearEasing), RepeatMode.Reverse),
        label = "breathe"
    )

    Box(modifier = modifier.background(Color.Black), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Privalio",
                modifier = Modifier.graphicsLayer {
                    // Width grows from 4% to full size, so at markExpand = 0.5 the scale is 0.52.
                    // Over the same animation the letter spacing shrinks from 6.5 sp to 1.5 sp, so
                    // the word seems to tighten as it expands.
                    scaleX = markExpand.value * 0.96f + 0.04f
                    // The clamp keeps alpha inside the range graphicsLayer accepts, whatever value
                    // the animation reports.
                    alpha = markExpand.value.coerceIn(0f, 1f)
                    transformOrigin = TransformOrigin(0.5f, 0.5f)
                },
                color = Color.White,
                style = MaterialTheme.typography.displaySmall.copy(
                    fontSize = 44.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = (6.5f - markExpand.value * 5f).sp
                )
            )
            Spacer(Modifier.height(16.dp))
            // The rule line grows from 0 to 108 dp wide as lineGrow goes from 0 to 1.
            Box(
                Modifier.height(1.2.dp)
                    .width((lineGrow.value * 108).dp)
                    .background(Color.White.copy(alpha = 0.85f))
            )
            Spacer(Modifier.height(22.dp))
            // The quote rises 10 px into place while its alpha climbs to 0.78 and its letter
            // spacing narrows from 10 sp to 4 sp. All three effects are driven by quoteIn.
            Text(
                stringResource(R.string.splash_quote),
                modifier = Modifier.graphicsLayer { translationY = (1f - quoteIn.value) * 10f },
                color = Color.White.copy(alpha = quoteIn.value * 0.78f),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Serif,
                    letterSpacing = (10f - quoteIn.value * 6f).sp
                )
            )
            Spacer(Modifier.height(30.dp))
            // Two alphas multiply here. The layer alpha follows quoteIn so the label fades in with
            // the quote, and the colour alpha pulses with breathe once it is visible.
            Text(
                stringResource(R.string.camera_starting),
                modifier = Modifier.graphicsLayer { alpha = quoteIn.value },
                color = Color.White.copy(alpha = breathe * 0.6f),
                style = MaterialTheme.typography.labelSmall.copy(letterSpacing = 1.2.sp)
            )
        }
    }
}

@Composable
private fun CaptureFlash(captureCount: Int, modifier: Modifier = Modifier) {
    // The flash is a dark layer, not a white one, that snaps in and fades on each new capture.
    val flash = remember { Animatable(0f) }
    // Seeding previous with the first count means composing with an existing count of, say, 5 does
    // not flash; only a later rise to 6 does.
    var previous by remember { mutableStateOf(captureCount) }
    // A new count restarts this effect and cancels any fade in progress. A quick second capture
    // therefore snaps back to 0.62 and fades again over 260 ms. A drop in the count only updates
    // previous.
    LaunchedEffect(captureCount) {
        if (captureCount > previous) {
            flash.snapTo(0.62f)
            flash.animateTo(0f, tween(260, easing = LinearEasing))
        }
        previous = captureCount
    }
    // Below the 0.01 threshold the layer is removed rather than composed as a nearly invisible
    // Box.
    if (flash.value > 0.01f) {
        Box(modifier.background(Color.Black.copy(alpha = flash.value)))
    }
}

@Composable
private fun CountdownOverlay(remaining: Int, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // A count of zero or below composes nothing, so the caller can always include this overlay.
    if (remaining <= 0) return
    // A tap anywhere on the full-screen overlay cancels. Setting indication to null suppresses the
    // ripple, and the interaction source is remembered so it stays stable across recompositions.
    Box(
        modifier
            .background(Color(0x40000000))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onCancel
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(remaining.toString(), color = PrivalioGold, style = MaterialTheme.typography.displayLarge)
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.countdown_cancel), color = PrivalioTextDim, style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
fun PrivalioCameraApp(controller: CameraController) {
    // The State holder is kept separately from its delegated value so it can be handed to the top
    // bar and gallery content. Reading state here makes this whole function recompose on each
    // emission.
    val stateHolder = controller.state.collectAsState()
    val state by stateHolder
    val context = LocalContext.current
    val isLandscape = LocalConfiguration.current.orientation ==
        Configuration.ORIENTATION_LANDSCAPE
    // The capability probe for the back camera runs once per composition of this screen, not on
    // recomposition, and its report is only passed to SettingsSheet.
    val report = remember { CapabilityProbe(context).probe(CameraMetadata.LENS_FACING_BACK) }
    // The sheet flags and controls visibility use rememberSaveable, so they survive recreation.
    // splashMinElapsed uses plain remember, so a recreated composition waits the 1200 ms minimum
    // again.
    val showSettingsState = rememberSaveable { mutableStateOf(false) }
    var showSettings by showSettingsState
    val showGalleryState = rememberSaveable { mutableStateOf(false) }
    var showGallery by showGalleryState
    var showBugReport by rememberSaveable { mutableStateOf(false) }
    var splashMinElapsed by remember { mutableStateOf(false) }
    val controlsVisibleState = rememberSaveable { mutableStateOf(true) }
    var controlsVisible by controlsVisibleState
    LaunchedEffect(Unit) { delay(1200); splashMinElapsed = true }
    val coroutineScope = rememberCoroutineScope()
    // The scope handed to the update controller is cancelled when this composable leaves
    // composition.
    val updateController = remember { UpdateController(context, coroutineScope) }
    // Only the CAMERA entry decides the outcome; the RECORD_AUDIO answer is ignored. A result map
    // without CAMERA compares null to true and reports false.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { result ->
            controller.onPermissionResult(result[Manifest.permission.CAMERA] == true)
        }
    )
    // On first composition an existing grant is reported straight away with no dialog; otherwise
    // camera and microphone are requested together. launch does not suspend, so the update check
    // starts right after, whichever branch ran.
    LaunchedEffect(Unit) {
        val granted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) controller.onPermissionResult(true)
        else permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        updateController.check(true)
    }

    // Children paint in declaration order, so later overlays cover earlier ones, and the
    // permission gate, declared last, covers the controls and badges.
    Box(modifier = Modifier.fillMaxSize().background(PrivalioInk)) {
        LeicaViewfinderFrame(controller = controller, state = state, isLandscape = isLandscape)
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            enter = fadeIn(tween(180)),
            exit = fadeOut(tween(160))
        ) {
            GlassSurface(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 0.dp,
                tint = Color.White,
                tintAlpha = 0.26f
            ) {
                // The holders are passed instead of their current values. That lets the returned
                // content read the latest state and, through the MutableStates, change the flags
                // this screen renders from. The result is then invoked with this scope as its
                // receiver.
                TopBarContent(stateHolder, controller, showSettingsState, controlsVisibleState, isLandscape)(this)
            }
        }
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            enter = fadeIn(tween(180)),
            exit = fadeOut(tween(160))
        ) {
            GalleryPanelContent(controller, showGalleryState, isLandscape, stateHolder)(this)
        }
        // A null status message hides the pill through its fade animation, and in that case
        // isError is false.
        StatusOverlay(
            messageRes = state.statusMessage?.resId,
            isError = state.statusMessage?.isError == true,
            modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 96.dp)
        )
        LeicaBadge(
            label = stringResource(state.preset.labelRes),
            modifier = Modifier
                .align(if (isLandscape) Alignment.CenterStart else Alignment.TopStart)
                .then(
                    if (isLandscape) {
                        // Badge runs along the left edge in landscape
                        Modifier.statusBarsPadding().padding(start = 10.dp).graphicsLayer { rotationZ = -90f }
                    } else {
                        Modifier.statusBarsPadding().padding(start = 18.dp, top = 64.dp)
                    }
                )
        )
        // The moon badge is shown only in AUTO mode; any other superMoonMode hides it even when a
        // moon is detected.
        if (state.moonDetected && state.superMoonMode == SuperMoonMode.AUTO) {
            MoonBadge(
                confidence = state.moonConfidence,
                modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 132.dp)
            )
        }
        // The top-centre overlays stack by their top padding below the status bar: recording at 80
        // dp, status at 96 dp and moon at 132 dp.
        if (state.recording) {
            RecordingBadge(
                modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 80.dp)
            )
        }

        // The splash needs a granted permission and an available camera, and it lasts until both
        // the camera is ready and 1200 ms have passed. For example, if the camera is ready at 500
        // ms, the splash still stays until 1200 ms. zIndex 1 lifts it above the countdown, the
        // flash and the show-controls button. It never coexists with the permission gate, because
        // the two conditions exclude each other.
        if (state.permissionGranted && state.cameraAvailable && (!state.ready || !splashMinElapsed)) {
            CameraStartingOverlay(modifier = Modifier.fillMaxSize().zIndex(1f))
        }

        CountdownOverlay(
            remaining = state.countdownRemaining,
            onCancel = controller::cancelCountdown,
            modifier = Modifier.fillMaxSize()
        )
        CaptureFlash(captureCount = state.captureCount, modifier = Modifier.fillMaxSize())

        // While the controls are hidden, this button is the only thing this screen offers to bring
        // them back.
        if (!controlsVisible) {
            Box(Modifier.align(Alignment.BottomEnd).navigationBarsPadding().padding(24.dp)) {
                GlassIconButton(
                    icon = PrivalioIcons.Visibility,
                    contentDescription = stringResource(R.string.show_controls),
                    onClick = { controlsVisible = true },
                    size = 48.dp,
                    iconSize = 21.dp
                )
            }
        }

        // The gate's button repeats the same two-permission request made at startup.
        if (!state.permissionGranted) {
            PermissionGate(
                onGrant = {
                    permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
                }
            )
        }
    }
    // The sheets and dialog sit outside the Box, so they are not part of its paint order. Their
    // visibility depends only on the flags and state passed in.
    SettingsSheet(
        open = showSettings,
        controller = controller,
        capability = report,
        onDismiss = { showSettings = false },
        onBugReport = { showBugReport = true }
    )
    GallerySheet(visible = showGallery, controller = controller, onDismiss = { showGallery = false })
    BugReportSheet(visible = showBugReport, onDismiss = { showBugReport = false })
    // The dialog reads updateController.state; its download, install and dismiss actions call
    // straight back into that controller.
    UpdateDialog(
        state = updateController.state,
        onDownload = updateController::download,
        onInstall = updateController::install,
        onDismiss = updateController::dismiss
    )
}

@Composable
private fun LeicaBadge(label: String? = null, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(R.drawable.wm_leica),
            contentDescription = "Leica",
            modifier = Modifier.size(22.dp)
        )
        Spacer(Modifier.width(9.dp))
        Column {
            Image(
                painterResource(R.drawable.wordmark_privalio),
                contentDescription = "PRIVALIO",
                modifier = Modifier.height(11.dp).width(73.dp)
            )
            // The caption row, including its spacer, appears only for a non-blank label; null,
            // empty and whitespace-only labels leave just the two images.
            if (!label.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    label,
                    color = Leica.TextDim,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(letterSpacing = 1.2.sp)
                )
            }
        }
    }
}

/**
 * BoxWithConstraints gives the viewfinder content the available size, handed over as this
 * receiver.
 */
@Composable
private fun LeicaViewfinderFrame(controller: CameraController, state: CameraUiState, isLandscape: Boolean) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LeicaViewfinderFrameContent(controller, state, isLandscape)(this)
    }
}

@Composable
private fun MoonBadge(confidence: Float, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    // Clamping maps any confidence to a 0–1 fraction of the bar. A confidence of 0.4 fills 40% of
    // the 74 dp track, about 29.6 dp; values above 1 fill it fully and negatives leave it empty.
    val fill = confidence.coerceIn(0f, 1f)
    Column(
        modifier = modifier
            .clip(CircleShape)
            .background(Color(0xCC0B0B0D))
            .border(1.dp, PrivalioGold.copy(alpha = 0.85f), CircleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(PrivalioIcons.Sparkle, contentDescription = null, modifier = Modifier.size(15.dp), tint = PrivalioGold)
            Spacer(Modifier.width(7.dp))
            Text(
                stringResource(R.string.supermoon_badge),
                color = PrivalioGold,
                letterSpacing = 1.2.sp,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.height(5.dp))
        // Confidence bar
        Box(
            Modifier.width(74.dp).height(2.dp).clip(CircleShape).background(colors.onSurface.copy(alpha = 0.18f))
        ) {
            Box(Modifier.fillMaxWidth(fill).fillMaxHeight().background(PrivalioGold))
        }
    }
}

@Composable
private fun PermissionGate(onGrant: () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color(0xF2000000)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .padding(horizontal = 30.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(Brush.verticalGradient(listOf(Color(0xFF1B1C21), Color(0xFF0E0F12))))
                .border(1.dp, PrivalioStroke, RoundedCornerShape(32.dp))
                .padding(horizontal = 28.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier.size(56.dp).clip(CircleShape).background(Color(0x1FFFC53D)),
                contentAlignment = Alignment.Center
            ) {
                Icon(PrivalioIcons.Aperture, contentDescription = null, modifier = Modifier.size(26.dp), tint = PrivalioGold)
            }
            Spacer(Modifier.height(2.dp))
            Text(stringResource(R.string.permission_title), color = PrivalioText, style = MaterialTheme.typography.titleLarge)
            Text(
                stringResource(R.string.permission_message),
                color = PrivalioTextDim,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            PrivalioButton(
                text = stringResource(R.string.permission_grant),
                onClick = onGrant,
                style = PrivalioButtonStyle.Solid
            )
        }
    }
}

@Composable
private fun RecordingBadge(modifier: Modifier = Modifier) {
    // The badge's LaunchedEffect pulses the value down to 0.25 and back to 1, at 620 ms per leg,
    // for as long as the badge is composed. It stops when recording ends and the badge leaves
    // composition.
    val pulse = remember { Animatable(1f) }
    LaunchedEffect(Unit) {
        while (true) {
            pulse.animateTo(0.25f, tween(620, easing = LinearEasing))
            pulse.animateTo(1f, tween(620, easing = LinearEasing))
        }
    }
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(Color(0xCC15161A))
            .border(1.dp, PrivalioStroke, CircleShape)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot's alpha maps the pulse range 0.25–1 to 0.5125–1, so the dot dims but never
        // disappears.
        Box(
            Modifier.size(8.dp).background(Color(0xFFFF453A).copy(alpha = pulse.value * 0.65f + 0.35f), CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.message_recording_started),
            color = PrivalioText,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
private fun StatusOverlay(messageRes: Int?, isError: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = messageRes != null,
        modifier = modifier,
        enter = fadeIn(tween(220)),
        exit = fadeOut(tween(320))
    ) {
        Row(
            Modifier
                .clip(CircleShape)
                .background(Color(0xCC15161A))
                .border(1.dp, PrivalioStroke, CircleShape)
                .padding(horizontal = 18.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(7.dp).clip(CircleShape).background(if (isError) PrivalioRose else PrivalioGold)
            )
            Spacer(Modifier.width(9.dp))
            // stringResource needs a non-null id, so a null messageRes becomes an empty string
            // instead.
            val message = messageRes?.let { stringResource(it) }.orEmpty()
            Text(message, color = PrivalioText, style = MaterialTheme.typography.labelMedium)
        }
    }
}
