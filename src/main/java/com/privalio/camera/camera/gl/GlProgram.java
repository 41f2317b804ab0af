/*
 * Immutable holder for a linked GL program id, its position and texture-coordinate attribute
 * locations, and its uniform locations.
 */
package com.privalio.camera.camera.gl;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class GlProgram {
    private final int id;
    private final int position;
    private final int texCoord;
    /**
     * Stored and returned as the same array, so callers share it.
     */
    private final int[] uniforms;

    public GlProgram(int id, int position, int texCoord, int[] uniforms) {
        this.id = id;
        this.position = position;
        this.texCoord = texCoord;
        this.uniforms = uniforms;
    }

    public final int getId() {
        return id;
    }

    public final int getPosition() {
        return position;
    }

    public final int getTexCoord() {
        return texCoord;
    }

    public final int[] getUniforms() {
        return uniforms;
    }
}
