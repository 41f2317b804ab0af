/*
 * Drives the camera screen of MainActivity under Robolectric. It checks what the controls do
 * through texts, semantics bounds, drawn pixels and the MediaStore entries they save. Before each
 * test, TestDevice is installed and serves from a temporary folder, settings are reset and camera
 * and audio permissions are granted. Then start waits for the screen to become usable. touch sends
 * raw MotionEvents at a control's centre, found by its label. shot draws the Compose root view
 * into a bitmap so colour checks can read it. tearDown closes the activity before serving stops.
 */
package com.privalio.camera.ui.camera

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.ComposeTestKit.texts
import com.privalio.camera.MainActivity
import com.privalio.camera.R
import com.privalio.camera.TestDevice
import com.privalio.camera.camera.core.CapabilityProbe
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.media.MediaRepository
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The camera screen's controls, driven through the app's activity with the stand-in camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraControlsTest {
    /**
     * JUnit reads rules from public fields or getters, so the annotation targets the Kotlin
     * property's getter.
     */
    @get:Rule val compose = ComposeTestKit.rule()
    @get:Rule val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        TestDevice.install(app)
        TestDevice.serve(folder.root)
        // Resetting before launch keeps a preset, aspect or spec chosen by an earlier test from
        // carrying over through stored settings.
        runBlocking { SettingsRepository(app).resetAll() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        start()
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both conditions must hold: the starting text is gone and the timer chip is shown. Only
        // then are the controls on screen for a test to touch.
        ComposeTestKit.until { text(R.string.camera_starting) !in texts() && text(R.string.timer_off) in texts() }
    }

    @After
    fun tearDown() {
        activity.close()
        TestDevice.stopServing()
    }

    private fun text(id: Int) = app.getString(id)

    private fun root(): ViewRootForTest {
        // Searches depth-first from the decor view for the first view that is a ViewRootForTest.
        // That is the Compose root whose semantics and view the helpers use.
        fun find(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.get().window.decorView)!!
    }

    /** The bounds of the control showing or described as [label] (the shutter is "Photo", the record button "Video"). */
    private fun bounds(label: String) = root().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).last {
        // Uses merged nodes, so a button's text and description sit on one node. The label must
        // equal the description or one of the node's texts exactly, and last() takes the final
        // such node.
        label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
    }.boundsInRoot

    /** Puts a finger on [description], slides it [dx] to the right, runs [whileHeld] and lifts it. */
    private fun touch(description: String, dx: Float = 0f, whileHeld: () -> Unit = {}) {
        val at = bounds(description).center
        val time = SystemClock.uptimeMillis()
        // Events are spaced 10 ms apart. At step n the x is the centre + dx·n/4, so four moves
        // reach the full dx and the up at step 4 lands there too.
        fun send(action: Int, step: Int) =
            MotionEvent.obtain(time, time + step * 10L, action, at.x + dx * step / 4, at.y, 0).also { root().view.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, 0)
        if (dx != 0f) for (step in 1..4) send(MotionEvent.ACTION_MOVE, step)
        ComposeTestKit.idle(16)
        // whileHeld runs after the moves and before the up, so it reads the UI while the finger is
        // still down.
        whileHeld()
        send(MotionEvent.ACTION_UP, 4)
        ComposeTestKit.idle()
    }

    /**
     * Draws the root view into an ARGB bitmap of its own size, so pixel checks see what was
     * rendered, not only the semantics.
     */
    private fun shot(): Bitmap = root().view.let { view -> Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) } }

    /** Nine pixels across the gallery button, as drawn. */
    private fun galleryPixels(): List<Int> {
        val shot = shot()
        val r = bounds(text(R.string.gallery_title))
        // Samples at quarter points: index i takes column (1 + i % 3)/4 and row (1 + i / 3)/4 of
        // the bounds. For example, i = 4 is the centre.
        return List(9) { shot.getPixel((r.left + r.width * (1 + it % 3) / 4).toInt(), (r.top + r.height * (1 + it / 3) / 4).toInt()) }
    }

    /** Whether the chip showing [label] has its text in the theme's red, as the chosen spec has (the others are grey). */
    private fun marked(label: String): Boolean {
        val shot = shot()
        val r = bounds(label)
        // A pixel counts as red when its red exceeds both green and blue by more than 128. Grey
        // text has near-equal channels and never passes.
        return (r.left.toInt() until r.right.toInt()).any { x ->
            (r.top.toInt() until r.bottom.toInt()).any { y -> shot.getPixel(x, y).let { Color.red(it) - maxOf(Color.green(it), Color.blue(it)) > 128 } }
        }
    }

    /**
     * Reads the 10 most recent entries from offset 0. The tests here expect at most one.
     */
    private fun saved() = MediaRepository(app).recent(10, 0)

    /** Presses the shutter and decodes the photo it saves. */
    private fun shoot(): Bitmap {
        touch(text(R.string.mode_photo))
        ComposeTestKit.until { text(R.string.message_photo_saved) in texts() }
        // single() fails unless the shutter saved exactly one entry.
        return app.contentResolver.openInputStream(saved().single().uri)!!.use(BitmapFactory::decodeStream)
    }

    @Test
    fun shutterTakesAPhotoThatTheGalleryButtonShows() {
        // Taken before shooting, so the wait below can see the thumbnail change.
        val empty = galleryPixels()
        touch(text(R.string.mode_photo))
        ComposeTestKit.until { text(R.string.message_photo_saved) in texts() }
        assertEquals(1, saved().size)
        ComposeTestKit.until { galleryPixels() != empty }
    }

    @Test
    fun livePhotoIsOneJpegWithItsClipAtTheOffsetItsXmpNames() {
        // With live photo on, the shutter saves a JPEG with a clip appended, announced by its own
        // message.
        ComposeTestKit.click(text(R.string.live_photo))
        touch(text(R.string.mode_photo))
        ComposeTestKit.until { text(R.string.live_photo_saved) in texts() }

        val bytes = app.contentResolver.openInputStream(saved().single().uri)!!.use { it.readBytes() }
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        val offset = Regex("MicroVideoOffset=\"(\\d+)\"").find(String(bytes, Charsets.ISO_8859_1))!!.groupValues[1].toInt()
        // An MP4 file begins with a four-byte box size followed by ftyp. So the bytes 4 past the
        // clip's start must read ftyp.
        assertEquals("ftyp", String(bytes, bytes.size - offset + 4, 4, Charsets.ISO_8859_1))
    }

    @Test
    fun filterChosenInTheStripRenamesTheLeicaBadge() {
        ComposeTestKit.click(text(R.string.filter_strip_expand))
        ComposeTestKit.click(text(R.string.filter_leica_group))
        ComposeTestKit.click(text(FilterPreset.LEICA_CLASSIC.labelRes))

        // The badge and the strip's header both name the preset; the cells are gone.
        assertEquals(texts().toString(), 2, texts().count { it == text(FilterPreset.LEICA_CLASSIC.labelRes) })
        // DREAM, the default preset, is a cell name here, so its absence confirms the strip has
        // collapsed.
        assertFalse(text(FilterPreset.DREAM.labelRes) in texts())
    }

    @Test
    fun leicaPresetSavesThePhotoInsideItsFrameWithTheExifLine() {
        // The watermark mode is FRAME by default.
        ComposeTestKit.click(text(R.string.filter_strip_expand))
        ComposeTestKit.click(text(R.string.filter_leica_group))
        ComposeTestKit.click(text(FilterPreset.LEICA_CLASSIC.labelRes))
        val photo = shoot()

        // The camera's JPEG is 1200x1600; the frame adds its margins and its text band below.
        assertTrue("${photo.width}x${photo.height}", photo.width > 1200 && photo.height > 1600)
        // The corner pixel serves as the frame's colour. A tolerance of 24 per channel absorbs
        // JPEG noise.
        val frame = photo.getPixel(0, 0)
        fun isFrame(x: Int, y: Int) = photo.getPixel(x, y).let { p ->
            listOf(Color::red, Color::green, Color::blue).all { abs(it(p) - it(frame)) < 24 }
        }
        // Every pixel of the top and bottom rows, and below of the left and right columns, must be
        // frame coloured, so the photo lies fully inside.
        assertTrue((0 until photo.width).all { isFrame(it, 0) && isFrame(it, photo.height - 1) })
        assertTrue((0 until photo.height).all { isFrame(0, it) && isFrame(photo.width - 1, it) })
        // The photo ends at the last row whose middle is not the frame's; the text band is below it.
        val photoBottom = (0 until photo.height).last { !isFrame(photo.width / 2, it) }
        // Some pixel below the photo's last row differs from the frame, which shows the EXIF line
        // was drawn in the band.
        assertTrue((photoBottom + 1 until photo.height).any { y -> (0 until photo.width).any { x -> !isFrame(x, y) } })
    }

    @Test
    fun squareAspectSavesASquareFilteredPhoto() {
        // The top bar's aspect control steps Full, 4:3, 16:9, 1:1; the preset stays the default filter.
        repeat(3) { ComposeTestKit.click(text(R.string.settings_photo_aspect)) }
        // Three clicks from Full reach 1:1.
        assertTrue(texts().toString(), text(R.string.aspect_1_1) in texts())
        val photo = shoot()

        // Equal width and height shows that the chosen aspect reached the saved JPEG.
        assertEquals(photo.width, photo.height)
    }

    @Test
    fun videoRecordsPausesResumesAndStops() {
        // The first click switches to video mode. touch then presses the record button, which is
        // also labelled Video.
        ComposeTestKit.click(text(R.string.mode_video))
        touch(text(R.string.mode_video))
        ComposeTestKit.until { text(R.string.video_pause) in texts() }
        ComposeTestKit.click(text(R.string.video_pause))
        ComposeTestKit.until { text(R.string.video_resume) in texts() }
        ComposeTestKit.click(text(R.string.video_resume))
        ComposeTestKit.until { text(R.string.video_pause) in texts() }
        // A second press on the record button stops recording.
        touch(text(R.string.mode_video))

        ComposeTestKit.until { text(R.string.message_video_saved) in texts() }
        // The pause control must be gone after the save, showing recording has ended.
        assertFalse(text(R.string.video_pause) in texts())
        assertTrue(saved().single().isVideo)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone wide enough for the whole bar
    fun videoSpecChosenInTheBarIsMarkedAndKeptAfterARestart() {
        // The expected chips come from CapabilityProbe for the back lens. The bar must show every
        // shortLabel, in the same order.
        val specs = CapabilityProbe(app).probe(CameraCharacteristics.LENS_FACING_BACK).proSpecs
        ComposeTestKit.click(text(R.string.mode_video))
        assertEquals(specs.map(::shortLabel), texts().filter { label -> specs.any { shortLabel(it) == label } })
        // Choosing specs[1] makes the choice differ from specs[0], which must be unmarked after
        // the click.
        val chosen = shortLabel(specs[1])
        assertFalse(marked(chosen))

        ComposeTestKit.click(chosen)
        assertTrue(marked(chosen))
        assertFalse(marked(shortLabel(specs[0])))
        // Waits until the label is stored in the repository before closing. The restart can only
        // mark what was saved.
        ComposeTestKit.until { runBlocking { SettingsRepository(app).settings.first().selectedSpecLabel } == specs[1].label }
        activity.close()
        start()
        ComposeTestKit.click(text(R.string.mode_video))
        ComposeTestKit.until { marked(chosen) }
    }

    @Test
    fun timerCountdownIsCancelledByATap() {
        ComposeTestKit.click(text(R.string.timer_off))
        // One click steps the timer from off to 3s.
        assertTrue(texts().toString(), "3s" in texts())
        touch(text(R.string.mode_photo))
        // The countdown is shown, so the shutter did not fire at once.
        assertTrue(texts().toString(), text(R.string.countdown_cancel) in texts())

        ComposeTestKit.tap(text(R.string.countdown_cancel))
        // Idles 4 s, past a 3 s countdown. A photo would be saved by then had the tap not
        // cancelled it.
        ComposeTestKit.idle(4000)
        assertFalse(text(R.string.countdown_cancel) in texts())
        assertTrue(saved().isEmpty())
    }

    @Test
    fun zoomBarDragsTheZoomAndSnapsToTheLensStopOnRelease() {
        var held = emptyList<String>()
        // Drags right by the whole view width, far enough to reach the top zoom. held keeps the
        // texts seen while the finger is still down.
        touch(text(R.string.zoom_label), dx = root().view.width.toFloat()) { held = texts() }

        // 10× must show during the drag, and 1× after release, the lens stop it snaps to.
        assertTrue(held.toString(), formatZoom(10f) in held)
        assertTrue(texts().toString(), formatZoom(1f) in texts())
    }

    @Test
    fun flashCyclesAutoOnOff() {
        // The flash control's text names the mode, and its icon is described by the same words.
        val modes = listOf(R.string.flash_auto, R.string.flash_on, R.string.flash_off).map(::text)
        var flash = text(R.string.flash_auto)
        // Each round clicks the current flash text and finds the node now showing a mode. It
        // records that node's description and text, and the text feeds the next click.
        val shown = List(3) {
            ComposeTestKit.click(flash)
            val node = ComposeTestKit.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text in modes } }
            flash = node.config[SemanticsProperties.Text].single().text
            node.config[SemanticsProperties.ContentDescription].single() to flash
        }
        // Starting at auto, three clicks give on, off, then auto. Each description must equal its
        // text.
        assertEquals(listOf(R.string.flash_on, R.string.flash_off, R.string.flash_auto).map { text(it) to text(it) }, shown)
    }
}
