package lambdas;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.media.MediaEntry;
import com.privalio.camera.media.MediaRepository;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;
import com.privalio.camera.ui.gallery.GallerySheetKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * The value, label and callback fields are slots whose real types depend on kind. Invoke casts
 * them, so a mismatch throws ClassCastException.
 */
public final class SettingsSheetLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Object value;
    public final boolean enabled;
    public final Object label;
    public final Function callback;
    public final int index;

    /**
     * Kind comes from the caller. Kind 0 needs an ImageVector value and a String label; kind 2 needs
     * a MediaEntry value and a MediaRepository label.
     */
    public SettingsSheetLambda(Object value, boolean enabled, Object label, Function0 callback, int index, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Always builds kind 1. Here the callback is a Function1, not a Function0.
     */
    public SettingsSheetLambda(String label, String value, boolean enabled, Function1 callback, int index) {
        this.kind = 1;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Always builds kind 3, where value holds a second Function0.
     */
    public SettingsSheetLambda(String label, boolean enabled, Function0 callback, Function0 value, int index) {
        this.kind = 3;
        this.label = label;
        this.enabled = enabled;
        this.callback = callback;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                return BottomControlsKt.iconToggleContent((ImageVector) this.value, this.enabled, (String) this.label, (Function0) this.callback, this.index, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.switchRowContent((String) this.label, (String) this.value, this.enabled, (Function1) this.callback, this.index, $composer2, $changed2);
            case 2:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return GallerySheetKt.mediaItemContent((MediaEntry) this.value, this.enabled, (MediaRepository) this.label, (Function0) this.callback, this.index, $composer3, $changed3);
            // Kind 3 and any unlisted value cast both callback and value to Function0.
            default:
                Composer $composer4 = (Composer) composerObj;
                int $changed4 = (Integer) changedObj;
                return SettingsSheetKt.settingRowContent((String) this.label, this.enabled, (Function0) this.callback, (Function0) this.value, this.index, $composer4, $changed4);
        }
    }
}
