package com.privalio.camera

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"), not part of the tests:
 * `mvn -B -o test -Dtest=StartApp -Dprivalio.taps="Settings,..."`. Runs MainActivity with the
 * stand-ins and the camera permission granted, lets the UI settle and writes target/start-0.png;
 * then taps each label of privalio.taps (a text or content description; the last node carrying it)
 * in turn, lets the app finish what the tap started and writes target/start-N.png. It prints each
 * file and the labels then on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestDevice.install(app)
        TestDevice.serve(File("target/start-server").apply { mkdirs() })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ComposeTestKit.install()
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            ComposeTestKit.until { app.getString(R.string.camera_starting) !in ComposeTestKit.texts() }
            screenshot(0)
            val taps = System.getProperty("privalio.taps").orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)
            taps.forEachIndexed { i, label ->
                ComposeTestKit.tap(label)
                settle()
                screenshot(i + 1)
            }
        }
    }

    /** Runs the app until its coroutine workers have been idle for three frames (a photo saved, a recording finalized), at most about 10 s. */
    private fun settle() {
        var quiet = 0
        repeat(500) {
            ComposeTestKit.idle(16)
            val working = Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }
            quiet = if (working) 0 else quiet + 1
            if (quiet == 3) return
            Thread.sleep(10)
        }
    }

    /** Draws every window (activity, sheets, dialogs) in order into one PNG. */
    private fun screenshot(n: Int) {
        val windows = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && it.width > 0 }
        val bitmap = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in windows) {
            val at = IntArray(2).also(view::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start-$n.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
        println("labels: ${ComposeTestKit.texts().distinct()}")
    }
}
