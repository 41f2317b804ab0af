/*
 * Binds a controller and a UI state into a no-argument function that runs one of two
 * BottomControlsKt actions, chosen by kind.
 */
package lambdas;

import kotlin.jvm.functions.Function0;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.ui.camera.BottomControlsKt;

public final class BottomControlsStateLambda implements Function0 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final CameraController controller;
    public final CameraUiState uiState;

    /**
     * Kind 0 calls onPrimaryControl; every other value, for instance 1 or 5, calls
     * onSecondaryControl.
     */
    public BottomControlsStateLambda(int kind, CameraController controller, CameraUiState uiState) {
        this.kind = kind;
        this.controller = controller;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomControlsKt.onPrimaryControl(this.controller, this.uiState);
            default:
                return BottomControlsKt.onSecondaryControl(this.controller, this.uiState);
        }
    }
}
