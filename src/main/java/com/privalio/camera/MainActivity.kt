package com.privalio.camera

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.privalio.camera.camera.core.CameraXEngine
import com.privalio.camera.data.LocaleManager
import com.privalio.camera.ui.PrivalioCameraApp
import com.privalio.camera.ui.theme.PrivalioTheme

/** The launcher: the stored language, the camera engine bound to this activity, and the camera screen. */
class MainActivity : AppCompatActivity() {
    private lateinit var engine: CameraXEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate: from API 33 AppCompat hands the locales to the system through a live activity.
        LocaleManager.applyStored(this)
        engine = CameraXEngine(this, this)
        setContent { PrivalioTheme { PrivalioCameraApp(engine) } }
    }

    override fun onDestroy() {
        engine.release()
        super.onDestroy()
    }
}
