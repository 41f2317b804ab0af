/*
 * Shows device media as a sheet of thumbnails and opens one entry at a time in a second, zoomable
 * preview sheet. GallerySheet holds all the state (the loaded entries, paging flags, the previewed
 * index, the processing flag and the delete confirmation) and passes it to the composables below.
 * loadPage fills `entries` from the repository in pages of 60 on the IO dispatcher, either
 * replacing the list or appending to it. Cells and the preview decode their bitmaps off the main
 * thread through produceState keyed on the entry uri. Deleting an entry closes the preview and
 * reloads the list from offset zero.
 */
package com.privalio.camera.ui.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import com.privalio.camera.media.PhotoProcessor
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.HyperConfirmDialog
import com.privalio.camera.ui.common.HyperSheet
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point of the gallery. While `visible` is false it composes nothing, so every remembered
 * value is dropped and rebuilt the next time the sheet opens. `previewIndex` being non-null is
 * what opens the preview, and `confirmDelete` is what shows the delete dialog on top of it.
 */
@Composable
fun GallerySheet(
    visible: Boolean,
    controller: CameraController,
    onDismiss: () -> Unit
) {
    if (!visible) return

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on context, so the repository and processor are rebuilt only when the context changes,
    // not on every recomposition.
    val repository = remember(context) { MediaRepository(context) }
    val photoProcessor = remember(context) { PhotoProcessor(context) }
    val entries = remember { mutableStateOf<List<MediaEntry>>(emptyList()) }
    val loadingPage = remember { mutableStateOf(false) }
    // Starts true so the first non-reset page request is allowed before anything is known about
    // the size of the collection.
    val hasMore = remember { mutableStateOf(true) }
    // Stays false until a page load succeeds, which lets the grid content tell "not loaded yet"
    // apart from "loaded and empty".
    val loadedOnce = remember { mutableStateOf(false) }
    val previewIndex = remember { mutableStateOf<Int?>(null) }
    val processing = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }

    // Runs each time the sheet opens, because closing it removes this effect. The reset load
    // discards any earlier list.
    LaunchedEffect(visible) {
        if (visible) {
            loadPage(loadingPage, hasMore, entries, repository, loadedOnce, reset = true)
        }
    }

    HyperSheet(onDismiss) {
        GallerySheetHyperSheetContent(onDismiss, repository, entries, loadedOnce, loadingPage, previewIndex, hasMore)
    }

    // getOrNull guards against an index that outlived the list, for example after a reload that
    // returned fewer entries. An out-of-range index simply closes the preview.
    val previewEntry = previewIndex.value?.let { idx -> entries.value.getOrNull(idx) }
    if (previewEntry != null && previewIndex.value != null) {
        // Created when the preview branch enters composition and forgotten when it leaves, so each
        // newly opened preview starts at the tapped index rather than at the last swiped one.
        val index = remember { mutableStateOf(previewIndex.value ?: 0) }
        // A swipe moves index; previewIndex follows it, so the actions below act on the shown entry.
        LaunchedEffect(index.value) {
            previewIndex.value = index.value
            // Moving to another entry also clears the busy state, which re-enables the Edit button
            // for the newly shown entry.
            processing.value = false
        }
        PreviewSheet(
            entries = entries.value,
            scale = remember { mutableStateOf(1f) },
            offset = remember { mutableStateOf(Offset.Zero) },
            threshold = with(LocalDensity.current) { 56.dp.toPx() },
            index = index,
            entry = previewEntry,
            processing = processing.value,
            repository = repository,
            onDismiss = {
                previewIndex.value = null
            },
            onDelete = {
                confirmDelete.value = true
            },
            onShare = {
                val intent = repository.shareIntent(previewEntry.uri, previewEntry.isVideo)
                try {
                    // The chooser title comes from the share string. Any failure to start an
                    // activity is caught and reported with the generic failure toast instead of
                    // crashing.
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.gallery_share)))
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.processing_failed), Toast.LENGTH_SHORT).show()
                }
            },
            onReprocess = {
                if (!previewEntry.isVideo && !processing.value) {
                    // Set before launching so that a second tap, checked just above, is ignored
                    // while the job runs.
                    processing.value = true
                    scope.launch {
                        try {
                            // previewEntry is the entry captured when this lambda was built, that
                            // is, the entry on screen at the time of the tap.
                            reprocessAndReload(controller, context, previewEntry, photoProcessor, processing, loadingPage, hasMore, entries, repository, loadedOnce)
                        } catch (e: Exception) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.processing_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        } finally {
                            // Runs on success, failure and cancellation, so the spinner never
                            // stays on after the coroutine ends.
                            processing.value = false
                        }
                    }
                }
            },
            onOpenSystem = {
                try {
                    // The open intent is built by the repository from the uri and media type, and
                    // failures are handled the same way as for share.
                    context.startActivity(repository.openIntent(previewEntry.uri, previewEntry.isVideo))
                } catch (e: Exception) {
                    Toast.makeText(context, context.getString(R.string.processing_failed), Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    // Also needs previewEntry, so the dialog disappears if the previewed entry goes away while it
    // is open.
    if (confirmDelete.value && previewEntry != null) {
        HyperConfirmDialog(
            stringResource(R.string.confirm_delete_title),
            stringResource(R.string.confirm_delete_message),
            stringResource(R.string.action_confirm),
            stringResource(R.string.action_cancel),
            {
                // The dialog is hidden first, so it closes at once while the delete runs in the
                // background.
                confirmDelete.value = false
                scope.launch {
                    // Content resolver deletes can block, so the call runs on the IO dispatcher
                    // and the coroutine resumes on the main thread.
                    withContext(Dispatchers.IO) {
                        repository.delete(previewEntry.uri)
                    }
                    // Closing the preview before the reload stops previewIndex from pointing at a
                    // position whose entry has shifted after the removal.
                    previewIndex.value = null
                    // A reset reload starts again from offset 0. It is skipped if another page
                    // load is still in flight, because loadPage returns early while loadingPage is
                    // set.
                    loadPage(loadingPage, hasMore, entries, repository, loadedOnce, reset = true)
                }
            },
            {
                confirmDelete.value = false
            },
            true
        )
    }
}

/**
 * One square grid tile. It shows the thumbnail once it is loaded and a type icon until then, or
 * for good if loading yields null. It adds a primary border when selected and a play badge and
 * duration label for videos.
 */
@Composable
internal fun GalleryCell(
    entry: MediaEntry,
    selected: Boolean,
    repository: MediaRepository,
    onClick: () -> Unit
) {
    // Keyed on the uri, so a recycled cell showing a different entry cancels the old load and
    // starts from null again.
    val thumb = produceState<ImageBitmap?>(initialValue = null, entry.uri) {
        value = withContext(Dispatchers.IO) { loadGalleryThumbnail(repository, entry) }
    }
    val shape = RoundedCornerShape(12.dp)
    // Clipping comes before the background and border, so both follow the 12dp rounded shape.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .then(
                if (selected) {
                    Modifier.border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = shape
                    )
                } else {
                    Modifier
                }
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // thumb.value is read twice. The `!!` holds because state only changes between
        // compositions, not inside one.
        if (thumb.value != null) {
            Image(
                bitmap = thumb.value!!,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
        } else {
            Icon(
                imageVector = if (entry.isVideo) PrivalioIcons.Play else PrivalioIcons.Gallery,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        if (entry.isVideo) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = PrivalioIcons.Play,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            // A duration of zero or less usually means it is unknown, so the label is left out
            // rather than showing "0:00".
            if (entry.durationMs > 0) {
                Text(
                    text = formatDuration(entry.durationMs),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.Black.copy(alpha = 0.6f))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Loads one page of 60 entries. Pass reset = true to restart from offset 0 and replace the list.
 * With reset = false it appends the next page at the current list size. Errors from the repository
 * propagate to the caller after the loading flag has been cleared.
 */
internal suspend fun loadPage(
    loadingPage: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    entries: MutableState<List<MediaEntry>>,
    repository: MediaRepository,
    loadedOnce: MutableState<Boolean>,
    reset: Boolean
) {
    // Re-entrancy guard: while a load is running, every call returns immediately, including reset
    // calls.
    if (loadingPage.value) return
    // Only appends are stopped once the end has been reached. A reset always runs, because the
    // collection may have changed.
    if (!reset && !hasMore.value) return
    loadingPage.value = true
    try {
        // The offset is the number of entries already held. For example, after two full pages the
        // next request asks for 60 items starting at 120.
        val offset = if (reset) 0 else entries.value.size
        val pageItems = withContext(Dispatchers.IO) {
            repository.recent(60, offset)
        }
        // The list is replaced by a new instance rather than changed in place, so Compose observes
        // the new value.
        entries.value = if (reset) {
            pageItems
        } else {
            entries.value + pageItems
        }
        // A full page means more may follow. For example, pages of 60, 60 and then 14 leave
        // hasMore false after the third load. When the total is an exact multiple of 60, one
        // extra, empty request is needed to learn this.
        hasMore.value = pageItems.size >= 60
        // Set only after a successful load, because an exception skips this line.
        loadedOnce.value = true
    } finally {
        // Cleared in finally so that a failed load does not block every later call.
        loadingPage.value = false
    }
}

/**
 * Full-size preview with a position counter, pinch zoom and pan, horizontal swipe paging and an
 * action row. The callbacks carry out the actions, and onIndexChange reports every change of
 * position to the caller.
 */
@Composable
private fun PreviewSheet(
    entries: List<MediaEntry>,
    initialIndex: Int,
    processing: Boolean,
    repository: MediaRepository,
    onDismiss: () -> Unit,
    onIndexChange: (Int) -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    onProcess: () -> Unit,
    onOpen: () -> Unit
) {
    // Keyed on initialIndex, so a new starting index from the caller replaces any swiped position.
    val index = remember(initialIndex) { mutableStateOf(initialIndex) }
    // Falls back to the first entry if the index is out of range, and composes nothing if the list
    // is empty.
    val entry = entries.getOrNull(index.value) ?: entries.firstOrNull() ?: return
    val swipeThresholdPx = with(LocalDensity.current) { 56.dp.toPx() }
    // Keyed on the current index, so zoom and pan reset to identity whenever another entry is
    // shown.
    val scale = remember(index.value) { mutableStateOf(1f) }
    val offset = remember(index.value) { mutableStateOf(Offset.Zero) }

    // Also fires on first composition, which reports the initial index back to the caller.
    LaunchedEffect(index.value) {
        onIndexChange(index.value)
    }

    HyperSheet(onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The counter is 1-based. Index 0 of 12 entries reads "1/12".
            Text(
                text = "${index.value + 1}/${entries.size}",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(index.value) {
                        // Zoom factors multiply and pans add with no limits, so the image can be
                        // scaled or moved without bound until the index changes.
                        detectTransformGestures { _, pan, zoom, _ ->
                            scale.value = scale.value * zoom
                            offset.value = offset.value + pan
                        }
                    }
                    .pointerInput(index.value) {
                        // Horizontal swipes past the threshold move to the neighbouring entry.
                        var dragTotal = 0f
                        // dragTotal is signed. Leftward drags are negative and move forward,
                        // rightward drags are positive and move back. At a density of 3, the 56dp
                        // threshold is 168px, so a drag totalling -200px shows the next entry and
                        // one of -100px stays put. Movement stops at both ends of the list.
                        detectHorizontalDragGestures(
                            onDragStart = { dragTotal = 0f },
                            onDragEnd = {
                                if (dragTotal <= -swipeThresholdPx && index.value < entries.lastIndex) {
                                    index.value = index.value + 1
                                } else if (dragTotal >= swipeThresholdPx && index.value > 0) {
                                    index.value = index.value - 1
                                }
                            }
                        ) { change, dragAmount ->
                            change.consume()
                            // Only the accumulated total is acted on, and only when the drag ends.
                            // The change is consumed so that enclosing scrollables do not also
                            // react to it.
                            dragTotal += dragAmount
                        }
                    }
            ) {
                PreviewImage(
                    entry = entry,
                    scale = scale.value,
                    offset = offset.value,
                    repository = repository
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onDelete) {
                    Text(text = "Delete")
                }
                TextButton(onClick = onShare) {
                    Text(text = stringResource(R.string.gallery_share))
                }
                // Edit is disabled for videos and while a job runs. During processing, a small
                // spinner takes the place of the label.
                TextButton(onClick = onProcess, enabled = !processing && !entry.isVideo) {
                    if (processing) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Text(text = "Edit")
                    }
                }
                TextButton(onClick = onOpen) {
                    Text(text = "Open")
                }
            }
        }
    }
}

/**
 * Shows one entry in a 420dp-tall rounded frame. Photos are decoded at reduced size, videos show a
 * thumbnail with a centred play badge, and zoom and pan are applied as a graphics layer transform.
 */
@Composable
internal fun PreviewImage(
    entry: MediaEntry,
    scale: Float,
    offset: Offset,
    repository: MediaRepository
) {
    val context = LocalContext.current
    // Only photos are decoded here, sampled so that neither side exceeds about 2048px. For videos
    // this state stays null.
    val stillImage = produceState<ImageBitmap?>(initialValue = null, entry.uri) {
        value = if (!entry.isVideo) {
            withContext(Dispatchers.IO) { decodeSampled(context, entry.uri, 2048)?.asImageBitmap() }
        } else {
            null
        }
    }
    // The reverse of the state above: only videos load a frame, and photos keep null.
    val videoThumb = produceState<ImageBitmap?>(initialValue = null, entry.uri) {
        value = if (entry.isVideo) {
            withContext(Dispatchers.IO) { loadVideoThumbnail(repository, entry) }
        } else {
            null
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(420.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        // At most one of the two states is non-null for a given entry, so this picks whichever
        // applies. While both are null, the placeholder icon is shown.
        val displayImage = stillImage.value ?: videoThumb.value
        if (displayImage != null) {
            Image(
                bitmap = displayImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        // The transform is applied at draw time, so zoom and pan do not change the
                        // measured size of the frame.
                        scaleX = scale
                        scaleY = scale
                        translationX = offset.x
                        translationY = offset.y
                    },
                contentScale = ContentScale.Fit
            )
            // The play badge is drawn above the image and does not move with the zoom or pan
            // transform.
            if (entry.isVideo) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = PrivalioIcons.Play,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        } else {
            // Shown while decoding is pending, and also when it returned null.
            Icon(
                imageVector = if (entry.isVideo) PrivalioIcons.Play else PrivalioIcons.Gallery,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Formats milliseconds as m:ss, or as h:mm:ss once an hour is reached. For example, 3,725,000ms
 * gives "1:02:05" and 65,000ms gives "1:05".
 */
private fun formatDuration(durationMs: Long): String {
    // Rounds to the nearest second, so 59,600ms becomes 60s and prints "1:00". Negative input is
    // clamped to "0:00".
    val totalSeconds = (durationMs / 1000.0).roundToLong().coerceAtLeast(0L)
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    // Minutes are zero-padded only when an hour field precedes them.
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}

/**
 * Decodes the image at uri, downsampled by a power of two so that both sides are at most
 * requiredSize pixels. Returns null if the size cannot be read, a stream cannot be opened or
 * decoding fails.
 */
internal fun decodeSampled(context: Context, uri: Uri, requiredSize: Int): Bitmap? {
    // The first pass reads only the header to get the dimensions and allocates no pixel memory.
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // The stream is consumed by this pass, which is why the uri is opened a second time below.
    context.contentResolver.openInputStream(uri)?.use { stream ->
        BitmapFactory.decodeStream(stream, null, options)
    }
    var sampleSize = 1
    val sourceWidth = options.outWidth
    val sourceHeight = options.outHeight
    // Non-positive dimensions mean the bounds could not be read, either because the stream did not
    // open or because the data is not a decodable image.
    if (sourceWidth <= 0 || sourceHeight <= 0) {
        return null
    }
    // Doubles the sample size until both sides fit. For example, 4000×3000 with a limit of 2048
    // stops at 2, giving 2000×1500, and 9000×6000 goes 2, 4, 8, giving 1125×750.
    while (sourceWidth / sampleSize > requiredSize || sourceHeight / sampleSize > requiredSize) {
        sampleSize *= 2
    }
    // These are fresh options, so inJustDecodeBounds is off and this pass returns real pixels.
    val finalOptions = BitmapFactory.Options().apply {
        inSampleSize = sampleSize
    }
    // A null stream makes the whole expression null, the same result as a failed decode.
    return context.contentResolver.openInputStream(uri)?.use { stream ->
        BitmapFactory.decodeStream(stream, null, finalOptions)
    }
}
