/*
 * Stores a PhotoAspect, a long, an enabled flag and an int. invoke replays them, with the composer
 * and the unboxed Integer, into one of two ViewfinderKt aspect-mask functions picked by kind.
 */
package lambdas;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.privalio.camera.camera.core.PhotoAspect;
import com.privalio.camera.ui.camera.ViewfinderKt;

public final class ViewfinderAspectLambda implements Function2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final PhotoAspect photoAspect;
    public final int flags;
    public final boolean $enabled;
    /**
     * Both targets receive this long unchanged; nothing here limits its range.
     */
    public final long durationMillis;

    /**
     * Kind 0 calls renderAspectMask$lambda$49 and every other value calls renderAspectMaskOverlay.
     * The parameter order differs from the field order, but each value lands in the field of the
     * same name.
     */
    public ViewfinderAspectLambda(PhotoAspect photoAspect, long durationMillis, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.photoAspect = photoAspect;
        this.durationMillis = durationMillis;
        this.$enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                int $changed = (Integer) changedObj;
                return ViewfinderKt.renderAspectMask$lambda$49(this.photoAspect, this.durationMillis, this.$enabled, this.flags, $composer, $changed);
            default:
                Composer $composer2 = (Composer) composerObj;
                int $changed2 = (Integer) changedObj;
                return ViewfinderKt.renderAspectMaskOverlay(this.photoAspect, this.durationMillis, this.$enabled, this.flags, $composer2, $changed2);
        }
    }
}
