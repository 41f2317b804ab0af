/*
 * Builds the camera settings bottom sheet and the small helpers its content uses. SettingsSheet
 * composes nothing while closed. When open, it gathers controller state, the stored locale, LUT
 * names and path, the debug flag and dialog flags into remembered state, and passes them all to
 * SettingsSheetHyperContent inside a HyperSheet. A picked .cube document is handled in a
 * coroutine. Reset confirmation, update and watermark dialogs are layered after the sheet.
 * importLut parses a document as a LUT and copies it under a free name into the LutStore
 * directory; the remaining composables draw rows, hints and buttons.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CapabilityReport
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.data.LocaleManager
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.lut.LutLoader
import com.privalio.camera.lut.LutStore
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.HyperConfirmDialog
import com.privalio.camera.ui.common.HyperSheet
import com.privalio.camera.ui.common.InfoRow
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun SettingsSheet(
    open: Boolean,
    controller: CameraController,
    capability: CapabilityReport,
    onBugReport: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The return comes before every remember call, so all remembered state leaves composition
    // while the sheet is closed and is read fresh from the stores each time it opens.
    if (!open) return
    val ui = controller.state.collectAsState()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read from LocaleManager once per opening; later changes reach the sheet only through this
    // state.
    val localeTag = remember { mutableStateOf(LocaleManager.storedTag(ctx)) }
    // The update controller and repository are created once per opening and kept across
    // recompositions, so a download started from the update dialog keeps its state while the sheet
    // stays open.
    val updater = remember { UpdateController(ctx, scope) }
    val repo = remember { SettingsRepository(ctx) }
    val clipboard = LocalClipboardManager.current
    val debugOn = remember { mutableStateOf(DebugLog.enabled) }
    val debugMessage = remember { mutableStateOf<String?>(null) }
    val confirmReset = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val showWatermarkPicker = remember { mutableStateOf(false) }
    // These are snapshots of LutStore taken at opening; import and reset have to write back into
    // them for the list to change.
    val lutNames = remember { mutableStateOf(LutStore.listNames(ctx)) }
    val lutPath = remember { mutableStateOf(LutStore.path) }
    val importedLut = remember { mutableStateOf<String?>(null) }

    // OpenDocument delivers a null Uri when the picker is cancelled, and then nothing is launched.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // Validation and copying run on the IO dispatcher (savedLutName) so parsing a large
            // .cube file does not block the UI thread; a valid file becomes the chosen LUT.
            scope.launch { importAndSelectLut(ctx, repo, controller, uri, lutNames, lutPath, importedLut) }
        }
    }

    HyperSheet(onDismiss = onDismiss) {
        // SettingsSheetHyperContent returns a function that is applied to the HyperSheet content
        // receiver; the arguments are positional, so their order must match its parameter list.
        SettingsSheetHyperContent(
            onDismiss, controller, importLauncher, onBugReport, ctx, localeTag, ui, showWatermarkPicker, capability,
            lutNames, scope, repo, lutPath, importedLut, debugOn, debugMessage, clipboard, updater, confirmReset, statusMessage,
        )(this)
    }

    // Both confirm and dismiss clear the flag, and confirm clears it before launching the reset so
    // the dialog closes at once.
    if (confirmReset.value) {
        HyperConfirmDialog(
            title = stringResource(R.string.settings_reset),
            message = stringResource(R.string.settings_reset_desc),
            confirmText = stringResource(R.string.action_reset),
            dismissText = stringResource(R.string.action_cancel),
            onConfirm = {
                confirmReset.value = false
                scope.launch {
                    // Local state is refreshed from the stores after reset, so the sheet shows the
                    // values reset left behind instead of stale ones.
                    resetAllSettings(repo, controller, ctx, lutPath, lutNames, debugOn, debugMessage, statusMessage)
                }
            },
            onDismiss = { confirmReset.value = false },
            true,
        )
    }

    // The dialog is driven by the updater's state, with its download, install and dismiss
    // functions as callbacks.
    UpdateDialog(updater.state, updater::download, updater::install, updater::dismiss)

    // The picker closes itself by clearing the flag that opened it.
    WatermarkPicker(showWatermarkPicker.value, { showWatermarkPicker.value = false })
}

/** Copies a validated .cube LUT into the LUT store; returns the stored file name, or null. */
internal fun importLut(ctx: Context, uri: Uri): String? = try {
    // The name comes from the provider's display name first, then the text after the last '/' of
    // the last path segment (for example "a/b/film.cube" gives "film.cube"), then "lut.cube".
    val display = queryDisplayName(ctx, uri) ?: uri.lastPathSegment?.substringAfterLast('/') ?: "lut.cube"
    // The document is opened twice. This first stream is used up by parsing, and a null parse
    // result returns null before any file is created.
    val stream = ctx.contentResolver.openInputStream(uri) ?: return null
    val lut = stream.use { LutLoader.parse(it) } ?: return null
    val dir = LutStore.dir(ctx)
    // File(display).name keeps only the final name part, so directory parts in a display name are
    // dropped; a blank result falls back to "lut.cube".
    val out = uniqueLutFile(dir, File(display).name.ifBlank { "lut.cube" })
    // If the target's canonical parent is not the store directory, check throws and the outer
    // catch turns that into null.
    check(out.canonicalFile.parentFile == dir.canonicalFile)
    // A second stream is opened so the original bytes are copied, not a re-encoding of the parsed
    // LUT.
    ctx.contentResolver.openInputStream(uri)?.use { input ->
        // A copy that fails midway leaves no partial file to show up as a LUT.
        try {
            FileOutputStream(out).use { output -> input.copyTo(output) }
        } catch (e: Exception) {
            out.delete()
            throw e
        }
    }
    // Only the bare file name is returned, not its path.
    out.name
} catch (e: Exception) { null }

