/*
 * Writes each kind of setting through SettingsRepository and reads them back as the first value of
 * its settings flow, all inside runBlocking. The same repository then receives an unknown
 * super-moon mode, which must read back as AUTO. After resetAll, the default values must come
 * back.
 */
package com.privalio.camera.data

import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.core.WatermarkMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @Test
    fun settingsWrittenAreReadBackUnknownModesFallBackAndResetRestoresDefaults() = runBlocking {
        val repo = SettingsRepository(ApplicationProvider.getApplicationContext())
        repo.setPreset("LEICA_M3")
        repo.setPhotoAspect(PhotoAspect.RATIO_16_9)
        repo.setSelectedSpecLabel("4K 60")
        repo.setSuperMoonMode("OFF")
        repo.setWatermarkMode(WatermarkMode.EMBEDDED)
        repo.setTimerSeconds(3)
        repo.setStabilizationEnabled(false)
        // first() takes the flow's current value, so all seven writes above must already be
        // applied when they return.
        val saved = repo.settings.first()
        assertEquals(listOf("LEICA_M3", "RATIO_16_9", "4K 60", "OFF", "EMBEDDED"),
            listOf(saved.presetKey, saved.photoAspectKey, saved.selectedSpecLabel, saved.superMoonMode, saved.watermarkMode))
        // Pairs the Int and Boolean settings so that one assertion compares both.
        assertEquals(3 to false, saved.timerSeconds to saved.stabilizationEnabled)

        // RETIRED is not a known mode, so reading it back falls to AUTO instead of returning the
        // stored string.
        repo.setSuperMoonMode("RETIRED")
        assertEquals("AUTO", repo.settings.first().superMoonMode)
        repo.resetAll()
        val reset = repo.settings.first()
        // Defaults after reset are preset DREAM, aspect FULL, no chosen spec label and watermark
        // FRAME. The timer and super-moon values are not checked after the reset.
        assertEquals(listOf("DREAM", "FULL", "", "FRAME"), listOf(reset.presetKey, reset.photoAspectKey, reset.selectedSpecLabel, reset.watermarkMode))
        assertEquals(true, reset.stabilizationEnabled)
    }
}
