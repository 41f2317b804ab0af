/*
 * Appends a remembered LazyLayoutBeyondBoundsModifierLocal to a modifier when beyond-bounds
 * handling is enabled, and otherwise returns the modifier unchanged. The local is rebuilt only
 * when one of its five inputs counts as changed, or when nothing is remembered yet. Whether an
 * input has changed is read from the bits of $changed or, when those bits defer, asked of the
 * composer. Each branch opens its own replace group with a distinct key, and the optional trace
 * start is closed before returning.
 */
package app.layout;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class LazyLayoutModifiers {
    public static final Modifier lazyLayoutBeyondBoundsModifier(Modifier lazyLayoutBeyondBounds, LazyLayoutBeyondBoundsState state, LazyLayoutBeyondBoundsInfo beyondBoundsInfo, boolean reverseLayout, LayoutDirection layoutDirection, Orientation orientation, boolean beyondBoundsEnabled, Composer $composer, int $changed) {
        LazyLayoutBeyondBoundsModifierLocal res;
        Modifier composed$default;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1331498025, $changed, -1, "androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier (LazyLayoutBeyondBoundsModifierLocal.kt:51)");
        }
        if (beyondBoundsEnabled) {
            $composer.startReplaceGroup(-1890632411);
            // Each parameter has 3 bits in $changed. For state the mask is 112. A value of
            // 32 forces invalidation, 16 or 48 skip the check, and 0 asks the composer.
            boolean invalid$iv = ((($changed & 112) ^ 48) > 32 && $composer.changed(state)) || ($changed & 48) == 32;
            // The same three-bit scheme repeats for each parameter, shifted left by three:
            // beyondBoundsInfo uses mask 896, where 256 forces invalidation and 0 asks the
            // composer. The plain | keeps each later changed call running even when an earlier
            // parameter has already invalidated, so the composer sees the same calls on every
            // pass.
            boolean invalid$iv2 = invalid$iv | (((($changed & 896) ^ 384) > 256 && $composer.changed(beyondBoundsInfo)) || ($changed & 384) == 256);
            boolean invalid$iv3 = invalid$iv2 | (((($changed & 7168) ^ 3072) > 2048 && $composer.changed(reverseLayout)) || ($changed & 3072) == 2048);
            boolean invalid$iv4 = invalid$iv3 | (((($changed & 57344) ^ 24576) > 16384 && $composer.changed(layoutDirection)) || ($changed & 24576) == 16384);
            boolean invalid$iv5 = invalid$iv4 | (((($changed & 458752) ^ 196608) > 131072 && $composer.changed(orientation)) || ($changed & 196608) == 131072);
            Object it$iv = $composer.rememberedValue();
            // Composer.Companion.getEmpty marks a slot with nothing remembered in it, as on the
            // first composition.
            if (invalid$iv5 || it$iv == Composer.Companion.getEmpty()) {
                res = new LazyLayoutBeyondBoundsModifierLocal(state, beyondBoundsInfo, reverseLayout, layoutDirection, orientation);
                $composer.updateRememberedValue(res);
            } else {
                res = (LazyLayoutBeyondBoundsModifierLocal) it$iv;
            }
            composed$default = lazyLayoutBeyondBounds.then(res);
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(-1890658823);
            $composer.endReplaceGroup();
            composed$default = lazyLayoutBeyondBounds;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return composed$default;
    }
}
