/*
 * Tests GallerySheet against a CameraXEngine that takes photos into MediaStore. The grid's order
 * is read through IndexForKey semantics, and the grid is driven with semantics actions. setUp
 * installs TestDevice and builds the engine with a lifecycle owner held at RESUMED. It then
 * reports the permission granted and waits for the ready state; tearDown releases the engine.
 * photo compares the provider's recent list before and after a shot to find the new Uri.
 * openGallery sets the sheet as a plain activity's content and waits until the grid has children.
 */
package com.privalio.camera.ui.gallery

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.privalio.camera.ComposeTestKit
import com.privalio.camera.TestDevice
import com.privalio.camera.camera.core.CameraXEngine
import com.privalio.camera.media.MediaRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The gallery sheet over the engine's photos, read and driven through its semantics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GallerySheetTest {
    @get:Rule val compose = ComposeTestKit.rule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A lifecycle set to RESUMED once and never moved, handed to the engine in place of an
     * activity's.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private lateinit var engine: CameraXEngine
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        TestDevice.install(context)
        engine = CameraXEngine(context, owner)
        engine.onPermissionResult(true)
        ComposeTestKit.until { engine.state.value.ready }
    }

    @After
    fun tearDown() = engine.release()

    /**
     * Reads up to the 100 newest entries. The paging test's 61 rows fit, but it reads positions
     * from the grid instead.
     */
    private fun provided() = MediaRepository(context).recent(100, 0).map { it.uri }

    /** Takes a photo through the engine and returns its Uri as the gallery lists it. */
    private fun photo(): Uri {
        val before = provided()
        engine.takePhoto()
        // Waits for both an idle engine and a new provider entry, so a following photo call cannot
        // overlap this one.
        ComposeTestKit.until { !engine.state.value.busy && provided().size > before.size }
        // The list difference leaves the new Uri. single fails if the shot added none or several.
        return (provided() - before).single()
    }

    private fun openGallery() {
        activity.setContent { GallerySheet(visible = true, controller = engine, onDismiss = {}) }
        ComposeTestKit.until { grid()?.children.orEmpty().isNotEmpty() }
    }

    /**
     * The grid is the first node exposing IndexForKey, which maps a key to its position in the
     * lazy list.
     */
    private fun grid(): SemanticsNode? = ComposeTestKit.nodes().firstOrNull { SemanticsProperties.IndexForKey in it.config }

    /** The grid position of [uri], or -1 while it is not listed. */
    private fun indexOf(uri: Uri) = grid()!!.config[SemanticsProperties.IndexForKey](uri.toString())

    private fun preview(index: Int) {
        // Invokes the cell's click action directly, then waits for the preview's Share label.
        grid()!!.children[index].config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTestKit.until { "Share" in ComposeTestKit.texts() }
    }

    private fun click(label: String) {
        ComposeTestKit.click(label)
        ComposeTestKit.until { true }
    }

    @Test
    fun photosListNewestFirst() {
        val first = photo()
        val second = photo()
        openGallery()
        // The newer photo must be at index 0, the older one at 1.
        assertEquals(listOf(0, 1), listOf(indexOf(second), indexOf(first)))
    }

    @Test
    fun deleteAfterConfirmRemovesTheEntryFromListAndProvider() {
        val kept = photo()
        val deleted = photo()
        openGallery()
        // Index 0 is the newest photo, the one held in deleted.
        preview(0)
        click("Delete")
        click("Confirm")
        ComposeTestKit.until { indexOf(deleted) == -1 }
        // The provider must hold only the kept photo, so the delete reached MediaStore and not
        // just the list.
        assertEquals(listOf(kept), provided())
        assertEquals(0, indexOf(kept))
    }

    @Test
    fun reprocessAddsAnEntry() {
        val source = photo()
        openGallery()
        preview(0)
        click("Re-process")
        // The reprocessed copy is a new and newest entry, which pushes the source down to index 1.
        ComposeTestKit.until { provided().size == 2 && indexOf(source) == 1 }
        assertEquals(0, indexOf(provided().single { it != source }))
    }

    @Test
    fun shareSendsTheEntryUri() {
        val uri = photo()
        openGallery()
        preview(0)
        click("Share")
        // Share starts a chooser. Its EXTRA_INTENT wraps the ACTION_SEND intent that carries the
        // Uri.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun scrollingToTheEndLoadsTheSecondPage() {
        // Inserts 61 rows with rising DATE_TAKEN, so uris.first() is the oldest and belongs at the
        // last index, 60. The first page is expected to leave it out.
        val uris = (1..61).map { i ->
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "FH_$i.jpg")
                put(MediaStore.Images.Media.DATE_ADDED, i)
                put(MediaStore.Images.Media.DATE_TAKEN, 1_000L * i)
            })!!
        }
        openGallery()
        assertEquals(-1, indexOf(uris.first()))
        // Scrolling to index 60 must load the next page, after which the oldest row is listed
        // there.
        grid()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(60)
        ComposeTestKit.until { indexOf(uris.first()) == 60 }
    }
}
