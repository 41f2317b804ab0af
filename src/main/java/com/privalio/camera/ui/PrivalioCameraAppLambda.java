/*
 * Holds a CameraController, a State and a kind code as a no-argument function; invoke passes both
 * captured values to one of four action methods chosen by kind. Kinds 0, 1 and 2 pick the first
 * three; any other value, including negatives, reaches defaultStateAction.
 */
package com.privalio.camera.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

import com.privalio.camera.camera.core.CameraController;

// Runs one of the PrivalioCameraApp lambda bodies, selected by kind.
public final class PrivalioCameraAppLambda implements Function0 {

    public final int kind;
    public final CameraController controller;
    public final State state;

    /**
     * Parameter order (controller, state, kind) differs from field order; kind is stored as given
     * and never range-checked.
     */
    public PrivalioCameraAppLambda(CameraController cameraController, State state, int i) {
        this.kind = i;
        this.controller = cameraController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.firstStateAction(this.controller, this.state);
            case 1:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.secondStateAction(this.controller, this.state);
            case 2:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.thirdStateAction(this.controller, this.state);
            default:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.defaultStateAction(this.controller, this.state);
        }
    }
}
