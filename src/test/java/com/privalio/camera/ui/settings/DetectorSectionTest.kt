/*
 * Drives DetectorSection on a live CameraXEngine, with model files served by LocalFileServer from
 * a temporary folder. Each test sets up one case: a served file of the expected size, a file one
 * byte short, a model already on disk, or a document picked for import. It then clicks through the
 * section and checks the file DetectorStore keeps for the model, the texts on screen and the
 * engine's download counters. The privalio.models.base property points the app at the local
 * server, and tearDown clears it and stops the server so no later test sees them.
 */
package com.privalio.camera.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraXEngine
import com.privalio.camera.camera.detect.DetectorStore
import com.privalio.camera.stubs.LocalFileServer
import com.privalio.camera.ui.theme.PrivalioTheme
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings' detector section on the engine, downloading from a model server on this machine.
 * Its first row is EfficientDet-Lite2; TFLite's native runtime does not load here, so using a
 * model fails and only the files and rows change.
 */
@RunWith(RobolectricTestRunner::class)
class DetectorSectionTest {
    @get:Rule val compose = ComposeTestKit.rule()
    @get:Rule val folder = TemporaryFolder()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val engine = CameraXEngine(activity, activity)
    /**
     * The path where DetectorStore keeps the EfficientDet-Lite2 model; tests check this file
     * directly, not only the section's texts.
     */
    private val modelFile = DetectorStore.INSTANCE.fileOf(activity, "efficientdet_lite2")
    /**
     * The size a download must match; refusesWrongSize serves one byte fewer and expects the file
     * to be refused.
     */
    private val modelBytes = 7_515_971

    @After
    fun tearDown() {
        engine.release()
        LocalFileServer.stop()
        System.clearProperty("privalio.models.base")
    }

    private fun show() = activity.setContent {
        PrivalioTheme { Column(Modifier.verticalScroll(rememberScrollState())) { DetectorSection(engine) } }
    }

    /** A file with the TFLite identifier at offset 4. */
    private fun tflite(size: Int) = ByteArray(size).also { "TFL3".toByteArray().copyInto(it, 4) }

    private fun serveModel(size: Int) {
        // Written at the folder root, which is the directory LocalFileServer serves.
        File(folder.root, "efficientdet_lite2.tflite").writeBytes(tflite(size))
        // start returns the server's base address, which becomes the models base; it is set before
        // the section is shown.
        System.setProperty("privalio.models.base", LocalFileServer.start(folder.root))
        show()
    }

    private fun text(id: Int) = activity.getString(id)

    private fun waitForText(text: String) = ComposeTestKit.until { text in ComposeTestKit.texts() }

    /**
     * Takes the first node showing the download label. Compose marks a disabled control with
     * SemanticsProperties.Disabled, so when that property is absent the button can be clicked.
     */
    private fun firstDownloadEnabled() = ComposeTestKit.nodes()
        .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text(R.string.detector_download) } }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun downloadsServedModel() {
        serveModel(modelBytes)
        ComposeTestKit.click(text(R.string.detector_download))
        // The delete label appears once the model is on disk, so the test waits for it as the end
        // of the download.
        waitForText(text(R.string.detector_model_delete))
        assertTrue(modelFile.isFile)
        val state = engine.state.value
        // Both counters must equal the served size, 7,515,971, which means progress reached the
        // full total.
        assertEquals(listOf(modelBytes.toLong(), modelBytes.toLong()), listOf(state.detectorDownloadedBytes, state.detectorTotalBytes))
    }

    @Test
    fun refusesWrongSize() {
        serveModel(modelBytes - 1)
        ComposeTestKit.click(text(R.string.detector_download))
        waitForText(text(R.string.detector_download_failed))
        // A wrong size leaves no file behind, and the first download button is enabled again for
        // another try.
        assertFalse(modelFile.exists())
        assertTrue(firstDownloadEnabled())
    }

    @Test
    fun deleteRemovesModel() {
        // A model already on disk is enough for the section to offer delete, with no server
        // running.
        modelFile.writeBytes(tflite(200_000))
        show()
        ComposeTestKit.click(text(R.string.detector_model_delete))
        assertFalse(modelFile.exists())
        assertFalse(text(R.string.detector_model_delete) in ComposeTestKit.texts())
    }

    @Test
    fun importedFileBecomesCustomModel() {
        val picked = folder.newFile("mine.tflite").apply { writeBytes(tflite(150_000)) }
        show()
        ComposeTestKit.click(text(R.string.detector_import))
        // The import button launches a document picker; the test answers it with the picked file's
        // Uri as an OK result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitForText(text(R.string.detector_import_done))
        assertTrue("custom" in DetectorStore.INSTANCE.downloaded(activity))
        // The custom model now has a row of its own under this label.
        assertTrue("自定义模型（.tflite）" in ComposeTestKit.texts())
    }
}
