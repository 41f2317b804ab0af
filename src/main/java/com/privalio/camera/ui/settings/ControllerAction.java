/*
 * Runs one of three no-argument actions on the object captured at construction. Each variant casts
 * that object to the type its helper needs: CameraController for 0, ManagedActivityResultLauncher
 * for 1, and UpdateController otherwise.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import com.privalio.camera.camera.core.CameraController;

import androidx.activity.compose.ManagedActivityResultLauncher;

public final class ControllerAction implements Function0 {
    // Selects which action this instance runs and how the held object is cast.
    public final int variant;
    /**
     * Held as Object, so a mismatch between the variant and the stored type only shows up as a
     * ClassCastException on invoke.
     */
    public final Object $controller;

    public ControllerAction(Object o, int i) {
        this.variant = i;
        this.$controller = o;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DetectorSectionKt$DetectorSection$1$1.useCustomModel((CameraController) this.$controller);
            case 1:
                return SettingsSheetKt$SettingsSheet$2.launchLutPicker((ManagedActivityResultLauncher) this.$controller);
            default:
                return SettingsSheetKt$SettingsSheet$2$1$11.onCheckUpdateClick((UpdateController) this.$controller);
        }
    }
}
