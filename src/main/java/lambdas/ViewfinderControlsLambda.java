/*
 * Lets two composables be passed around as one two-argument function: a state selector row from
 * BottomControlsKt and the viewfinder from ViewfinderKt. The shared controller slot is cast to a
 * Function1 or a CameraController in invoke. The UI state, modifier and two ints go through
 * unchanged with the composer and the unboxed Integer.
 */
package lambdas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.camera.ViewfinderKt;

import androidx.compose.ui.Modifier;

/**
 * The controller field holds a CameraController for kind 1 and a Function1 callback for kind 0.
 * Each constructor fixes kind to match what it stores.
 */
public final class ViewfinderControlsLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final CameraUiState uiState;
    public final Modifier modifier;
    public final int index;
    public final int flags;
    public final Object controller;

    /**
     * Passing a CameraController gives kind 1, which reaches renderViewfinder through the default
     * branch.
     */
    public ViewfinderControlsLambda(CameraController controller, CameraUiState uiState, Modifier modifier, int index, int flags) {
        this.kind = 1;
        this.controller = controller;
        this.uiState = uiState;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    /**
     * The callback is stored in the controller slot, which the kind 0 branch casts back to
     * Function1 for stateSelectorRow.
     */
    public ViewfinderControlsLambda(CameraUiState uiState, Function1 callback, Modifier modifier, int index, int flags) {
        this.kind = 0;
        this.uiState = uiState;
        this.controller = callback;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                // A null second argument fails unboxing with NullPointerException before
                // stateSelectorRow is reached.
                int $changed = (Integer) changedObj;
                return BottomControlsKt.stateSelectorRow(this.uiState, (Function1) this.controller, this.modifier, this.index, this.flags, $composer, $changed);
            default:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return ViewfinderKt.renderViewfinder((CameraController) this.controller, this.uiState, this.modifier, this.index, this.flags, $composer2, $changed2);
        }
    }
}
