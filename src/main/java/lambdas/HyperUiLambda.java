/*
 * Routes a composer call to actionButtonsContent in BottomControlsKt or to one of two HyperUiKt
 * functions. It keeps a shared Function0 in content plus two untyped slots whose types depend on
 * kind. Each branch casts the slots to what its target needs and passes along the index and the
 * unboxed Integer.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;

/**
 * The first and second fields change type with kind: two Function0 for kind 0, a String and an
 * ImageVector for kind 1, and two Strings otherwise.
 */
public final class HyperUiLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Function0 content;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Always builds kind 0 and stores the two extra Function0 values in first and second, which
     * the kind 0 branch casts back.
     */
    public HyperUiLambda(Function0 content, Function0 first, Function0 second, int index) {
        this.kind = 0;
        this.content = content;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Kind comes from the caller. With 1 the second value must be an ImageVector, and with any
     * other value it must be a String, or the cast in invoke throws.
     */
    public HyperUiLambda(String text, Object second, Function0 content, int index, int kind) {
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
                return BottomControlsKt.actionButtonsContent(this.content, (Function0) this.first, (Function0) this.second, this.index, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.labeledIconContent((String) this.first, (ImageVector) this.second, this.content, this.index, $composer2, $changed2);
            default:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return HyperUiKt.textActionContent((String) this.first, (String) this.second, this.content, this.index, $composer3, $changed3);
        }
    }
}
