package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

public abstract class ScrollStateModifiers {
    /**
     * Remembers a saveable scroll state through the saver in q0_2.k. The trace start and end calls
     * must stay paired.
     */
    public static final w.q0_2 rememberScrollState(Composer $composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1464256199, 0, -1, "androidx.compose.foundation.rememberScrollState (Scroll.kt:69)");
        }
        // An empty input array means no key ever resets the saved state.
        Object[] objArr = new Object[0];
        Saver saver = w.q0_2.k;
        // The key is the constant 0, so the factory is built once and then reused from the slot
        // table.
        boolean zChanged = $composer.changed(0);
        Object objRememberedValue = $composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion_2.getEmpty()) {
            objRememberedValue = new w.l0_2(0);
            $composer.updateRememberedValue(objRememberedValue);
        }
        w.q0_2 res = (w.q0_2) RememberSaveableKt.rememberSaveable(objArr, saver, (String) null, (T2.a_2) objRememberedValue, $composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return res;
    }

    public static O.l_2 withScrollState(O.l_2 withScrollState, w.q0_2 scrollState) {
        return O.n_2.b(withScrollState, new androidx.compose.foundation.e_2(scrollState, false, null, true, true));
    }
}
