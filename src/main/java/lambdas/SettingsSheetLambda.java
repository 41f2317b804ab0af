package lambdas;

import T2.a_2;
import T2.c_2;
import T2.e_2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.media.MediaEntry;
import com.privalio.camera.media.MediaRepository;
import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.common.HyperUiKt;
import com.privalio.camera.ui.gallery.GallerySheetKt;
import com.privalio.camera.ui.settings.SettingsSheetKt;

import b0.f_2;

/**
 * The value, label and callback fields are slots whose real types depend on kind. Invoke casts
 * them, so a mismatch throws ClassCastException.
 */
public final class SettingsSheetLambda implements e_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final Object value;
    public final boolean enabled;
    public final Object label;
    public final G2.c_2 callback;
    public final int index;

    /**
     * Kind comes from the caller. Kind 0 needs an f_2 value and a String label; kind 2 needs a
     * MediaEntry value and a MediaRepository label.
     */
    public SettingsSheetLambda(Object value, boolean enabled, Object label, a_2 callback, int index, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Always builds kind 1. Here the callback is a c_2, not an a_2.
     */
    public SettingsSheetLambda(String label, String value, boolean enabled, c_2 callback, int index) {
        this.kind = 1;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Always builds kind 3, where value holds a second a_2.
     */
    public SettingsSheetLambda(String label, boolean enabled, a_2 callback, a_2 value, int index) {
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
                return BottomControlsKt.iconToggleContent((f_2) this.value, this.enabled, (String) this.label, (a_2) this.callback, this.index, $composer, $changed);
            case 1:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return HyperUiKt.switchRowContent((String) this.label, (String) this.value, this.enabled, (c_2) this.callback, this.index, $composer2, $changed2);
            case 2:
                Composer $composer3 = (Composer) composerObj;
                int $changed3 = (Integer) changedObj;
                return GallerySheetKt.mediaItemContent((MediaEntry) this.value, this.enabled, (MediaRepository) this.label, (a_2) this.callback, this.index, $composer3, $changed3);
            // Kind 3 and any unlisted value cast both callback and value to a_2.
            default:
                Composer $composer4 = (Composer) composerObj;
                int $changed4 = (Integer) changedObj;
                return SettingsSheetKt.settingRowContent((String) this.label, this.enabled, (a_2) this.callback, (a_2) this.value, this.index, $composer4, $changed4);
        }
    }
}
