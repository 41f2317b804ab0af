/*
 * Captures two objects and a kind code as a no-argument function; invoke casts first and second to
 * the types the chosen action expects and calls it. Kinds 0 to 3 select filter-group selection, a
 * controller and UI-state action and two shutter-button actions; any other kind calls
 * zoomListAction with a CameraController and a List.
 */
package com.privalio.camera.ui.camera;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.core.CameraUiState;
import com.privalio.camera.camera.filters.FilterGroup;

import java.util.List;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

// Runs one of the bottom-control lambda bodies, selected by kind.
public final class ControlsLambda implements Function0 {

    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * Arguments arrive as kind, first, second, and first is always passed as the first argument of
     * the chosen action.
     */
    public ControlsLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Pairings differ per kind: kind 2 needs HapticFeedback then CameraController, kind 3
        // needs CameraController then MutableState, so a mismatch throws on the casts.
        switch (this.kind) {
            case 0:
                return BottomControlsKt$FilterStrip$1$1$3.selectGroup((FilterGroup) this.first, (MutableState) this.second);
            case 1:
                return BottomControlsKt$PortraitControls$1$6$1$1$1.controllerStateAction((CameraController) this.first, (CameraUiState) this.second);
            case 2:
                return BottomControlsKt$ShutterButton$1.feedbackAction((HapticFeedback) this.first, (CameraController) this.second);
            case 3:
                return BottomControlsKt$ShutterButton$1.mutableStateAction((CameraController) this.first, (MutableState) this.second);
            default:
                return BottomControlsKt$ZoomBar$2$2$1.zoomListAction((CameraController) this.first, (List) this.second);
        }
    }
}
