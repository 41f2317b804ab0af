/*
 * Exercises SettingsSheet on real CameraXEngine instances under Robolectric, with
 * SettingsRepository as the store they share. Before each test the repository is reset and its
 * timer set to 3 seconds. show() waits until an engine's state carries that timer, which marks the
 * end of its background restore, and only then sets the content. Tests click rows by their string
 * resources and check three places: the engine's state, the stored settings read through stored(),
 * and the texts on screen. Every engine made in a test, including a restarted one, is collected so
 * tearDown can release it, and the debug log is switched off afterwards.
 */
package com.privalio.camera.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.CameraXEngine
import com.privalio.camera.camera.core.CapabilityProbe
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.core.SuperMoonMode
import com.privalio.camera.camera.core.WatermarkMode
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.LocaleManager
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.lut.LutStore
import com.privalio.camera.media.watermark.WatermarkRegistry
import com.privalio.camera.ui.theme.PrivalioTheme
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings sheet on the engine, each row clicked as a person would. */
@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    @get:Rule val compose = ComposeTestKit.rule()
    /**
     * A var because the language test builds a fresh activity after changing qualifiers; later
     * show() calls set their content on that one.
     */
    private var activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // The stored timer tells when an engine has restored the settings (it does so in the background).
    private val repo = SettingsRepository(activity).apply { runBlocking { resetAll(); setTimerSeconds(3) } }
    private val engines = mutableListOf<CameraXEngine>()
    /**
     * engine() appends to engines, so engines must be declared and initialised above this field,
     * or the call would hit a null list.
     */
    private val engine = engine()

    @After
    fun tearDown() {
        engines.forEach(CameraXEngine::release)
        DebugLog.setEnabled(false)
    }

    private fun engine() = CameraXEngine(activity, activity).also { engines += it }

    private fun show() {
        // Waiting first means the sheet is shown and clicked on the restored settings.
        ComposeTestKit.until { engine.state.value.timerSeconds == 3 }
        // probe(1) passes CameraCharacteristics.LENS_FACING_BACK, whose value is 1.
        activity.setContent { PrivalioTheme { SettingsSheet(true, engine, CapabilityProbe(activity).probe(1), {}, {}) } }
        ComposeTestKit.idle()
    }

    private fun click(id: Int) = ComposeTestKit.click(activity.getString(id))

    /**
     * Blocks the test thread for the first value of the repository's settings flow.
     */
    private fun stored() = runBlocking { repo.settings.first() }

    /**
     * Ten values in a fixed order, compared as one list against expected.
     */
    private fun CameraUiState.choices() = listOf(stabilizationEnabled, horizonEnabled, superResEnabled, autoCompositionEnabled,
        mirrorSelfie, shutterSoundEnabled, superMoonMode, photoAspect, watermarkMode, filterIntensity)

    @Test
    fun eachToggleChangesTheEngineAndSurvivesARestart() {
        show()
        // Each click changes one setting once. The expected list below holds the results:
        // stabilization and shutter sound go off, the other four switches go on, super moon
        // becomes OFF, the aspect 16:9 and the watermark embedded.
        listOf(R.string.settings_stabilization, R.string.settings_horizon, R.string.settings_superres, R.string.settings_autocomposition,
            R.string.settings_mirror, R.string.settings_shutter_sound, R.string.settings_super_moon, R.string.aspect_16_9,
            R.string.watermark_embedded).forEach(::click)
        // The first node with a SetProgress action is the filter-intensity slider; 0.5 is set
        // through that semantics action rather than by dragging.
        ComposeTestKit.nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!(0.5f)
        val expected = listOf(false, true, true, true, true, false, SuperMoonMode.OFF, PhotoAspect.RATIO_16_9, WatermarkMode.EMBEDDED, 0.5f)
        assertEquals(expected, engine.state.value.choices())

        // Intensity is the last change made, and the test takes its being stored as the sign that
        // saving is done before it starts a new engine.
        ComposeTestKit.until { stored().filterIntensity == 0.5f }
        val restarted = engine()
        // The restarted engine must get all ten values back from the store alone.
        ComposeTestKit.until { restarted.state.value.choices() == expected }
    }

    @Test
    fun aLanguageChosenInTheSheetTitlesTheRecreatedSheetInIt() {
        show()
        ComposeTestKit.click("Français")
        // LocaleManager stores the choice as the tag "fr".
        assertEquals("fr", LocaleManager.storedTag(activity))
        // The system hands the app the locales it asked for and recreates the activity.
        RuntimeEnvironment.setQualifiers(AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // A fresh activity plays the recreated one, and show() then renders the sheet with French
        // resources, whose settings title is "Réglages".
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        show()
        assertTrue("Réglages" in ComposeTestKit.texts())
    }

    @Test
    fun anImportedCubeBecomesTheCustomLutAndRemovingItClearsIt() {
        val cube = File(activity.cacheDir, "warm.cube")
        // Writes a cube of size 2 with 8 entries, where line i holds bit 0, bit 1 and bit 2 of i.
        // For example, i = 6 gives "0 1 1", and the lines run from "0 0 0" to "1 1 1".
        cube.writeText("LUT_3D_SIZE 2\n" + (0 until 8).joinToString("\n") { "${it and 1} ${it shr 1 and 1} ${it shr 2}" })
        show()
        click(R.string.lut_import)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cube)))
        // The preset is set on the main thread after the stored path is written.
        ComposeTestKit.until { stored().lutPath == "warm.cube" && engine.state.value.preset == FilterPreset.CUSTOM_LUT && "warm.cube" in ComposeTestKit.texts() }
        // LutStore also holds the imported name and a parsed table in memory.
        assertEquals("warm.cube", LutStore.path)
        assertNotNull(LutStore.cached)

        val row = ComposeTestKit.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "warm.cube" } }
        // The first child of the row that has a click action removes the LUT; removing it must
        // store an empty path.
        row.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        ComposeTestKit.until { stored().lutPath == "" }
        assertNull(LutStore.path)
        // With no custom LUT left, the "none" label shows again.
        assertTrue(activity.getString(R.string.lut_none) in ComposeTestKit.texts())
    }

    @Test
    fun theDebugLogCopiesWhatWasLoggedAndClearEmptiesIt() {
        show()
        // Opens the debug group so its copy and clear buttons are on screen.
        click(R.string.settings_debug)
        DebugLog.log("Test", "moon found")
        click(R.string.debug_copy_log)
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds exactly the log snapshot, including the line just logged in the
        // "[tag] message" form.
        assertEquals(DebugLog.snapshot(), clip)
        assertTrue("[Test] moon found" in clip)
        click(R.string.debug_clear_log)
        assertEquals("", DebugLog.snapshot())
        // The earlier click on the debug row must also have been stored as debug enabled.
        ComposeTestKit.until { stored().debugEnabled }
    }

    @Test
    fun resetRestoresTheDefaultsAfterTheConfirm() {
        show()
        click(R.string.settings_horizon)
        click(R.string.watermark_off)
        engine.setPreset(FilterPreset.FILM_BW)
        click(R.string.settings_reset)
        // Before the confirm, nothing is reset: horizon still holds its clicked value.
        assertEquals(true, engine.state.value.horizonEnabled)
        click(R.string.action_reset)
        ComposeTestKit.until { activity.getString(R.string.settings_reset_done) in ComposeTestKit.texts() }
        // After the confirm, horizon, watermark and preset go back to their defaults in the
        // engine.
        assertEquals(listOf(false, WatermarkMode.FRAME, FilterPreset.DREAM),
            engine.state.value.let { listOf(it.horizonEnabled, it.watermarkMode, it.preset) })
        // The store keeps the enums by name, so the same defaults read as "FRAME" and "DREAM".
        assertEquals(listOf(false, "FRAME", "DREAM"), stored().let { listOf(it.horizonEnabled, it.watermarkMode, it.presetKey) })
    }

    @Test
    fun theWatermarkChosenInThePickerIsKeptForThePhotoProcessor() {
        show()
        click(R.string.watermark_picker_title)
        // The first catalog group must contain the item with this id, and the picker shows its
        // display name.
        val border = WatermarkRegistry.catalog(activity)[0].items.first { it.id == "leica_border" }
        ComposeTestKit.click(border.displayName)
        // PhotoProcessor.renderWatermark renders the spec of this id.
        assertEquals("leica_border", WatermarkRegistry.currentId(activity))
    }
}
