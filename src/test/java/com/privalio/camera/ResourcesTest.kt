/*
 * Checks that resources resolve through fixed generated ids, that each supported language supplies
 * its own text, and that a drawable and a font load by id.
 */
package com.privalio.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.data.LocaleManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * This copies the current configuration and sets the locale on the copy, so the shared context
     * keeps its own language.
     */
    private fun inLanguage(tag: String): Context = context.createConfigurationContext(
        Configuration(context.resources.configuration).apply { setLocale(Locale.forLanguageTag(tag)) })

    @Test
    fun everySupportedLanguageReadsItsOwnTextUnderTheFirstCommitsIds() {
        // These assertions pin the generated id values, so they fail if the resource ids change.
        assertEquals(2131689844, R.string.watermark_picker_desc)
        assertEquals("7 watermark styles", context.getString(R.string.watermark_picker_desc, 7))
        assertEquals("共 7 款水印样式", inLanguage("zh-CN").getString(R.string.watermark_picker_desc, 7))
        val texts = LocaleManager.supportedTags.map { inLanguage(it).getString(R.string.check_update) }
        // Each supported tag must give a distinct text. A duplicate means one language is showing
        // another's string.
        assertEquals(LocaleManager.supportedTags.size, texts.toSet().size)
    }

    @Test
    fun loadsDrawableAndFontById() {
        assertEquals(2131165386, R.drawable.wm_leica)
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.wm_leica)
        // The pixel at (48, 48) must hold the palette's red, the same value as the theme's primary
        // colour.
        assertEquals(0xFFE20612.toInt(), logo.getPixel(48, 48))
        assertNotNull(ResourcesCompat.getFont(context, R.font.leica_lg1056))
    }
}
