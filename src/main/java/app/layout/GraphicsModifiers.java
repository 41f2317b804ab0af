package app.layout;

public abstract class GraphicsModifiers {
    /**
     * The two helpers differ only in the color filter and the final mask argument.
     */
    public static final O.l_2 withColorFilter(O.l_2 $this$colorFilter, V.Q_2 colorFilter) {
        return androidx.compose.ui.graphics.a_2.b($this$colorFilter, 0.0f, 0.0f, colorFilter, true, 124927);
    }

    public static final O.l_2 withDefaultLayer(O.l_2 layer) {
        return androidx.compose.ui.graphics.a_2.b(layer, 0.0f, 0.0f, null, true, 126975);
    }
}
