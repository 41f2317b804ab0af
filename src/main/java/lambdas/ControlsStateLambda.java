/*
 * Captures a UI state, a Function1 callback, an enabled flag and two ints. On invoke it passes
 * them, with the composer and the unboxed Integer, to one of three BottomControlsKt state
 * controls. All three targets take the same parameter list, so kind alone decides which control is
 * drawn.
 */
package lambdas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.ui.camera.BottomControlsKt;

public final class ControlsStateLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final CameraUiState uiState;
    public final Function1 callback;
    public final boolean enabled;
    public final int index;
    /**
     * Passed through unchanged beside index; this class never reads either value itself.
     */
    public final int flags;

    /**
     * Kind 0 selects stateToggleContent and 1 selects stateSwitchContent; 2 and every unlisted
     * value, such as 9, reach stateOptionContent.
     */
    public ControlsStateLambda(CameraUiState uiState, Function1 callback, boolean enabled, int index, int flags, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.callback = callback;
        this.enabled = enabled;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                return BottomControlsKt.stateToggleContent(this.uiState, this.callback, this.enabled, this.index, this.flags, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return BottomControlsKt.stateSwitchContent(this.uiState, this.callback, this.enabled, this.index, this.flags, $composer2, $changed2);
            default:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return BottomControlsKt.stateOptionContent(this.uiState, this.callback, this.enabled, this.index, this.flags, $composer3, $changed3);
        }
    }
}
