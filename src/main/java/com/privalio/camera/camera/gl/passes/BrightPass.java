/*
 * Keeps only the brighter parts of an input texture. Each pixel is weighted by its Rec. 709
 * luminance against a caller-given threshold, and the scaled RGB is drawn into the bound target
 * through the shared quad.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/** 阈值提取：按亮度阈值柔和地提取亮部。 */
@StabilityInferred(parameters = 1)
public final class BrightPass extends GlPass {
    private static final Companion Companion = new Companion(null);
    /**
     * The weight ramps from 0 at uThreshold to 1 at uThreshold + 0.38, with the ramp end capped at
     * 1.0, and the weight is then limited to 0.72. With threshold 0.7, a luminance of 0.85 sits
     * halfway along the ramp, so smoothstep gives 0.5 and the colour is halved.
     */
    private static final String FRAGMENT =
            "precision mediump float;\n" + "uniform sampler2D uTexture;\n" + "uniform float uThreshold;\n"
                    + "varying vec2 vTexCoord;\n" + "void main() {\n" + "    vec3 c = texture2D(uTexture, vTexCoord).rgb;\n"
                    + "    float l = dot(c, vec3(0.2126, 0.7152, 0.0722));\n"
                    // 阈值附近柔过渡；权重上限 0.72
                    + "    float w = smoothstep(uThreshold, min(uThreshold + 0.38, 1.0), l);\n"
                    + "    w = min(w, 0.72);\n"
                    + "    gl_FragColor = vec4(c * w, 1.0);\n" + "}";

    public BrightPass() {
        super(GlUtil.INSTANCE.getVERT_PLAIN(), FRAGMENT, new String[] {"uTexture", "uThreshold"});
    }

    public final void draw(int inputTex, float threshold) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, inputTex, 0);
        // Slot 1 is uThreshold, following the constructor's name order.
        GLES20.glUniform1f(getProgram().getUniforms()[1], threshold);
        drawQuad();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
