/*
 * Holds a filter preset with its modifier and two ints, so that filterPresetContent or
 * filterPresetChip can be called later through the two-argument invoke. Both targets share one
 * parameter list, so kind only changes which composable is reached.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.filters.FilterPreset;
import com.privalio.camera.ui.camera.BottomControlsKt;

import androidx.compose.ui.Modifier;

public final class FilterPresetLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final FilterPreset preset;
    public final Modifier modifier;
    public final int index;
    public final int flags;

    /**
     * Kind 0 gives filterPresetContent; any other value, 1 included, gives filterPresetChip.
     */
    public FilterPresetLambda(FilterPreset preset, Modifier modifier, int index, int flags, int kind) {
        this.kind = kind;
        this.preset = preset;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                final Composer $composer = (Composer) composerObj;
                // A second argument that is not an Integer throws ClassCastException before the
                // target runs.
                final int $changed = (Integer) changedObj;
                return BottomControlsKt.filterPresetContent(this.preset, this.modifier, this.index, this.flags, $composer, $changed);
            default:
                final Composer $composer2 = (Composer) composerObj;
                final int $changed2 = (Integer) changedObj;
                return BottomControlsKt.filterPresetChip(this.preset, this.modifier, this.index, this.flags, $composer2, $changed2);
        }
    }
}
