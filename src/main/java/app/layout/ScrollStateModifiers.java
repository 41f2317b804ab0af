/*
 * Compose helpers for a vertical scroll: rememberScrollState yields a ScrollState that
 * rememberSaveable keeps across recreation through ScrollState's saver, and verticalScroll
 * attaches a composed modifier built from that state.
 */
package app.layout;

import androidx.compose.foundation.ScrollKt$rememberScrollState$1$1;
import androidx.compose.foundation.ScrollKt$scroll$2;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function0;

public abstract class ScrollStateModifiers {
    /**
     * Remembers a saveable scroll state through ScrollState's saver. The trace start and end calls
     * must stay paired.
     */
    public static final ScrollState rememberScrollState(Composer $composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1464256199, 0, -1, "androidx.compose.foundation.rememberScrollState (Scroll.kt:69)");
        }
        Object[] objArr = new Object[0];
        Saver saver = ScrollState.Companion.getSaver();
        // The key is the constant 0, so after the first pass changed reports no change and the
        // remembered factory, built with 0, is reused.
        boolean zChanged = $composer.changed(0);
        Object objRememberedValue = $composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ScrollKt$rememberScrollState$1$1(0);
            $composer.updateRememberedValue(objRememberedValue);
        }
        // With an empty inputs array, rememberSaveable calls the remembered factory only when it
        // has no saved state to restore.
        ScrollState res = (ScrollState) RememberSaveableKt.rememberSaveable(objArr, saver, (String) null, (Function0) objRememberedValue, $composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return res;
    }

    public static Modifier verticalScroll(Modifier $this$verticalScroll, ScrollState scrollState) {
        // composed defers building the scroll modifier until the element is composed, passing the
        // state with the fixed arguments false, null, true and true; no inspector info is
        // attached.
        return ComposedModifierKt.composed($this$verticalScroll, InspectableValueKt.getNoInspectorInfo(), new ScrollKt$scroll$2(scrollState, false, null, true, true));
    }
}
