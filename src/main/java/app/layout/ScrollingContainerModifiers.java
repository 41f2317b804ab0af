package app.layout;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ScrollingContainerModifiers {
    /**
     * Combines the orientation modifier, the overscroll modifier and scroll handling. Each of the
     * three traceEventStart calls must be matched by one traceEventEnd.
     */
    public static final O.l_2 scrollingContainer(O.l_2 scrollingContainer, x.t0_2 state, x.V_2 orientation, boolean enabled, boolean reverseScrolling, x.n_2 flingBehavior, z.i interactionSource, Composer $composer, int $changed) {
        w.j0_2 overscrollEffect;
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
        // A null factory falls back to w.g0_2.e and remembers nothing. Each branch keeps its own
        // replace group.
        Context context = (Context) $composer.consume(o0.T_2.b);
        w.h0_2 effectFactory = (w.h0_2) $composer.consume(w.i0_2.a);
        if (effectFactory == null) {
            $composer.startReplaceGroup(1586120933);
            $composer.endReplaceGroup();
            overscrollEffect = w.g0_2.e;
        } else {
            $composer.startReplaceGroup(1586021609);
            // The effect is rebuilt only when the context or the factory changes.
            boolean cacheKey1 = $composer.changed(context);
            boolean cacheKey2 = $composer.changed(effectFactory);
            boolean invalid$iv = cacheKey1 | cacheKey2;
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion_2.getEmpty()) {
                w.m_2 abstractOverscrollEffect = new w.m_2(context, effectFactory);
                $composer.updateRememberedValue(abstractOverscrollEffect);
                it$iv = abstractOverscrollEffect;
            }
            overscrollEffect = (w.m_2) it$iv;
            $composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        O.l_2 modifierB = x.V_2.Vertical == orientation ? w.z_2.c : w.z_2.b;
        O.l_2 modifierOverscroll = overscrollEffect.d();
        G0.j_2 layoutDirection = (G0.j_2) $composer.consume(o0.h0_2.l);
        // Direction is inverted except for horizontal RTL. For example, reverseScrolling=false
        // gives true in LTR or vertical layouts, and false in horizontal RTL.
        if (layoutDirection == G0.j_2.Rtl && orientation != x.V_2.Vertical) {
            reverseDirection = reverseScrolling;
        } else {
            reverseDirection = !reverseScrolling;
        }
        // Order matters. modifierB comes first, then overscroll, and both precede the handling
        // added by the call below.
        O.l_2 combined = scrollingContainer.f(modifierB).f(modifierOverscroll);
        O.l_2 modifierA = androidx.compose.foundation.gestures.a_2.b(combined, state, orientation, overscrollEffect, enabled, reverseDirection, flingBehavior, interactionSource, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return modifierA;
    }
}
