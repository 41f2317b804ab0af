package lambdas;

import T2.a_2;
import T2.c_2;
import T2.e_2;
import T2.f_2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

/**
 * Composable callback whose first and second fields change type with kind. A mismatch throws
 * ClassCastException in invoke.
 */
public final class MixedContentLambda implements e_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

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
        // Unboxed before the switch, so a null changed value throws for every kind.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case 0:
                c_2 callback = (c_2) this.second;
                return BottomControlsKt.stateSelectorContent((CameraUiState) this.first, callback, this.index, $composer, $changed);
            case 1:
                // Kind 1 expects two Strings; kind 3 expects a String and an a_2.
                return HyperUiKt.textPairContent((String) this.first, (String) this.second, this.index, $composer, $changed);
            case 2:
                // Kind 2 expects an a_2 and then an f_2.
                return HyperUiKt.actionSlotContent((a_2) this.first, (f_2) this.second, this.index, $composer, $changed);
            case 3:
                return SettingsSheetKt.actionRowContent((String) this.first, (a_2) this.second, this.index, $composer, $changed);
            // Kind 4 and any unlisted value expect a PhotoAspect and a c_2.
            default:
                return SettingsSheetKt.aspectPickerContent((PhotoAspect) this.first, (c_2) this.second, this.index, $composer, $changed);
        }
    }
}
