package lambdas;

import T2.a_2;
import T2.e_2;

import androidx.compose.runtime.Composer;

import b0.f_2;

import com.privalio.camera.ui.camera.TopBarKt;
import com.privalio.camera.ui.common.HyperUiKt;

import O.l_2;

/**
 * Composable callback for a titled button. Both kinds pass all nine captured values in the same
 * order; only the target differs.
 */
public final class TopBarHyperLambda implements e_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final f_2 style;
    public final String title;
    public final a_2 content;
    public final l_2 modifier;
    public final boolean enabled;
    public final float width;
    public final float height;
    public final int index;
    public final int flags;

    /**
     * Kind is the last parameter. 0 selects the top bar button, and any other value selects the
     * icon text button.
     */
    public TopBarHyperLambda(f_2 style, String title, a_2 content, l_2 modifier, boolean enabled, float width, float height, int index, int flags, int kind) {
        this.kind = kind;
        this.style = style;
        this.title = title;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                // A null changed value throws when unboxed.
                int $changed = (Integer) changedObj;
                return TopBarKt.topBarButtonContent(this.style, this.title, this.content, this.modifier, this.enabled, this.width, this.height, this.index, this.flags, $composer, $changed);
            default:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.iconTextButtonContent(this.style, this.title, this.content, this.modifier, this.enabled, this.width, this.height, this.index, this.flags, $composer2, $changed2);
        }
    }
}
