/*
 * Blurs an input texture along one direction per call. draw binds the input to unit 0, sets the
 * step vector and draws a full-screen quad into whatever framebuffer and viewport are bound.
 * Calling it once with a horizontal step and again with a vertical step, into a second target,
 * gives the full two-dimensional blur.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/** 可分离高斯模糊（一个方向一次），5 次采样加权累加。 */
@StabilityInferred(parameters = 1)
public final class BlurPass extends GlPass {
    private static final Companion Companion = new Companion(null);
    /**
     * The shader takes five taps at 0, ±1.3846 and ±3.2308 times uDirection. Their weights are
     * 0.227027 + 2×0.316216 + 2×0.070270, which sum to about 1.0, so overall brightness is kept.
     * Alpha is forced to 1.
     */
    private static final String FRAGMENT =
            "precision mediump float;\n" + "uniform sampler2D uTexture;\n" + "uniform vec2 uDirection;\n"
                    + "varying vec2 vTexCoord;\n" + "void main() {\n"
                    + "    vec3 sum = texture2D(uTexture, vTexCoord).rgb * 0.227027;\n"
                    + "    sum += texture2D(uTexture, vTexCoord + uDirection * 1.3846).rgb * 0.316216;\n"
                    + "    sum += texture2D(uTexture, vTexCoord - uDirection * 1.3846).rgb * 0.316216;\n"
                    + "    sum += texture2D(uTexture, vTexCoord + uDirection * 3.2308).rgb * 0.070270;\n"
                    + "    sum += texture2D(uTexture, vTexCoord - uDirection * 3.2308).rgb * 0.070270;\n"
                    + "    gl_FragColor = vec4(sum, 1.0);\n" + "}";

    public BlurPass() {
        super(GlUtil.INSTANCE.getVERT_PLAIN(), FRAGMENT, new String[] {"uTexture", "uDirection"});
    }

    /** (dx, dy) 为采样方向与步长，如 (1/w, 0) 或 (0, 1/h)。 */
    public final void draw(int inputTex, float dx, float dy) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, inputTex, 0);
        // Slot 1 is uDirection, following the name order given to the constructor; slot 0 is the
        // sampler. For a 1080-pixel-wide input, dx = 1/1080 places the outer taps about 3.23
        // pixels from the centre.
        GLES20.glUniform2f(getProgram().getUniforms()[1], dx, dy);
        drawQuad();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
