package com.privalio.camera.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    @Test
    fun resolvesScriptFirstThenRegionThenBareLanguage() {
        assertEquals("zh-TW", LocaleManager.resolveTag(Locale.forLanguageTag("zh-Hant")))
        assertEquals("zh-CN", LocaleManager.resolveTag(Locale.forLanguageTag("zh-CN")))
        assertEquals("fr", LocaleManager.resolveTag(Locale.forLanguageTag("fr-CA")))
    }
}
