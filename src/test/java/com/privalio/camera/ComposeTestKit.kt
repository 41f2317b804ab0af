package com.privalio.camera

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Minimal stand-in for compose ui-test (not served on Maven Central): reads the semantics
 *  trees of every Compose root in every window (activity, dialogs, bottom sheets). */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
object ComposeTestKit {
    /** Robolectric drops queued messages and frame callbacks between tests, but Compose's
     *  AndroidUiDispatcher.Main is a JVM-wide singleton that remembers it had posted them and
     *  never posts again, so state changes stop recomposing (robolectric#7055, #9043).
     *  Clear its two flags and kick it once. */
    fun rearmDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val field = { n: String -> AndroidUiDispatcher::class.java.getDeclaredField(n).apply { isAccessible = true } }
        synchronized(field("lock").get(d)!!) {
            field("scheduledTrampolineDispatch").setBoolean(d, false)
            field("scheduledFrameDispatch").setBoolean(d, false)
        }
        d.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Infinite animations (rememberInfiniteTransition) stay at their start, as compose ui-test
     *  has them: they would ask for frames for ever. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** Windows composed from now on run their effects without infinite animations. */
    fun install() {
        rearmDispatcher()
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(noInfiniteAnimations) }
    }

    /** @get:Rule val compose = ComposeTestKit.rule() */
    fun rule() = object : ExternalResource() {
        override fun before() = install()
        override fun after() {
            idle()
            WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        }
    }

    /** Lets frames, effects and animations run for [ms] of fake time. Tasks run one at a time
     *  (looper idleFor never returns while an animation keeps asking for frames). */
    fun idle(ms: Long = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + ms
        while (looper.nextScheduledTaskTime.toMillis().let { it != 0L && it <= end }) looper.runOneTask()
        ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
        // Compose lays out in the draw pass, and a Robolectric window does not draw: lay out here.
        composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** Idles until [condition] holds, giving background threads real time between frames. */
    fun until(condition: () -> Boolean) {
        repeat(500) {
            idle(16)
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition not met; showing ${texts()}")
    }

    private fun composeRoots(): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::walk)
        return out
    }

    fun nodes(): List<SemanticsNode> =
        composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** The texts and content descriptions of a node. */
    private fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text and content description on screen. */
    fun texts(): List<String> = nodes().flatMap(::labels)

    /** A real tap (DOWN/UP MotionEvents) at the centre of the last node labelled [text] (the
     *  shutter, described as "Photo", comes after the mode tab): reaches pointerInput/gesture
     *  detectors, which semantics actions don't. */
    fun tap(text: String) {
        val (root, node) = composeRoots().flatMap { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { r to it }
        }.lastOrNull { (_, n) -> text in labels(n) }
            ?: error("no node with text '$text' in ${texts()}")
        val c = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        for ((action, dt) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L)) {
            val e = MotionEvent.obtain(t, t + dt, action, c.x, c.y, 0)
            root.view.dispatchTouchEvent(e)
            e.recycle()
        }
        idle()
    }

    fun click(text: String) {
        val node = nodes().firstOrNull { n ->
            text in labels(n) && n.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("no clickable node with text '$text' in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
