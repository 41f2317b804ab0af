/*
 * Stores every argument of an icon-and-title button: a Function0 action, a modifier, an enabled
 * flag, two floats and two ints. invoke replays them with the composer and the unboxed Integer.
 * The same values feed either TopBarKt.topBarButtonContent or HyperUiKt.iconTextButtonContent,
 * which take an identical parameter list.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.privalio.camera.ui.camera.TopBarKt;
import com.privalio.camera.ui.common.HyperUiKt;

import androidx.compose.ui.Modifier;

public final class TopBarHyperLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final ImageVector icon;
    public final String title;
    public final Function0 content;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Width and height are passed through untouched; this class never reads or checks them.
     */
    public final float width;
    public final float height;
    public final int index;
    public final int flags;

    /**
     * Kind comes from the caller: 0 reaches the top bar button, and every other value, such as 1,
     * reaches the icon-text button.
     */
    public TopBarHyperLambda(ImageVector icon, String title, Function0 content, Modifier modifier, boolean enabled, float width, float height, int index, int flags, int kind) {
        this.kind = kind;
        this.icon = icon;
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
                int $changed = (Integer) changedObj;
                return TopBarKt.topBarButtonContent(this.icon, this.title, this.content, this.modifier, this.enabled, this.width, this.height, this.index, this.flags, $composer, $changed);
            default:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.iconTextButtonContent(this.icon, this.title, this.content, this.modifier, this.enabled, this.width, this.height, this.index, this.flags, $composer2, $changed2);
        }
    }
}
