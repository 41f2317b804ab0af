/*
 * Sharpens a 2D texture in one full-screen draw by pushing each pixel away from the mean of its
 * four edge neighbours. The gain for each channel shrinks where the local range is wide or near
 * black or white. draw binds the source on unit 0, sets the texel size and strength uniforms, then
 * renders the quad through the GlPass helpers.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/**
 * Contrast adaptive sharpening (RCAS-style) on a cheap 5-tap cross.
 */
@StabilityInferred(parameters = 1)
public final class RcasPass extends GlPass {

    public RcasPass() {
        super(
                GlUtil.INSTANCE.getVERT_PLAIN(),
                FRAGMENT,
                new String[]{"uTexture", "uTexel", "uSharpness"}
        );
    }

    /**
     * texelX and texelY are one source texel in texture coordinates, e.g. 1/1920 and 1/1080 for a
     * 1920x1080 source; other values sample the wrong neighbours. Uniform indices 1 and 2 follow
     * the name array given to the constructor.
     */
    public final void draw(int sourceTex, float texelX, float texelY, float sharpness) {
        GLES20.glUseProgram(getProgram().getId());
        bindTexture(0, GLES20.GL_TEXTURE_2D, sourceTex, 0);
        GLES20.glUniform2f(getProgram().getUniforms()[1], texelX, texelY);
        GLES20.glUniform1f(getProgram().getUniforms()[2], sharpness);
        drawQuad();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // tap clamps coordinates to half a texel inside the edges, so border pixels stand in for
        // their missing neighbours. amp = min(mn, 1 - mx) / max(mx - mn, 1/255), clamped to 0..1:
        // mn 0.4 and mx 0.6 give 0.4/0.2 = 2, clamped to 1, while mn 0.05 and mx 0.5 give about
        // 0.11. The offset from the neighbour mean is scaled by amp and by sharpness times 4, and
        // the result is clamped to 0..1.
        FRAGMENT = "precision highp float;\n"
                + "uniform sampler2D uTexture;\n"
                + "uniform vec2 uTexel;\n"
                + "uniform float uSharpness;\n"
                + "varying vec2 vTexCoord;\n"
                + "vec3 tap(vec2 uv) {\n"
                + "    return texture2D(uTexture, clamp(uv, uTexel * 0.5, vec2(1.0) - uTexel * 0.5)).rgb;\n"
                + "}\n"
                + "void main() {\n"
                + "    vec3 c = tap(vTexCoord);\n"
                + "    vec3 n = tap(vTexCoord + vec2(0.0, -uTexel.y));\n"
                + "    vec3 s = tap(vTexCoord + vec2(0.0, uTexel.y));\n"
                + "    vec3 e = tap(vTexCoord + vec2(uTexel.x, 0.0));\n"
                + "    vec3 w = tap(vTexCoord + vec2(-uTexel.x, 0.0));\n"
                + "    vec3 mn = min(min(min(n, s), min(e, w)), c);\n"
                + "    vec3 mx = max(max(max(n, s), max(e, w)), c);\n"
                + "    vec3 amp = clamp(min(mn, vec3(1.0) - mx) / max(mx - mn, vec3(1.0 / 255.0)), 0.0, 1.0);\n"
                + "    vec3 blur = (n + s + e + w) * 0.25;\n"
                + "    vec3 res = c + (c - blur) * amp * (uSharpness * 4.0);\n"
                + "    gl_FragColor = vec4(clamp(res, 0.0, 1.0), 1.0);\n"
                + "}";
    }

    private static final Companion Companion = new Companion(null);
    private static final String FRAGMENT;
}
