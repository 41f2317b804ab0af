/*
 * Wraps one captured object and a kind code as a no-argument function; invoke casts the object to
 * the type that kind's target method expects and calls it. Kinds 0, 1 and 2 take a MutableState,
 * and every other kind takes a CameraController.
 */
package com.privalio.camera.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;

// Runs one of the PrivalioCameraApp lambda bodies, selected by kind.
public final class MutableStateLambda implements Function0 {

    public final int kind;
    public final Object target;

    public MutableStateLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Because the constructor accepts any Object, a kind that doesn't match the target's type
        // fails with ClassCastException only here, not at construction.
        switch (this.kind) {
            case 0:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.firstMutableStateAction((MutableState) this.target);
            case 1:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.secondMutableStateAction((MutableState) this.target);
            case 2:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$2$1.mutableStateAction((MutableState) this.target);
            default:
                return PrivalioCameraAppKt$PrivalioCameraApp$3$1$1.controllerAction((CameraController) this.target);
        }
    }
}
