/*
 * Wraps one of four BottomControlsKt content functions as a two-argument function. The controller,
 * UI state and index are kept in fields. invoke unboxes the Integer argument and forwards all five
 * values to the target picked by kind.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.ui.camera.BottomControlsKt;

public final class BottomControlsLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final CameraUiState uiState;

    public final CameraController controller;
    public final int index;

    /**
     * Fixes kind to 2, so instances built here always reach controlHeaderContent. Here the index
     * comes first in the parameters.
     */
    public BottomControlsLambda(int index, CameraController controller, CameraUiState uiState) {
        this.kind = 2;
        this.uiState = uiState;
        this.controller = controller;
        this.index = index;
    }

    /**
     * Kind comes from the caller: 0, 1 and 2 pick strip, dock and header, and any other value,
     * such as 3 or -1, falls to controlFooterContent.
     */
    public BottomControlsLambda(CameraController controller, CameraUiState uiState, int index, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.uiState = uiState;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer $composer = (Composer) composerObj;
        // A null second argument throws NullPointerException here, before any target runs.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case 0:
                return BottomControlsKt.controlStripContent(this.controller, this.uiState, this.index, $composer, $changed);
            case 1:
                return BottomControlsKt.controlDockContent(this.controller, this.uiState, this.index, $composer, $changed);
            case 2:
                return BottomControlsKt.controlHeaderContent(this.controller, this.uiState, this.index, $composer, $changed);
            default:
                return BottomControlsKt.controlFooterContent(this.controller, this.uiState, this.index, $composer, $changed);
        }
    }
}
