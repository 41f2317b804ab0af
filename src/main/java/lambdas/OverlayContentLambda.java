/*
 * Holds only an index and forwards it, with the composer and the unboxed Integer, to one of four
 * composables that take no other data, chosen by kind.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.ui.camera.ViewfinderKt;
import com.privalio.camera.ui.common.HyperUiKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

public final class OverlayContentLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final int index;

    /**
     * Kind 0 calls renderGridOverlay, 1 calls groupDividerContent and 2 calls sheetGrabberContent;
     * 3 and any other value call sectionSpacerRestart.
     */
    public OverlayContentLambda(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer $composer = (Composer) composerObj;
        // Converted before dispatch, so a non-Integer argument fails for every kind.
        int $changed = (Integer) changedObj;

        switch (kind) {
            case 0:
                return ViewfinderKt.renderGridOverlay(this.index, $composer, $changed);
            case 1:
                return HyperUiKt.groupDividerContent(this.index, $composer, $changed);
            case 2:
                return HyperUiKt.sheetGrabberContent(this.index, $composer, $changed);
            default:
                return SettingsSheetKt.sectionSpacerRestart(this.index, $composer, $changed);
        }
    }
}
