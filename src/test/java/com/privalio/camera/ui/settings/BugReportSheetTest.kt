/*
 * Checks, under Robolectric, the bug report as it is reached from the settings sheet. A
 * CapabilityProbe report for the back lens feeds SettingsSheet, whose bug-feedback row raises a
 * remembered flag that shows BugReportSheet. The test reads the dialog's device-info text, copies
 * the report with the dialog's own copy button, and checks both the clipboard and the toast. Last,
 * it opens the issue page and checks the VIEW intent that was started. The engine built for the
 * test is released after it.
 */
package com.privalio.camera.ui.settings

import android.content.ClipboardManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraXEngine
import com.privalio.camera.camera.core.CapabilityProbe
import com.privalio.camera.ui.theme.PrivalioTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BugReportSheetTest {
    @get:Rule val compose = ComposeTestKit.rule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val engine = CameraXEngine(activity, activity)

    @After
    fun tearDown() = engine.release()

    @Test
    fun reportFromSettingsIsCopiedAndIssuePageOpens() {
        // The settings sheet and the bug report as the app joins them.
        val report = CapabilityProbe(activity).probe(CameraCharacteristics.LENS_FACING_BACK)
        activity.setContent {
            PrivalioTheme {
                var showBugReport by remember { mutableStateOf(false) }
                // The fourth argument raises the flag, and the bug-feedback click below depends on
                // it to bring up BugReportSheet.
                SettingsSheet(true, engine, report, { showBugReport = true }, {})
                BugReportSheet(visible = showBugReport, onDismiss = { showBugReport = false })
            }
        }
        ComposeTestKit.idle()
        ComposeTestKit.click(activity.getString(R.string.bug_feedback))
        // single throws unless exactly one shown text starts with "App: ", so the device-info
        // block must appear once and only once.
        val info = ComposeTestKit.texts().single { it.startsWith("App: ") }
        assertTrue(info, info.contains(activity.getString(R.string.app_name)) && info.contains("Device: ${Build.MANUFACTURER} ${Build.MODEL}"))

        // The settings' debug group has a "Copy log" of its own; the dialog's button comes last.
        ComposeTestKit.nodes().last { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.copy_log) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric's clipboard keeps what the dialog put there, so item 0 is the copied report.
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The report must begin with its header line, followed directly by the same info text the
        // dialog shows.
        assertTrue(clip, clip.startsWith("=== PrivalioCamera Bug Report ===\n$info"))
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast())

        ComposeTestKit.click(activity.getString(R.string.report_issue))
        // nextStartedActivity takes the intent the click started off Robolectric's queue.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://github.com/ExampleDev/privalio-camera/issues/new"), intent.data)
    }
}