/** Resolves a content Uri's display name, or null. */
private fun queryDisplayName(ctx: Context, uri: Uri): String? = try {
    // A null projection asks for all columns, and only the first row is read.
    val cursor: Cursor = ctx.contentResolver.query(uri, null, null, null, null) ?: return null
    cursor.use {
        if (it.moveToFirst()) {
            val idx = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex returns -1 when the provider has no display-name column.
            if (idx >= 0) it.getString(idx) else null
        } else null
    }
} catch (e: Exception) { null }

/** Returns a file in [dir] that does not exist yet, adding _1, _2, … before the extension. */
private fun uniqueLutFile(dir: File, name: String): File {
    // For "film.cube", base is "film" and ext is "cube". A name with no dot, such as "film", keeps
    // all of it as base and gets the default extension "cube".
    val base = name.substringBeforeLast('.')
    val ext = name.substringAfterLast('.', "cube")
    var file = File(dir, "$base.$ext")
    var i = 1
    // The first free name wins: film.cube, then film_1.cube, film_2.cube and so on.
    while (file.exists()) {
        file = File(dir, "${base}_$i.$ext")
        i++
    }
    return file
}

/** Name of a language in that language, with the first letter capitalized. */
internal fun nativeName(tag: String): String {
    // The locale names itself. For example, "fr" gives "français", and the first letter is then
    // raised to "Français".
    val loc = Locale.forLanguageTag(tag)
    return loc.getDisplayName(loc).replaceFirstChar {
        // Title-casing uses the device's default locale, not the named language's locale.
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

internal fun openLink(ctx: Context, url: String) {
    // Any failure to start the view activity, such as no app handling the link, is swallowed and
    // nothing happens.
    try { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    catch (e: Exception) {}
}

@Composable
internal fun CapabilityRows(report: CapabilityReport) {
    // Widths of zero or less count as unknown and show the none string; otherwise width and height
    // are shown together.
    val rows = buildList<Pair<String, String>> {
        add(stringResource(R.string.capability_max_video) to if (report.maxVideoWidth > 0) "${report.maxVideoWidth}x${report.maxVideoHeight}" else stringResource(R.string.value_none))
        add(stringResource(R.string.capability_max_photo) to if (report.maxPhotoWidth > 0) "${report.maxPhotoWidth}x${report.maxPhotoHeight}" else stringResource(R.string.value_none))
        add(stringResource(R.string.capability_encode_4k30) to yesNo(report.fourK30Encode))
        add(stringResource(R.string.capability_encode_4k60) to yesNo(report.fourK60Encode))
        add(stringResource(R.string.capability_encode_4k120) to yesNo(report.fourK120Encode))
        add(stringResource(R.string.capability_hevc) to yesNo(report.hevcSupported))
        add(stringResource(R.string.capability_highspeed) to if (report.highSpeedProfiles.isEmpty()) stringResource(R.string.value_unsupported) else stringResource(R.string.value_supported))
        add(stringResource(R.string.capability_superres) to if (report.superResTargetWidth > 0) "${report.superResTargetWidth}x${report.superResTargetHeight} @${report.superResFps}FPS" else stringResource(R.string.value_none))
        add(stringResource(R.string.capability_stabilization) to if (report.stabilizationModes.isEmpty()) stringResource(R.string.value_none) else report.stabilizationModes.joinToString(" / "))
        // This row appears only when profiles exist, and it lists at most the first four,
        // separated by two spaces.
        if (report.highSpeedProfiles.isNotEmpty()) add(stringResource(R.string.capability_slow_motion) to report.highSpeedProfiles.take(4).joinToString("  "))
    }
    // A divider goes before every row except the first.
    rows.forEachIndexed { index, (k, v) -> if (index > 0) GroupDivider(); InfoRow(k, v) }
    // The notes block is added only when there are notes, under a divider, with each note in the
    // error colour.
    if (report.notes.isNotEmpty()) {
        GroupDivider()
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(
                stringResource(R.string.capability_notes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            report.notes.forEach { note ->
                Spacer(Modifier.height(4.dp))
                Text(
                    note,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Uses the same supported and unsupported strings as the high-speed row.
 */
@Composable private fun yesNo(v: Boolean) = if (v) stringResource(R.string.value_supported) else stringResource(R.string.value_unsupported)

@Composable
internal fun SectionSpacer() {
    Spacer(Modifier.height(24.dp))
}

@Composable
internal fun HintText(text: String) {
    Spacer(Modifier.height(10.dp))
    Text(
        text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun NoteText(text: String) {
    Spacer(Modifier.height(10.dp))
    Text(
        text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun LutRow(name: String, selected: Boolean, onClick: () -> Unit, onRemove: () -> Unit) {
    // Selection is shown three ways: a faint primary background, primary text and a check icon.
    // The whole row is the click target, with radio-button semantics.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else Color.Transparent)
            .clickable(role = Role.RadioButton, onClick = onClick)
            .padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            name,
            modifier = Modifier.weight(1f),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        if (selected) {
            Icon(
                PrivalioIcons.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            // This gap exists only when the check icon is shown.
            Spacer(Modifier.width(8.dp))
        }
        // The remove button takes its own taps and calls onRemove, separate from the row's
        // onClick.
        IconButton(onClick = onRemove) {
            Icon(PrivalioIcons.Close, contentDescription = null)
        }
    }
}

@Composable
internal fun AspectSegment(aspect: PhotoAspect, onSelect: (PhotoAspect) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Draws one equal-width pill per PhotoAspect entry, in declaration order. A pill is
        // highlighted when it equals aspect, and tapping any pill, including the selected one,
        // calls onSelect.
        PhotoAspect.entries.forEach { a ->
            val sel = a == aspect
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(CircleShape)
                    .background(
                        if (sel) MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)
                        else MaterialTheme.colorScheme.surface
                    )
                    .clickable(role = Role.RadioButton) { onSelect(a) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(a.labelRes),
                    color = if (sel) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Medium,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

@Composable
internal fun DangerButton(text: String, onClick: () -> Unit) {
    // A full-width 48 dp pill with error-coloured text and an error border at 60% opacity, used
    // for destructive actions.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.error.copy(alpha = 0.6f)),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}
