/*
 * Stores two longs and a mode so renderFocusRipple$lambda$63 can be called later with just a
 * composer and an Integer.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.ui.camera.ViewfinderKt;

public final class ViewfinderDrawLambda implements Function2 {
    public final long endInset;
    public final long startInset;
    public final int mode;

    /**
     * The constructor takes start before end, matching the call in invoke, while the fields are
     * declared end first.
     */
    public ViewfinderDrawLambda(int mode, long startInset, long endInset) {
        this.startInset = startInset;
        this.endInset = endInset;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        return ViewfinderKt.renderFocusRipple$lambda$63(this.startInset, this.endInset, this.mode, $composer, $changed);
    }
}
