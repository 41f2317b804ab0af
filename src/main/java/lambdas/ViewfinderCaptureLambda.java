package lambdas;

import T2.a_2;
import T2.c_2;

import V.B_2;

import com.privalio.camera.ui.camera.ViewfinderKt;

/**
 * Draws one canvas layer per call. The argument must be a B_2, or the cast throws.
 */
public final class ViewfinderCaptureLambda implements c_2 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final long timeMillis;

    public final Object source;

    public ViewfinderCaptureLambda(long timeMillis, v.c_2 anim) {
        this.kind = 0;
        this.timeMillis = timeMillis;
        this.source = anim;
    }

    public ViewfinderCaptureLambda(a_2 callback, long timeMillis) {
        this.kind = 1;
        this.source = callback;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                v.c_2 $anim = (v.c_2) this.source;
                B_2 $this$Canvas = (B_2) arg;
                return ViewfinderKt.applyRippleLayer(this.timeMillis, $anim, $this$Canvas);
            // Every kind except 0 lands here, so source must hold an a_2.
            default:
                return ViewfinderKt.applyReticleLayer((a_2) this.source, this.timeMillis, (B_2) arg);
        }
    }
}
