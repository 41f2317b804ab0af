/*
 * Runs CameraXEngine against the simulated device and checks photo saving, the timer, recording
 * with pause, zoom and exposure limits, and settings that persist. Each engine goes into engines
 * so that tearDown releases it. The tests use two clocks: waitFor idles the main looper and also
 * sleeps in real time for background work to finish, while advance moves only the looper's fake
 * clock to drive timers and durations.
 */
package com.privalio.camera.camera.core

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaActionSound
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.R
import com.privalio.camera.TestDevice
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.lut.LutStore
import com.privalio.camera.media.MediaRepository
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaActionSound

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraXEngineTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The lifecycle is already RESUMED, so binding can go ahead without any lifecycle transitions.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val engines = mutableListOf<CameraXEngine>()

    @Before
    fun setUp() {
        TestDevice.install(context)
        runBlocking { SettingsRepository(context).resetAll() }
    }

    @After
    fun tearDown() = engines.forEach(CameraXEngine::release)

    /** An engine with the camera bound. */
    private fun started() = CameraXEngine(context, owner).also { engine ->
        engines += engine
        engine.onPermissionResult(true)
        // Reporting a granted permission starts binding. The helper returns only once the state
        // reports ready.
        waitFor { engine.state.value.ready }
    }

    /**
     * This tries up to 1000 rounds with 10 ms sleeps between them, roughly 10 s, then fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /**
     * idleFor runs every main-looper task due within the next ms of fake time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * single() throws unless the media store holds exactly one recent entry.
     */
    private fun savedBytes() = MediaRepository(context).recent(10, 0).single().let { entry ->
        context.contentResolver.openInputStream(entry.uri)!!.use { it.readBytes() }
    }

    @Test
    fun photoLandsInTheMediaStoreCroppedAndWithExif() {
        val engine = started()
        engine.setPreset(FilterPreset.ORIGINAL)
        // A 1:1 aspect is what makes the saved photo's width equal its height.
        engine.setPhotoAspect(PhotoAspect.RATIO_1_1)
        engine.takePhoto()
        waitFor { !engine.state.value.busy }

        assertEquals(1, engine.state.value.captureCount)
        assertEquals(R.string.message_photo_saved, engine.state.value.statusMessage?.resId)
        // Exactly one shutter sound must play for one capture.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))
        val bytes = savedBytes()
        val photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(photo.width, photo.height)
        assertTrue(ExifInterface(bytes.inputStream()).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) != null)
    }

    @Test
    fun timerCountsDownAndCancelStopsIt() {
        val engine = started()
        engine.setTimerSeconds(3)
        engine.takePhoto()
        // Right after takePhoto the countdown shows the full 3. Each fake second then lowers it,
        // giving [3, 2, 1].
        val counted = mutableListOf(engine.state.value.countdownRemaining)
        repeat(2) {
            advance(1000)
            counted += engine.state.value.countdownRemaining
        }
        engine.cancelCountdown()
        // Moving 3 s past the cancel covers the moment the capture would have fired, so the count
        // staying at 0 proves nothing was taken.
        advance(3000)

        assertEquals(listOf(3, 2, 1), counted)
        assertEquals(0, engine.state.value.countdownRemaining)
        assertFalse(engine.state.value.busy)
        assertEquals(0, engine.state.value.captureCount)
    }

    @Test
    fun recordingPausesResumesAndStopsIntoAVideo() {
        val engine = started()
        engine.startRecording()
        advance(500)
        engine.pauseRecording()
        advance(100)
        val paused = engine.state.value
        advance(500)
        // While paused, 500 ms of fake time must leave the duration unchanged.
        val stillPaused = engine.state.value.recordingDurationMs
        engine.resumeRecording()
        advance(500)
        val resumed = engine.state.value
        engine.stopRecording()
        waitFor { !engine.state.value.recording }

        assertTrue(paused.recordingPaused)
        assertEquals(R.string.message_recording_paused, paused.statusMessage?.resId)
        assertEquals(paused.recordingDurationMs, stillPaused)
        assertFalse(resumed.recordingPaused)
        // After resuming, the duration must grow again.
        assertTrue(resumed.recordingDurationMs > stillPaused)
        assertEquals(R.string.message_video_saved, engine.state.value.statusMessage?.resId)
        assertTrue(MediaRepository(context).recent(10, 0).single().isVideo)
    }

    @Test
    fun zoomAndExposureStayWithinTheCameraRanges() {
        val engine = started()
        // A zoom of 50 and a zoom of 0.1 both fall outside the camera's range, so they must clamp
        // to its max and min ratios.
        engine.setZoomRatio(50f)
        val zoomMax = engine.state.value.zoomRatio
        engine.setZoomRatio(0.1f)
        // The device's compensation range is -12 to 12, so 40 clamps to 12 and -40 clamps to -12.
        // At a step of 1/6 this is ±2 EV.
        engine.setExposureCompensation(40)
        val evMax = engine.state.value.exposure.index
        engine.setExposureCompensation(-40)

        assertEquals(engine.state.value.maxZoomRatio, zoomMax)
        assertEquals(engine.state.value.minZoomRatio, engine.state.value.zoomRatio)
        assertEquals(12, evMax)
        assertEquals(-12, engine.state.value.exposure.index)
    }

    @Test
    fun settingsComeBackInANewEngine() {
        // This engine is never started, so the settings are stored without a camera being bound.
        val first = CameraXEngine(context, owner).also { engines += it }
        first.setTimerSeconds(3)
        first.setPhotoAspect(PhotoAspect.RATIO_16_9)
        first.setPreset(FilterPreset.FILM_BW)
        // The test waits until the preset has actually been persisted before building the second
        // engine.
        waitFor { runBlocking { SettingsRepository(context).settings.first().presetKey == "FILM_BW" } }
        // Clearing the cached LUT forces the second engine to load the look again instead of
        // reusing the cached one.
        LutStore.clear()

        val second = CameraXEngine(context, owner).also { engines += it }
        waitFor { second.state.value.preset == FilterPreset.FILM_BW }

        assertEquals(3, second.state.value.timerSeconds)
        assertEquals(PhotoAspect.RATIO_16_9, second.state.value.photoAspect)
        // The built-in look is loaded again: film_bw maps every colour to a grey.
        val lut = LutStore.cached!!.data
        // The LUT data is RGB triplets. Every triplet must have equal components, which means each
        // colour maps to a grey.
        assertTrue((lut.indices step 3).all { lut[it] == lut[it + 1] && lut[it] == lut[it + 2] })
    }
}
