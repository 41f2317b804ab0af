package lambdas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.privalio.camera.ui.camera.ViewfinderKt;

/**
 * Draws one canvas layer per call. The argument must be a DrawScope, or the cast throws.
 */
public final class ViewfinderCaptureLambda implements Function1 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    public final long timeMillis;

    public final Object source;

    public ViewfinderCaptureLambda(long timeMillis, Animatable anim) {
        this.kind = 0;
        this.timeMillis = timeMillis;
        this.source = anim;
    }

    public ViewfinderCaptureLambda(Function0 callback, long timeMillis) {
        this.kind = 1;
        this.source = callback;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Animatable $anim = (Animatable) this.source;
                DrawScope $this$Canvas = (DrawScope) arg;
                return ViewfinderKt.applyRippleLayer(this.timeMillis, $anim, $this$Canvas);
            // Every kind except 0 lands here, so source must hold a Function0.
            default:
                return ViewfinderKt.applyReticleLayer((Function0) this.source, this.timeMillis, (DrawScope) arg);
        }
    }
}
