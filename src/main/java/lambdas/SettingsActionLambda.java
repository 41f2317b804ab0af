package lambdas;

import T2.a_2;
import T2.c_2;

import com.privalio.camera.camera.core.CaptureMode;
import com.privalio.camera.camera.core.LensOption;
import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

/**
 * No-argument click action that hands the captured value to the callback. The type of value
 * depends on kind.
 */
public final class SettingsActionLambda implements a_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final c_2 callback;

    public final Object value;

    public SettingsActionLambda(int kind, c_2 onSetMode, Object value) {
        this.kind = kind;
        this.callback = onSetMode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a CaptureMode; kind 1 needs a LensOption.
                return BottomControlsKt.selectCaptureMode(this.callback, (CaptureMode) this.value);
            case 1:
                LensOption lens = (LensOption) this.value;
                return BottomControlsKt.selectLens(this.callback, lens);
            // Kind 2 and any unlisted value need a PhotoAspect.
            default:
                return SettingsSheetKt.selectAspect(this.callback, (PhotoAspect) this.value);
        }
    }
}
