/*
 * Reads WatermarkRegistry's catalog and checks its group keys in order. It checks the Leica
 * group's item ids, their render modes and the first item's display name. It checks that the
 * catalog as a whole uses every RenderMode, and that the current id is leica_92.
 */
package com.privalio.camera.media.watermark

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatermarkCatalogTest {
    @Test
    fun catalogListsTheGroupsWithTheirItemsAndTheDefaultIdIsAmongThem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val catalog = WatermarkRegistry.catalog(context)
        assertEquals(listOf("leica", "film", "classic"), catalog.map { it.key })
        val leica = catalog[0].items
        assertEquals(listOf("leica_92", "leica_border"), leica.map { it.id })
        assertEquals(listOf(RenderMode.FRAME, RenderMode.BORDER), leica.map { it.renderMode })
        assertEquals("徕卡白框", leica[0].displayName)
        // Comparing sets means each RenderMode entry needs at least one item somewhere in the
        // catalog. A mode added with no spec fails here.
        assertEquals(RenderMode.entries.toSet(), catalog.flatMap { g -> g.items.map { it.renderMode } }.toSet())
        assertEquals("leica_92", WatermarkRegistry.currentId(context))
    }
}
