/*
 * Tests LocaleManager's tag resolution. resolveTag maps a Locale to one of the app's tags.
 * resolveSystemTag must report the device language even after the process default LocaleList has
 * been changed.
 */
package com.privalio.camera.data

import android.os.LocaleList
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @Test
    fun resolvesScriptFirstThenRegionThenBareLanguage() {
        // zh-Hant has a script but no region, yet it must resolve to zh-TW. fr-CA has a region
        // that is not kept, so it drops to bare fr.
        assertEquals("zh-TW", LocaleManager.resolveTag(Locale.forLanguageTag("zh-Hant")))
        assertEquals("zh-CN", LocaleManager.resolveTag(Locale.forLanguageTag("zh-CN")))
        assertEquals("fr", LocaleManager.resolveTag(Locale.forLanguageTag("fr-CA")))
    }

    @Test
    fun systemTagIsTheDeviceLanguageWhileAnAppLanguageIsInEffect() {
        // A chosen app language becomes the process default; the device itself stays in English.
        val before = LocaleList.getDefault()
        LocaleList.setDefault(LocaleList.forLanguageTags("ja"))
        try {
            assertEquals("en", LocaleManager.resolveSystemTag(ApplicationProvider.getApplicationContext()))
        } finally {
            // Restoring the saved default in finally keeps the changed LocaleList from leaking
            // into later tests in the same process.
            LocaleList.setDefault(before)
        }
    }
}
