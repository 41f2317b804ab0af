/*
 * Composites the last stage of a frame. A bloom texture scaled by a strength is added to the scene
 * texture, then grain, a corner vignette and SDR compression are optionally applied, and the
 * clamped RGB is drawn into the bound target. draw puts the scene on unit 0 and the bloom on unit
 * 1, sets the five float uniforms, then draws the quad.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/**
 * 终点合成：画面 + bloom×强度 [+噪点] [+暗角] [+SDR 压制]。
 */
@StabilityInferred(parameters = 1)
public final class FinishPass extends GlPass {
    private static final Companion Companion = new Companion(null);
    /**
     * Grain hashes the coordinate plus uSeed into [0,1), centres it and scales it, so uGrain 0.04
     * shifts each channel by up to ±0.02. Changing the seed per frame moves the pattern. The
     * vignette mask uses 2.2×|d|², which is 0 at the centre and 1.1 at a corner, so corners are
     * multiplied by 1 − uVignette. SDR first clamps to [0,1], then 1 − exp(−2.6c) maps white to
     * about 0.926. The 0.97 power and a 5% mix toward luma follow.
     */
    private static final String FRAGMENT =
            "precision highp float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform sampler2D uBloom;\n"
                    + "uniform float uBloomStrength;\n"
                    + "uniform float uGrain;\n"
                    + "uniform float uVignette;\n"
                    + "uniform float uSeed;\n"
                    + "uniform float uSdr;\n" // >0.5 时做 SDR 压制
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "    vec3 base = texture2D(uTexture, vTexCoord).rgb;\n"
                    // 叠加 bloom
                    + "    vec3 bloom = texture2D(uBloom, vTexCoord).rgb;\n"
                    + "    vec3 c = base + bloom * uBloomStrength;\n"
                    // 胶片颗粒（强度由调用方控制）
                    + "    if (uGrain > 0.0) {\n"
                    + "        float n = fract(sin(dot(vTexCoord + uSeed, vec2(12.9898, 78.233))) * 43758.5453);\n"
                    + "        c += (n - 0.5) * uGrain;\n"
                    + "    }\n"
                    // 四角暗角（强度由调用方控制）
                    + "    if (uVignette > 0.0) {\n"
                    + "        vec2 d = vTexCoord - 0.5;\n"
                    + "        float v = smoothstep(0.18, 0.62, dot(d, d) * 2.2);\n"
                    + "        c *= mix(1.0, 1.0 - uVignette, v);\n"
                    + "    }\n"
                    // SDR 压制：指数曲线压高光，再做轻微 gamma 与去饱和
                    + "    if (uSdr > 0.5) {\n"
                    + "        c = clamp(c, 0.0, 1.0);\n"
                    + "        c = 1.0 - exp(-c * 2.6);\n"
                    + "        c = pow(c, vec3(0.97));\n"
                    + "        float l = dot(c, vec3(0.2126, 0.7152, 0.0722));\n"
                    + "        c = mix(c, vec3(l), 0.05);\n"
                    + "    }\n"
                    + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
                    + "}";

    /**
     * This order fixes the indices used in draw: 0 and 1 are the samplers, 2 to 6 the floats.
     * Inserting a name shifts every later index.
     */
    private static final String[] UNIFORMS = {
        "uTexture", "uBloom", "uBloomStrength", "uGrain", "uVignette", "uSeed", "uSdr",
    };

    public FinishPass() {
        super(GlUtil.INSTANCE.getVERT_PLAIN(), FRAGMENT, UNIFORMS);
    }

    /** grain/vignette 为 0 时跳过对应效果；sdr 为 true 时做 SDR 压制。 */
    public final void draw(int sceneTex,
                           int bloomTex,
                           float bloomStrength,
                           float grain,
                           float vignette,
                           float seed,
                           boolean sdr) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, sceneTex, 0);
        // Bloom goes on unit 1 through sampler slot 1, so it does not replace the scene bound on
        // unit 0.
        bindTexture(1, GLES20.GL_TEXTURE_2D, bloomTex, 1);
        GLES20.glUniform1f(getProgram().getUniforms()[2], bloomStrength);
        GLES20.glUniform1f(getProgram().getUniforms()[3], grain);
        GLES20.glUniform1f(getProgram().getUniforms()[4], vignette);
        GLES20.glUniform1f(getProgram().getUniforms()[5], seed);
        // The boolean is sent as a float, because the shader tests uSdr > 0.5.
        GLES20.glUniform1f(getProgram().getUniforms()[6], sdr ? 1f : 0f);
        drawQuad();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
