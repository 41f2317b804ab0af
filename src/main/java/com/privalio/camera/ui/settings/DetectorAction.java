/*
 * Runs either the use step or the delete step for one detector model, picked by the variant. It
 * passes the captured controller, model definition and MutableState to the matching
 * DetectorSectionKt$DetectorSection$1$1 helper. All three values are fixed at construction, so
 * each instance always acts on the same model.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.detect.ModelDefinition;

public final class DetectorAction implements Function0 {
    // Selects which detector action this instance runs.
    public final int variant;
    public final CameraController $controller;
    public final ModelDefinition $definition;
    /**
     * The same MutableState goes to either helper, so both actions work through one shared state
     * object.
     */
    public final MutableState $status;

    public DetectorAction(CameraController controller, ModelDefinition definition, MutableState state, int i) {
        this.variant = i;
        this.$controller = controller;
        this.$definition = definition;
        this.$status = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ModelDefinition modelDefinition = this.$definition;
                    MutableState mutableState = this.$status;
                    return DetectorSectionKt$DetectorSection$1$1.useModelAndRefresh(this.$controller, modelDefinition, mutableState);
                }
            // Variant 0 picks the use step; every other value, including negatives, picks delete.
            default:
                {
                    ModelDefinition modelDefinition2 = this.$definition;
                    MutableState mutableState2 = this.$status;
                    return DetectorSectionKt$DetectorSection$1$1.deleteModelAndRefresh(this.$controller, modelDefinition2, mutableState2);
                }
        }
    }
}
