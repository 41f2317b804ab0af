package app.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.Shape;

public abstract class GraphicsModifiers {
    /**
     * The two helpers differ only in the shape and the final mask argument.
     */
    public static final Modifier clip(Modifier $this$clip, Shape shape) {
        return GraphicsLayerModifierKt.b($this$clip, 0.0f, 0.0f, shape, true, 124927);
    }

    public static final Modifier clipToBounds(Modifier $this$clipToBounds) {
        return GraphicsLayerModifierKt.b($this$clipToBounds, 0.0f, 0.0f, null, true, 126975);
    }
}
