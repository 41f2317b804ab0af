/*
 * Resamples an input texture with a 4×4 Catmull-Rom bicubic filter into an output target of any
 * size. The caller supplies the reciprocal of the input size. The output size comes from the bound
 * framebuffer and viewport, because each fragment filters at its own interpolated coordinate.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/** Catmull-Rom 双三次重采样：把输入纹理缩放到当前输出目标。 */
@StabilityInferred(parameters = 1)
public final class EasuPass extends GlPass {
    private static final Companion Companion = new Companion(null);
    /**
     * main shifts the coordinate into texel space minus 0.5 and splits it into an integer base and
     * a fraction f. It filters four rows with weights(f.x) and blends the rows with weights(f.y).
     * For any t the weights sum to 1; at t = 0 they are (0,1,0,0), which reproduces the texel. tap
     * clamps to half a texel inside the edges, so out-of-range taps repeat border texels. The
     * final clamp removes overshoot from the negative lobes.
     */
    private static final String FRAGMENT =
            "precision highp float;\n" + "uniform sampler2D uTexture;\n"
                    + "uniform vec2 uTexel;\n" // 1/输入尺寸
                    + "varying vec2 vTexCoord;\n" + "vec3 tap(vec2 uv) {\n"
                    + "    return texture2D(uTexture, clamp(uv, uTexel * 0.5, vec2(1.0) - uTexel * 0.5)).rgb;\n"
                    + "}\n" + "vec4 weights(float t) {\n" + "    float t2 = t * t;\n" + "    float t3 = t2 * t;\n"
                    + "    return vec4(\n" + "        -0.5 * t3 + t2 - 0.5 * t,\n"
                    + "        1.5 * t3 - 2.5 * t2 + 1.0,\n" + "        -1.5 * t3 + 2.0 * t2 + 0.5 * t,\n"
                    + "        0.5 * t3 - 0.5 * t2\n" + "    );\n" + "}\n"
                    + "vec3 row(vec2 uv, float dy, vec4 w) {\n" + "    vec3 c0 = tap(uv + vec2(-1.0 * uTexel.x, dy));\n"
                    + "    vec3 c1 = tap(uv + vec2(0.0, dy));\n" + "    vec3 c2 = tap(uv + vec2(1.0 * uTexel.x, dy));\n"
                    + "    vec3 c3 = tap(uv + vec2(2.0 * uTexel.x, dy));\n"
                    + "    return c0 * w.x + c1 * w.y + c2 * w.z + c3 * w.w;\n" + "}\n" + "void main() {\n"
                    + "    vec2 coord = vTexCoord / uTexel - 0.5;\n" + "    vec2 base = floor(coord);\n"
                    + "    vec2 f = coord - base;\n" + "    vec4 wx = weights(f.x);\n" + "    vec4 wy = weights(f.y);\n"
                    + "    vec2 uv = (base + 0.5) * uTexel;\n" + "    vec3 r0 = row(uv, -1.0 * uTexel.y, wx);\n"
                    + "    vec3 r1 = row(uv, 0.0, wx);\n" + "    vec3 r2 = row(uv, 1.0 * uTexel.y, wx);\n"
                    + "    vec3 r3 = row(uv, 2.0 * uTexel.y, wx);\n"
                    + "    vec3 c = r0 * wy.x + r1 * wy.y + r2 * wy.z + r3 * wy.w;\n"
                    + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n" + "}";

    public EasuPass() {
        super(GlUtil.INSTANCE.getVERT_PLAIN(), FRAGMENT, new String[] {"uTexture", "uTexel"});
    }

    /**
     * texelW and texelH are 1/input width and 1/input height. A 1280×720 input, for example, takes
     * 1/1280 and 1/720, whatever the output size.
     */
    public final void draw(int inputTex, float texelW, float texelH) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, inputTex, 0);
        GLES20.glUniform2f(getProgram().getUniforms()[1], texelW, texelH);
        drawQuad();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
