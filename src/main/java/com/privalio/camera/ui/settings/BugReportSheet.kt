/*
 * Shows a dialog that gathers a short device summary and the recent logcat output of the current
 * process, then lets the user copy both as one plain-text report or open an issue page or profile
 * page in a browser. BugReportSheet builds the device summary once per showing and loads the log
 * off the main thread. It renders both through LogBlock. The copy button joins them with
 * buildReport. Both link buttons go through openUrl, which shows the address in a toast when no
 * activity can open it.
 */
package com.privalio.camera.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.privalio.camera.R
import com.privalio.camera.ui.common.PrivalioButton
import com.privalio.camera.ui.common.PrivalioButtonStyle
import com.privalio.camera.ui.common.PrivalioIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Dialog showing device info and this app's logcat, with copy and issue-report actions. */
@Composable
fun BugReportSheet(visible: Boolean, onDismiss: () -> Unit) {
    // Returning early when hidden drops the remembered device info, log state and copied flag from
    // composition. Each reopen therefore rebuilds the info, rereads the log and resets the copy
    // button label.
    if (!visible) return
    val context = LocalContext.current
    // remember has no keys, so the summary is computed once per showing of the dialog rather than
    // on every recomposition.
    val deviceInfo = remember { buildDeviceInfo(context) }
    // The log starts as the placeholder "loading" and is replaced once; the Unit key means the
    // producer runs once per showing. readLogcat blocks on a child process, so it runs on the IO
    // dispatcher to keep the main thread free.
    val logcat by produceState("loading", Unit) {
        value = withContext(Dispatchers.IO) { readLogcat() }
    }
    // Set only to true by the copy button, so the label reads "copied" until the dialog is hidden.
    var copied by remember { mutableStateOf(false) }

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(22.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.size(36.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.16f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(PrivalioIcons.Feedback, null, modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.colorScheme.primary)
                    }
                    Spacer(Modifier.width(14.dp))
                    Text(stringResource(R.string.bug_feedback),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge)
                    TextButton(onClick = onDismiss) {
                        Text("×")
                    }
                }
                Spacer(Modifier.height(12.dp))
                Text(stringResource(R.string.bug_feedback_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(16.dp))
                BlockLabel(stringResource(R.string.device_info))
                Spacer(Modifier.height(8.dp))
                LogBlock(deviceInfo)
                Spacer(Modifier.height(16.dp))
                BlockLabel(stringResource(R.string.app_log))
                Spacer(Modifier.height(8.dp))
                // Capping the height at 200dp keeps a log of up to 400 lines from pushing the
                // buttons out of the dialog. LogBlock's inner scroll lets the user read the rest.
                LogBlock(logcat, modifier = Modifier.heightIn(max = 200.dp))
                Spacer(Modifier.height(18.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    PrivalioButton(
                        text = stringResource(
                            if (copied) R.string.copied else R.string.copy_log),
                        onClick = {
                            val clip = ClipData.newPlainText("PrivalioCameraLog",
                                buildReport(deviceInfo, logcat))
                            context.getSystemService(ClipboardManager::class.java)
                                ?.setPrimaryClip(clip)
                            copied = true
                            Toast.makeText(context, context.getString(R.string.copied),
                                Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.weight(1f),
                        style = PrivalioButtonStyle.Solid,
                    )
                    PrivalioButton(
                        text = stringResource(R.string.report_issue),
                        onClick = { openIssuePage(context) },
                        modifier = Modifier.weight(1f),
                        style = PrivalioButtonStyle.Outline,
                    )
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(R.string.author),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.width(10.dp))
                    Text("ExampleDev",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium)
                    // The weighted spacer takes the leftover width, which pushes the link button
                    // to the right edge of the row.
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = { openProfilePage(context) }) {
                        Text("GitHub")
                    }
                }
            }
        }
    }
}

@Composable
private fun BlockLabel(text: String) {
    Text(text, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
}

@Composable
private fun LogBlock(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so a height cap bounds the whole padded box and the
    // inner Text scrolls within it.
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Text(text,
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * appendLine ends every line with a newline, so the result ends in one. buildReport adds another,
 * leaving a blank line before the logcat header.
 */
private fun buildDeviceInfo(context: Context): String = buildString {
    appendLine("App: ${context.getString(R.string.app_name)}")
    appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
    appendLine("Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
    appendLine("Build: ${Build.DISPLAY}")
}

/**
 * For example, a device summary ending in "Build: X\n" yields the banner line, the four summary
 * lines, an empty line, then "--- logcat (this app) ---" followed directly by the raw log text.
 */
private fun buildReport(deviceInfo: String, logcat: String): String =
    "=== PrivalioCamera Bug Report ===\n" +
        "$deviceInfo\n" +
        "--- logcat (this app) ---\n" +
        logcat

/**
 * ACTION_VIEW with no handling app throws. Catching Exception turns that into a long toast showing
 * the raw address, so the user can still open it by hand.
 */
private fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        Toast.makeText(context, url, Toast.LENGTH_LONG).show()
    }
}

private fun openIssuePage(context: Context) {
    val url = "https://github.com/ExampleDev/privalio-camera/issues/new"
    openUrl(context, url)
}

private fun openProfilePage(context: Context) {
    openUrl(context, "https://github.com/ExampleDev")
}

/** Reads recent logcat lines emitted by this app only (filtered by pid). */
private fun readLogcat(lines: Int = 400): String {
    // Any failure to start or read the process becomes a message string, so the dialog shows the
    // error in place of the log instead of throwing.
    return try {
        val pid = android.os.Process.myPid()
        // -d dumps the buffer and exits instead of streaming, which lets the read below finish. -t
        // keeps only the last lines entries, and --pid restricts output to this process. Merging
        // stderr makes logcat's own error messages appear as log text.
        val proc = ProcessBuilder("logcat", "-d", "-t", lines.toString(), "--pid=$pid")
            .redirectErrorStream(true)
            .start()
        // readText blocks until logcat closes its output, so destroy afterwards only releases the
        // finished process.
        val text = proc.inputStream.bufferedReader().readText()
        proc.destroy()
        // Empty or whitespace-only output is replaced with a short notice so the block is never
        // blank.
        text.ifBlank { "no log entries" }
    } catch (e: Exception) {
        "logcat unavailable: ${e.message}"
    }
}
