/*
 * Helpers for building the app's vector icons. vector creates a named 24 by 24 dp ImageVector with
 * a matching viewport, runs the builder block on it and returns the built image, and circle adds a
 * closed circular path to a PathBuilder.
 */
package com.privalio.camera.ui.common;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public abstract class PrivalioIconsKt {
    /**
     * With the viewport equal to the size, path coordinates map one to one onto dp.
     */
    static final ImageVector vector(String name, Function1 builder) {
        ImageVector.Builder imageVectorBuilder = new ImageVector.Builder(name, 24, 24, 24, 24, 0, 0, false, 224);
        builder.invoke(imageVectorBuilder);
        return imageVectorBuilder.build();
    }

    // Two relative half-circle arcs starting at the rightmost point close a full circle.
    static final void circle(PathBuilder pathBuilder, float cx, float cy, float r) {
        pathBuilder.moveTo(cx + r, cy);
        List nodes = pathBuilder.getNodes();
        nodes.add(new PathNode.RelativeArcTo(r, r, 0.0f, false, true, r * (-2), 0.0f));
        nodes.add(new PathNode.RelativeArcTo(r, r, 0.0f, false, true, r * 2, 0.0f));
        pathBuilder.close();
    }
}
