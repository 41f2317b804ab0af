/*
 * Turns a float and a long into a one-argument drawing callback. Kind 0 calls
 * ViewfinderKt.drawHorizonLevel, and any other value calls GallerySheetKt.drawSelectionIndicator.
 */
package lambdas;

import T2.c_2;

import V.B_2;

import com.privalio.camera.ui.camera.ViewfinderKt;
import com.privalio.camera.ui.gallery.GallerySheetKt;

public final class ViewfinderGalleryLambda implements c_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final float fraction;
    public final long colorValue;

    /**
     * The argument given to invoke must match kind, since each branch casts it to a different
     * receiver type.
     */
    public ViewfinderGalleryLambda(float fraction, long colorValue, int kind) {
        this.kind = kind;
        this.fraction = fraction;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object arg) {

        switch (this.kind) {
            case 0:
                long colorValue = this.colorValue;
                X.e_2 $this$drawBehind = (X.e_2) arg;
                return ViewfinderKt.drawHorizonLevel(this.fraction, colorValue, $this$drawBehind);
            default:
                long colorValue2 = this.colorValue;
                B_2 $this$selectableIndication = (B_2) arg;
                return GallerySheetKt.drawSelectionIndicator(this.fraction, colorValue2, $this$selectableIndication);
        }
    }
}
