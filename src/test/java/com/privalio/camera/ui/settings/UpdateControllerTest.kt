/*
 * Runs UpdateController's check, download and install against a release description and a package
 * file, both served from a temporary folder by LocalFileServer, while UpdateDialog renders the
 * controller's state. serveRelease writes a releases/latest JSON giving a version, notes and one
 * asset whose URL and size point back at the same server. It then sets privalio.update.endpoint to
 * that JSON. Tests drive the controller and wait on its state: Available, Downloading and Ready
 * for a newer version, Latest for the same version, and Failed once the server is gone.
 */
package com.privalio.camera.ui.settings

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.R
import com.privalio.camera.stubs.LocalFileServer
import com.privalio.camera.ui.theme.PrivalioTheme
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The update check against a releases endpoint on this machine; the app's version is 1.0.0. */
@RunWith(RobolectricTestRunner::class)
class UpdateControllerTest {
    @get:Rule val compose = ComposeTestKit.rule()
    @get:Rule val folder = TemporaryFolder()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val controller = UpdateController(activity, activity.lifecycleScope)

    @After
    fun tearDown() {
        LocalFileServer.stop()
        System.clearProperty("privalio.update.endpoint")
    }

    /** Serves a release of [version] with its package and points the app at it. */
    private fun serveRelease(version: String) {
        // This length becomes the asset's size field, and the download is later checked against
        // these 300,000 bytes.
        val apk = folder.newFile("privalio-$version.apk").apply { writeBytes(ByteArray(300_000)) }
        val base = LocalFileServer.start(folder.root)
        // The JSON sits at releases/latest under the served root. base is joined straight to file
        // names, so it must end in a slash for these URLs to resolve.
        File(folder.newFolder("releases"), "latest").writeText(
            """{"tag_name":"v$version","body":"Sharper moon","assets":[{"name":"${apk.name}",""" +
                """"browser_download_url":"$base${apk.name}","size":${apk.length()}}]}""",
        )
        System.setProperty("privalio.update.endpoint", base + "releases/latest")
        activity.setContent {
            PrivalioTheme { UpdateDialog(controller.state, controller::download, controller::install, controller::dismiss) }
        }
    }

    /**
     * Waits for the condition, then lets Compose settle so the dialog shows that state before any
     * texts are read.
     */
    private fun settle(condition: () -> Boolean) {
        ComposeTestKit.until(condition)
        ComposeTestKit.idle()
    }

    @Test
    fun newerReleaseDownloadsAndInstalls() {
        // Newer than the app's 1.0.0 in the minor part, 10 against 0.
        serveRelease("1.10.0")
        // Even with silent = true, an available update appears in the dialog.
        controller.check(silent = true)
        settle { controller.state is UpdateUiState.Available }
        assertTrue(ComposeTestKit.texts().toString(), ComposeTestKit.texts().containsAll(listOf("1.10.0", "Sharper moon")))

        val percents = CopyOnWriteArrayList<Int>()
        // The global write observer runs on each snapshot write during the download and records
        // the progress of every Downloading state it sees.
        val writes = Snapshot.registerGlobalWriteObserver { (controller.state as? UpdateUiState.Downloading)?.let { percents += it.progress } }
        ComposeTestKit.click(activity.getString(R.string.download_update))
        settle { controller.state is UpdateUiState.Ready }
        writes.dispose()
        // The highest recorded progress must be 100, so a full download was reported.
        assertEquals(100, percents.max())

        val file = (controller.state as UpdateUiState.Ready).file
        assertEquals(300_000L, file.length())
        // Grants the right to request package installs in Robolectric's package manager before the
        // install click.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        ComposeTestKit.click(activity.getString(R.string.install_update))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The package is shared through the app's FileProvider authority, so the VIEW intent
        // carries a content Uri for the downloaded file.
        assertEquals(FileProvider.getUriForFile(activity, "com.privalio.camera.fileprovider", file), intent.data)
    }

    @Test
    fun sameVersionIsLatest() {
        serveRelease("1.0.0")
        controller.check()
        // Latest and Failed are single instances, compared with ==.
        settle { controller.state == UpdateUiState.Latest.INSTANCE }
        assertEquals(activity.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreachableEndpointFailsWithoutDialog() {
        serveRelease("2.0.0")
        // Stopping the server after writing the release leaves the endpoint set but unreachable.
        LocalFileServer.stop()
        controller.check(silent = true)
        settle { controller.state == UpdateUiState.Failed.INSTANCE }
        // A silent check that fails shows no dialog texts and no toast.
        assertEquals(emptyList<String>(), ComposeTestKit.texts())
        assertNull(ShadowToast.getLatestToast())
    }
}
