/*
 * Shows a bottom sheet that previews one media entry from a list. Below the preview is a row of
 * action buttons. The caller owns index, scale and offset as MutableState. A swipe writes index
 * and resets zoom, and ZoomableImage shares scale and offset for the image on screen. The animated
 * preview follows index, but the button row follows the entry parameter, so the caller has to keep
 * entry matched to entries[index].
 */
package com.privalio.camera.ui.gallery

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import com.privalio.camera.ui.common.HyperSheet
import com.privalio.camera.ui.common.PrivalioButton
import com.privalio.camera.ui.common.PrivalioButtonStyle

/**
 * entries must not be empty, and index.value must be a valid position in it, because the content
 * lambda reads entries[idx] without checking.
 */
@Composable
internal fun PreviewSheet(
    entries: List<MediaEntry>,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
    threshold: Float,
    index: MutableState<Int>,
    entry: MediaEntry,
    repository: MediaRepository,
    processing: Boolean,
    onDismiss: () -> Unit,
    onOpenSystem: () -> Unit,
    onReprocess: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    // Read once here so the decode inside the content lambda below can use it.
    val context = LocalContext.current
    HyperSheet(onDismiss = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        ) {
            // The pointerInput keys restart the gesture detector whenever the entry count or the
            // index changes. This keeps the onDragEnd closure working with current values.
            AnimatedContent(
                targetState = index.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .pointerInput(entries.size, index.value) {
                        // Horizontal swipe past the threshold moves to the neighbouring entry while not zoomed in.
                        var dragAmount = 0f
                        // dragAmount adds up the signed horizontal deltas of one gesture and is
                        // cleared at each drag start. The result is measured only when the finger
                        // lifts, and only if the image is not zoomed past 1.
                        detectHorizontalDragGestures(
                            onDragStart = { dragAmount = 0f },
                            onDragEnd = {
                                if (scale.value <= 1f) {
                                    // A leftward drag is negative and moves forward. With a
                                    // threshold of 100, a drag of -150 gives index + 1, a drag of
                                    // +150 gives index - 1, and anything from -100 to 100 keeps
                                    // the current index.
                                    val target = when {
                                        dragAmount < -threshold -> index.value + 1
                                        dragAmount > threshold -> index.value - 1
                                        else -> index.value
                                    }
                                    // The range check ignores swipes beyond either end of the
                                    // list. For example, a rightward swipe at index 0 targets -1
                                    // and does nothing.
                                    if (target != index.value && target in entries.indices) {
                                        index.value = target
                                        // Zoom and pan are shared by every page, so they are reset
                                        // here so that the next image opens unzoomed and centred.
                                        scale.value = 1f
                                        offset.value = Offset.Zero
                                    }
                                }
                            },
                            onHorizontalDrag = { _, delta -> dragAmount += delta },
                        )
                    },
                transitionSpec = {
                    if (targetState > initialState) {
                        // Moving forward, the new page slides in from a third of its width on the
                        // right while the old one slides left. The fade-out ends at 200 ms, before
                        // the 220 ms slide.
                        slideInHorizontally(tween(240), initialOffsetX = { it / 3 }) +
                            fadeIn(tween(240)) togetherWith
                            slideOutHorizontally(tween(220), targetOffsetX = { -it / 3 }) +
                            fadeOut(tween(200))
                    } else {
                        // Moving back mirrors the forward case, so the new page comes in from the
                        // left.
                        slideInHorizontally(tween(240), initialOffsetX = { -it / 3 }) +
                            fadeIn(tween(240)) togetherWith
                            slideOutHorizontally(tween(220), targetOffsetX = { it / 3 }) +
                            fadeOut(tween(200))
                    }
                },
                label = "previewSwipe",
            ) { idx ->
                val targetEntry = entries[idx]
                if (targetEntry.isVideo) {
                    VideoPreviewPlayer(targetEntry.uri)
                } else {
                    ZoomableImage(
                        bitmap = remember(targetEntry.uri) {
                            // A decode that throws or returns nothing gives a null bitmap.
                            // remember keyed on the uri stops the image from being decoded again
                            // on every recomposition.
                            runCatching {
                                decodeSampled(context, targetEntry.uri, 1600)?.asImageBitmap()
                            }.getOrNull()
                        },
                        scale = scale,
                        offset = offset,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // This choice depends on entry rather than on the animated targetEntry, so during
                // a swipe the buttons follow whatever entry the caller passes in.
                if (entry.isVideo) {
                    PrivalioButton(
                        text = stringResource(R.string.open_with_system),
                        onClick = onOpenSystem,
                        modifier = Modifier.weight(1f),
                        style = PrivalioButtonStyle.Outline,
                    )
                } else {
                    // The reprocess button is disabled while processing is true, so a second run
                    // cannot be started on top of a running one.
                    PrivalioButton(
                        text = stringResource(R.string.reprocess),
                        onClick = onReprocess,
                        modifier = Modifier.weight(1f),
                        style = PrivalioButtonStyle.Solid,
                        enabled = !processing,
                    )
                }
                PrivalioButton(
                    text = stringResource(R.string.gallery_share),
                    onClick = onShare,
                    modifier = Modifier.weight(1f),
                    style = PrivalioButtonStyle.Outline,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // Delete is kept apart from the main buttons as a smaller text button.
                TextButton(onClick = onDelete) {
                    Text(text = stringResource(R.string.delete))
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
