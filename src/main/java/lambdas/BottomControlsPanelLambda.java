/*
 * Packs the arguments for one of three BottomControlsKt composables into a single object whose
 * invoke takes the composer and an Integer. Two constructors fill the same untyped fields with
 * different data, so kind and the casts in invoke must agree with what was stored.
 */
package lambdas;

import A.Q_2;

import T2.a_2;
import T2.e_2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.ui.camera.BottomControlsKt;

import G.d_2;
import O.l_2;

public final class BottomControlsPanelLambda implements e_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    /**
     * Declared as Object so it can hold a CameraController for kinds 0 and 1, or sheetState for
     * kind 2; invoke casts it back to match.
     */
    public final Object controller;
    public final Object uiState;
    public final G2.c_2 action;
    public final l_2 modifier;
    public final int index;
    public final int flags;

    /**
     * Kind must be 0 or 1 for the stored types. Any other value reaches the default branch, and
     * its cast of controller to d_2 would then throw.
     */
    public BottomControlsPanelLambda(CameraController controller, CameraUiState uiState, a_2 callback, l_2 modifier, int index, int flags, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.uiState = uiState;
        this.action = callback;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    /**
     * Always builds kind 2, storing sheetState in controller, itemStyle in uiState and content in
     * action, which are the slots the default branch reads them from.
     */
    public BottomControlsPanelLambda(l_2 modifier, d_2 sheetState, Q_2 itemStyle, e_2 content, int index, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.controller = sheetState;
        this.uiState = itemStyle;
        this.action = content;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                return BottomControlsKt.controlButtonContent((CameraController) this.controller, (CameraUiState) this.uiState, (a_2) this.action, this.modifier, this.index, this.flags, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return BottomControlsKt.controlToggleContent((CameraController) this.controller, (CameraUiState) this.uiState, (a_2) this.action, this.modifier, this.index, this.flags, $composer2, $changed2);
            default:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return BottomControlsKt.sheetContent(this.modifier, (d_2) this.controller, (Q_2) this.uiState, (e_2) this.action, this.index, this.flags, $composer3, $changed3);
        }
    }
}
