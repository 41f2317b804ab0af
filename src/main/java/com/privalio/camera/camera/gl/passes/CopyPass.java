/*
 * Draws a 2D texture's RGB into the currently bound framebuffer and viewport with alpha 1. It uses
 * GlPass's plain vertex shader and full-screen quad.
 */
package com.privalio.camera.camera.gl.passes;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/** 直通：把 2D 纹理的 RGB 画到当前绑定的目标。 */
@StabilityInferred(parameters = 1)
public final class CopyPass extends GlPass {
    public CopyPass() {
        super(GlUtil.INSTANCE.getVERT_PLAIN(),
                "precision mediump float;\n" + "uniform sampler2D uTexture;\n" + "varying vec2 vTexCoord;\n"
                        + "void main() {\n" + "    gl_FragColor = vec4(texture2D(uTexture, vTexCoord).rgb, 1.0);\n"
                        + "}",
                new String[] {"uTexture"});
    }

    /**
     * Only the sampler needs setting: unit 0 and slot 0.
     */
    public final void draw(int srcTex) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, srcTex, 0);
        drawQuad();
    }
}
