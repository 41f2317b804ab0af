package lambdas;

import T2.a_2;
import T2.e_2;

import androidx.compose.runtime.Composer;

import b0.f_2;

import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;

/**
 * The first and second fields change type with kind: two a_2 for kind 0, a String and an f_2 for
 * kind 1, and two Strings otherwise.
 */
public final class HyperUiLambda implements e_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final a_2 content;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Always builds kind 0.
     */
    public HyperUiLambda(a_2 content, a_2 first, a_2 second, int index) {
        this.kind = 0;
        this.content = content;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Kind comes from the caller, and first always holds the text.
     */
    public HyperUiLambda(String text, Object second, a_2 content, int index, int kind) {
        this.kind = kind;
        this.first = text;
        this.second = second;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                return BottomControlsKt.actionButtonsContent(this.content, (a_2) this.first, (a_2) this.second, this.index, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.labeledIconContent((String) this.first, (f_2) this.second, this.content, this.index, $composer2, $changed2);
            // Kind 2 and any unlisted value cast second to String.
            default:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return HyperUiKt.textActionContent((String) this.first, (String) this.second, this.content, this.index, $composer3, $changed3);
        }
    }
}
