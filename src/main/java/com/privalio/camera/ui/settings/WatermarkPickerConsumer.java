package com.privalio.camera.ui.settings;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class WatermarkPickerConsumer implements Function1 {
    public final List groups;
    public final MutableState firstState;
    public final Context context;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final MutableState secondState;

    /**
     * The argument order differs from the populateGroups call: firstAction comes first here and
     * fourth there. Swapping the two Function0 or MutableState values still compiles.
     */
    public WatermarkPickerConsumer(Function0 firstAction, List groups, Context context, Function0 secondAction, MutableState firstState, MutableState secondState) {
        this.groups = groups;
        this.firstState = firstState;
        this.context = context;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope, or the cast throws.
        return WatermarkPickerKt$WatermarkPicker$3.populateGroups(this.groups, this.firstState, this.context, this.firstAction, this.secondAction, this.secondState, (LazyListScope) obj);
    }
}
