/*
 * Forwards a stored flag, a Function0 and an index, with the composer and an unboxed Integer, to a
 * toggle button in BottomControlsKt or to one of two bug report sheet functions, picked by kind.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.settings.BugReportSheetKt;

public final class BugReportSheetLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final boolean enabled;
    public final Function0 content;
    public final int index;

    /**
     * Kind 0 is the toggle button and 1 is the sheet; every other value goes to
     * bugReportSheetRestart.
     */
    public BugReportSheetLambda(boolean enabled, Function0 content, int index, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer $composer = (Composer) composerObj;
        // Unboxing happens for every kind, so a null second argument throws before dispatch.
        int $changed = (Integer) changedObj;
        switch (kind) {
            case 0:
                return BottomControlsKt.toggleButtonContent(this.enabled, this.content, this.index, $composer, $changed);
            case 1:
                return BugReportSheetKt.bugReportSheet(this.enabled, this.content, this.index, $composer, $changed);
            default:
                return BugReportSheetKt.bugReportSheetRestart(this.enabled, this.content, this.index, $composer, $changed);
        }
    }
}
