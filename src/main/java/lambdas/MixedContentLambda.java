/*
 * Bundles two untyped values and an index so that one class can stand in for five composable calls
 * across BottomControlsKt, HyperUiKt and SettingsSheetKt. The composer and the Integer are
 * converted once before the switch. Each branch then casts first and second to the parameter types
 * of its target.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

public final class MixedContentLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * Nothing here checks that first and second match kind; a mismatch only shows up as a
     * ClassCastException when invoke runs.
     */
    public MixedContentLambda(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer $composer = (Composer) composerObj;
        // Unboxed before the switch, so a null argument throws NullPointerException whatever the
        // kind.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case 0:
                // Kind 0 expects a CameraUiState in first and a Function1 in second.
                Function1 callback = (Function1) this.second;
                return BottomControlsKt.stateSelectorContent((CameraUiState) this.first, callback, this.index, $composer, $changed);
            case 1:
                // Kind 1 expects two Strings; kind 3 expects a String and a Function0.
                return HyperUiKt.textPairContent((String) this.first, (String) this.second, this.index, $composer, $changed);
            case 2:
                // Kind 2 expects a Function0 and then a Function3.
                return HyperUiKt.actionSlotContent((Function0) this.first, (Function3) this.second, this.index, $composer, $changed);
            case 3:
                return SettingsSheetKt.actionRowContent((String) this.first, (Function0) this.second, this.index, $composer, $changed);
            // Kind 4 and any unlisted value expect a PhotoAspect and a Function1.
            default:
                return SettingsSheetKt.aspectPickerContent((PhotoAspect) this.first, (Function1) this.second, this.index, $composer, $changed);
        }
    }
}
