package com.privalio.camera.ui.settings;

import B.x_2;

import T2.a_2;
import T2.c_2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class WatermarkPickerConsumer implements c_2 {
    public final List groups;
    public final MutableState firstState;
    public final Context context;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final MutableState secondState;

    /**
     * The argument order differs from the populateGroups call: firstAction comes first here and
     * fourth there. Swapping the two a_2 or MutableState values still compiles.
     */
    public WatermarkPickerConsumer(a_2 firstAction, List groups, Context context, a_2 secondAction, MutableState firstState, MutableState secondState) {
        this.groups = groups;
        this.firstState = firstState;
        this.context = context;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an x_2, or the cast throws.
        return WatermarkPickerKt$WatermarkPicker$3.populateGroups(this.groups, this.firstState, this.context, this.firstAction, this.secondAction, this.secondState, (x_2) obj);
    }
}
