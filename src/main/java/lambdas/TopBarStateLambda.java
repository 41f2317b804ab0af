/*
 * Turns a Compose State into a drawing callback. invoke receives the DrawScope and hands it, with
 * the state, to one of six draw functions across BottomControlsKt, TopBarKt and HyperUiKt.
 */
package lambdas;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.runtime.State;

import com.privalio.camera.ui.camera.BottomControlsKt;
import com.privalio.camera.ui.camera.TopBarKt;
import com.privalio.camera.ui.common.HyperUiKt;

public final class TopBarStateLambda implements Function1 {
    // Selects which target this shared lambda class forwards to.
    public final int kind;
    /**
     * Passed as is to every target; this class never reads its value.
     */
    public final State state;

    /**
     * Kinds 0 to 2 call BottomControlsKt draw functions, 3 and 4 call TopBarKt ones, and 5 or any
     * other value calls drawStateHighlight.
     */
    public TopBarStateLambda(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Cast before the switch, so every kind needs a DrawScope argument.
        DrawScope $this$Canvas = (DrawScope) arg;

        switch (kind) {
            case 0:
                return BottomControlsKt.drawStateBackground(this.state, $this$Canvas);
            case 1:
                return BottomControlsKt.drawStateForeground(this.state, $this$Canvas);
            case 2:
                return BottomControlsKt.drawStateIndicator(this.state, $this$Canvas);
            case 3:
                return TopBarKt.drawTopBarBackground(this.state, $this$Canvas);
            case 4:
                return TopBarKt.drawTopBarOverlay(this.state, $this$Canvas);
            default:
                return HyperUiKt.drawStateHighlight(this.state, $this$Canvas);
        }
    }
}
