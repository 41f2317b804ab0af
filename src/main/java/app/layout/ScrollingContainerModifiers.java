/*
 * Builds the modifier chain for a scrolling container. It takes an overscroll effect from the
 * composition locals, then chains the clip modifier for the orientation and the effect's own
 * modifier. Finally it applies scrollable with the same effect and a direction flag derived from
 * reverseScrolling and the layout direction. Three optional trace sections open at the start and
 * close in reverse order: two after the effect is resolved and the outermost just before
 * returning.
 */
package app.layout;

import android.content.Context;

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.ClipScrollableContainerKt;
import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class ScrollingContainerModifiers {
    public static final Modifier scrollingContainer(Modifier scrollingContainer, ScrollableState state, Orientation orientation, boolean enabled, boolean reverseScrolling, FlingBehavior flingBehavior, MutableInteractionSource interactionSource, Composer $composer, int $changed) {
        OverscrollEffect overscrollEffect;
        boolean reverseDirection;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1677817431, $changed, -1, "androidx.compose.foundation.scrollingContainer (ScrollingContainer.kt:40)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1809802212, 6, -1, "androidx.compose.foundation.gestures.ScrollableDefaults.overscrollEffect (Scrollable.kt:583)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1476348564, 0, -1, "androidx.compose.foundation.rememberOverscrollEffect (AndroidOverscroll.android.kt:63)");
        }
        // A null factory falls back to NoOpOverscrollEffect and remembers nothing. Each branch
        // keeps its own replace group.
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        OverscrollConfiguration effectFactory = (OverscrollConfiguration) $composer.consume(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
        if (effectFactory == null) {
            $composer.startReplaceGroup(1586120933);
            $composer.endReplaceGroup();
            overscrollEffect = NoOpOverscrollEffect.INSTANCE;
        } else {
            $composer.startReplaceGroup(1586021609);
            // Both changed calls run because | does not short-circuit; the effect is rebuilt when
            // the context or the configuration changes, or when nothing is remembered yet.
            boolean cacheKey1 = $composer.changed(context);
            boolean cacheKey2 = $composer.changed(effectFactory);
            boolean invalid$iv = cacheKey1 | cacheKey2;
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                AndroidEdgeEffectOverscrollEffect abstractOverscrollEffect = new AndroidEdgeEffectOverscrollEffect(context, effectFactory);
                $composer.updateRememberedValue(abstractOverscrollEffect);
                it$iv = abstractOverscrollEffect;
            }
            overscrollEffect = (AndroidEdgeEffectOverscrollEffect) it$iv;
            $composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Orientation.Vertical gets the vertical clip, and any other orientation gets the
        // horizontal one.
        Modifier modifierB = Orientation.Vertical == orientation ? ClipScrollableContainerKt.VerticalScrollableClipModifier : ClipScrollableContainerKt.HorizontalScrollableClipModifier;
        Modifier modifierOverscroll = overscrollEffect.getEffectModifier();
        LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        // scrollable receives the inverse of reverseScrolling except for a non-vertical container
        // in a right-to-left layout. For example, horizontal with reverseScrolling false gives
        // true under Ltr and false under Rtl, while vertical with false gives true in either
        // direction.
        if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
            reverseDirection = reverseScrolling;
        } else {
            reverseDirection = !reverseScrolling;
        }
        // The clip comes first, then the overscroll modifier, and scrollable wraps the combined
        // chain.
        Modifier combined = scrollingContainer.then(modifierB).then(modifierOverscroll);
        // The same overscrollEffect instance whose modifier was just chained is handed to
        // scrollable, so both uses refer to one object; the final argument is null.
        Modifier modifierA = ScrollableKt.scrollable(combined, state, orientation, overscrollEffect, enabled, reverseDirection, flingBehavior, interactionSource, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return modifierA;
    }
}
