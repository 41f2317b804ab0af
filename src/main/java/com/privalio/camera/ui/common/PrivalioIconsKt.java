package com.privalio.camera.ui.common;

import functions.OneArgCallback;

import vector.ImageVectorBuilder;
import vector.ItemStyle;
import vector.PathArcTo;
import vector.PathBuilder;

import java.util.ArrayList;

public abstract class PrivalioIconsKt {
    /**
     * Builds an icon on a 24 by 24 grid. The builder runs before build(), so the paths it adds end
     * up in the result.
     */
    static final ItemStyle vector(String name, OneArgCallback builder) {
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder(name, 24, 24, 24, 24, 0, 0, false, 224);
        builder.invoke(imageVectorBuilder);
        return imageVectorBuilder.build();
    }

    // Two relative half-circle arcs starting at the rightmost point close a full circle.
    static final void circle(PathBuilder pathBuilder, float cx, float cy, float r) {
        pathBuilder.moveTo(cx + r, cy);
        ArrayList nodes = pathBuilder.nodes;
        // For example, r = 5 at (12, 12) starts at (17, 12), arcs to (7, 12), then arcs back.
        nodes.add(new PathArcTo(r, r, 0.0f, false, true, r * (-2), 0.0f));
        nodes.add(new PathArcTo(r, r, 0.0f, false, true, r * 2, 0.0f));
        pathBuilder.close();
    }
}
