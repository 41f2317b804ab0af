/*
 * Captures the expanded flag and an index so expandIndicatorContent can be called later with only
 * a composer and an Integer, which is unboxed on the way.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.ui.camera.TopBarKt;

public final class TopBarLambda implements Function2 {
    public final boolean expanded;
    public final int index;

    /**
     * Takes the index first and the flag second, the reverse of the order the target receives them
     * in.
     */
    public TopBarLambda(int index, boolean expanded) {
        this.expanded = expanded;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        final Composer $composer = (Composer) composerObj;
        final int $changed = (Integer) changedObj;
        return TopBarKt.expandIndicatorContent(this.expanded, this.index, $composer, $changed);
    }
}
