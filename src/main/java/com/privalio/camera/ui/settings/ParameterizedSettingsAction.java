package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.privalio.camera.camera.core.CameraController;
import com.privalio.camera.camera.detect.ModelDefinition;
import com.privalio.camera.data.SettingsRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one of three parameterised actions: starting a model download, or building the select or
 * remove callback for a LUT entry. Each constructor fixes its variant and fills the shared fields
 * in its own layout, and invoke casts them back to match. Field roles therefore depend on the
 * variant. $dependency holds the controller for variants 0 and 1 but the repository for 2. $extra
 * holds the repository for variant 1 but a MutableState for 0 and 2.
 */
public final class ParameterizedSettingsAction implements Function0 {
    // Selects which action this instance runs; each constructor sets its own one.
    public final int variant;
    public final Context $context;
    public final Object $target;
    public final CoroutineScope $scope;
    public final Object $dependency;
    public final Object $extra;
    public final MutableState $firstState;
    public final MutableState $secondState;

    /**
     * This constructor and the next differ in their fourth and fifth parameter types,
     * CameraController plus SettingsRepository versus SettingsRepository plus MutableState, which
     * is how a call site picks variant 1 or 2.
     */
    public ParameterizedSettingsAction(Context context, String target, CoroutineScope scope, CameraController controller, SettingsRepository repository, MutableState firstState, MutableState secondState) {
        this.variant = 1;
        this.$context = context;
        this.$target = target;
        this.$scope = scope;
        this.$dependency = controller;
        this.$extra = repository;
        this.$firstState = firstState;
        this.$secondState = secondState;
    }

    public ParameterizedSettingsAction(Context context, String target, CoroutineScope scope, SettingsRepository repository, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.variant = 2;
        this.$context = context;
        this.$target = target;
        this.$scope = scope;
        this.$dependency = repository;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$extra = thirdState;
    }

    /**
     * The only constructor that takes a ModelDefinition, which it stores in $target where the
     * others store a String.
     */
    public ParameterizedSettingsAction(ModelDefinition definition, CoroutineScope scope, MutableState firstState, CameraController controller, Context context, MutableState secondState, MutableState thirdState) {
        this.variant = 0;
        this.$target = definition;
        this.$scope = scope;
        this.$firstState = firstState;
        this.$dependency = controller;
        this.$context = context;
        this.$secondState = secondState;
        this.$extra = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // These casts match the layout the variant-0 constructor writes; any other
                    // layout would throw ClassCastException here.
                    ModelDefinition modelDefinition = (ModelDefinition) this.$target;
                    CameraController cameraController = (CameraController) this.$dependency;
                    return DetectorSectionKt$DetectorSection$1$1.startModelDownload(modelDefinition, this.$scope, this.$firstState, cameraController, this.$context, this.$secondState, (MutableState) this.$extra);
                }
            case 1:
                {
                    // Reads the repository from $extra and the controller from $dependency,
                    // matching the variant-1 constructor.
                    MutableState mutableState = this.$firstState;
                    MutableState mutableState2 = this.$secondState;
                    return SettingsSheetKt$SettingsSheet$2$1$5.createSelectLutCallback(this.$context, (String) this.$target, this.$scope, (CameraController) this.$dependency, (SettingsRepository) this.$extra, mutableState, mutableState2);
                }
            default:
                {
                    // Unpacks the variant-2 layout: the repository from $dependency, and the
                    // states from $firstState, $secondState and $extra, in that order.
                    MutableState mutableState3 = this.$secondState;
                    MutableState mutableState4 = (MutableState) this.$extra;
                    return SettingsSheetKt$SettingsSheet$2$1$5.createRemoveLutCallback(this.$context, (String) this.$target, this.$scope, (SettingsRepository) this.$dependency, this.$firstState, mutableState3, mutableState4);
                }
        }
    }
}
