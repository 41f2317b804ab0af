/*
 * Captures a Function1 and a value so they can be used later through a call with no arguments.
 * Kind decides whether the value is treated as a capture mode, a lens or a photo aspect, and which
 * helper receives the pair.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.privalio.camera.camera.core.CaptureMode;
import com.privalio.camera.camera.core.LensOption;
import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

public final class SettingsActionLambda implements Function0 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Function1 callback;

    /**
     * Its type must match kind: CaptureMode for 0, LensOption for 1 and PhotoAspect otherwise, or
     * the cast in invoke throws.
     */
    public final Object value;

    public SettingsActionLambda(int kind, Function1 onSetMode, Object value) {
        this.kind = kind;
        this.callback = onSetMode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BottomControlsKt.selectCaptureMode(this.callback, (CaptureMode) this.value);
            case 1:
                LensOption lens = (LensOption) this.value;
                return BottomControlsKt.selectLens(this.callback, lens);
            default:
                return SettingsSheetKt.selectAspect(this.callback, (PhotoAspect) this.value);
        }
    }
}
