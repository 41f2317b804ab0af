/*
 * Runs MainActivity under Robolectric from launch and checks the permission request, the splash,
 * the control toggles and the badges. Before each test, setUp fakes the device, serves a temporary
 * folder and resets stored settings. start() records the activity controller so that tearDown can
 * close it. answer() feeds permission results back to the activity the way the system would. Waits
 * use the ComposeTestKit rule's fake clock, and polling with until also gives real time to work
 * running off the main thread.
 */
package com.privalio.camera

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.ComposeTestKit.texts
import com.privalio.camera.data.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.annotation.GraphicsMode

/** The app from its launcher activity, with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * After each test, this rule idles the UI and restores the default window recomposer.
     */
    @get:Rule val compose = ComposeTestKit.rule()
    /**
     * This folder is the root the local server serves for the update check and the model
     * downloads.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The order matters: assertArrayEquals compares the activity's request with this array element
     * by element.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    /**
     * This stays null until start() runs, so tearDown closes only an activity that was actually
     * launched.
     */
    private var activity: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        TestDevice.install(app)
        TestDevice.serve(folder.root)
        // Resetting the stored settings keeps choices saved in one test from carrying into the
        // next.
        runBlocking { SettingsRepository(app).resetAll() }
    }

    @After
    fun tearDown() {
        activity?.close()
        // Stopping the server also clears the system properties that pointed the app at it.
        TestDevice.stopServing()
    }

    /**
     * setup() takes the activity through create, start and resume, and also() stores the
     * controller before get() returns the activity.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()

    private fun text(id: Int) = app.getString(id)

    /** Answers the last permission request as the system does; [granted] also grants them to the app. */
    private fun answer(activity: MainActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // Changing the app's grant state keeps later permission checks in line with the answer
        // being delivered.
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION") // how the system answers; ComponentActivity hands it to the launcher
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(permissions.size) { result })
        // Sixteen milliseconds of fake time give recomposition one frame to reflect the answer.
        ComposeTestKit.idle(16)
    }

    @Test
    fun asksForTheCameraThenShowsTheSplashThenTheControlsOnceReady() {
        // The wall clock is read before launch so that the splash's real-time minimum can be
        // measured.
        val started = System.nanoTime()
        val activity = start()
        ComposeTestKit.idle(16)
        assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        answer(activity, granted = true)
        assertTrue(texts().toString(), text(R.string.camera_starting) in texts())

        ComposeTestKit.until { text(R.string.camera_starting) !in texts() }
        // The splash's minimum runs in real time (delay outside the looper's fake clock).
        assertTrue(System.nanoTime() - started >= 1_200_000_000)
        assertTrue(texts().toString(), texts().containsAll(listOf(text(R.string.action_settings), text(R.string.hide_controls))))
        assertFalse(text(R.string.permission_title) in texts())
    }

    @Test
    fun deniedPermissionShowsTheGateWhoseButtonAsksAgain() {
        val activity = start()
        ComposeTestKit.idle(16)
        val first = shadowOf(activity).lastRequestedPermission
        answer(activity, granted = false)
        assertTrue(texts().toString(), text(R.string.permission_title) in texts())
        assertFalse(text(R.string.camera_starting) in texts())

        // The gate's button must send a new request object, which is why the test checks it is not
        // the same as the first one.
        ComposeTestKit.click(text(R.string.permission_grant))
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
        assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun hideControlsThenShowControls() {
        // The permissions are granted before launch, so the activity starts already holding them.
        shadowOf(app).grantPermissions(*permissions)
        start()
        ComposeTestKit.until { text(R.string.camera_starting) !in texts() }
        ComposeTestKit.click(text(R.string.hide_controls))
        assertFalse(texts().toString(), text(R.string.hide_controls) in texts())
        assertTrue(text(R.string.show_controls) in texts())

        ComposeTestKit.click(text(R.string.show_controls))
        assertTrue(text(R.string.hide_controls) in texts())
        assertFalse(text(R.string.show_controls) in texts())
    }

    @Test
    fun badgesShowTheStatusTheMarksAndRecording() {
        shadowOf(app).grantPermissions(*permissions)
        start()
        ComposeTestKit.until { text(R.string.camera_starting) !in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Leica", "PRIVALIO")))

        ComposeTestKit.click(text(R.string.mode_video))
        // This is a lambda because the node list must be read again after each recomposition.
        // last() picks the shutter, which carries the same description as the mode tab but comes
        // after it.
        val record = { ComposeTestKit.nodes().last { text(R.string.mode_video) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        record().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTestKit.idle(3000) // past the status, which says the same for 2.5 s
        assertTrue(texts().toString(), text(R.string.message_recording_started) in texts())
        record().config[SemanticsActions.OnClick].action!!.invoke()
        // Stopping the recording should clear its status message in time.
        ComposeTestKit.until { text(R.string.message_recording_started) !in texts() }
    }

    @Test
    fun superMoonBadgeShowsForTheSkylineMoonAndGoesOnTheFrontLens() {
        shadowOf(app).grantPermissions(*permissions)
        start()
        // The badge appears on the back camera once the app is running. Flipping to the other lens
        // must remove it.
        ComposeTestKit.until { text(R.string.supermoon_badge) in texts() }

        ComposeTestKit.click(text(R.string.flip_camera))
        ComposeTestKit.until { text(R.string.supermoon_badge) !in texts() }
    }
}
