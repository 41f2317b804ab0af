package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlUtil;

/**
 * Applies a 3D LUT stored as a 2D texture atlas of blue slices laid out in a grid,
 * blending between neighbouring slices and mixing the result with the source by intensity.
 */
@StabilityInferred(parameters = 1)
public final class LutPass extends GlPass {

    /**
     * Whether the source is the camera's external OES texture, read through its transform matrix,
     * rather than a 2D texture; draw picks the bind target by it, as GradePass does.
     */
    private final boolean oes;

    public LutPass(boolean oes) {
        super(
                oes ? GlUtil.INSTANCE.getVERT_TEX() : GlUtil.INSTANCE.getVERT_PLAIN(),
                oes ? "#extension GL_OES_EGL_image_external : require\n"
                        + FRAGMENT.replace("uniform sampler2D uTexture;", "uniform samplerExternalOES uTexture;") : FRAGMENT,
                new String[]{"uTexture", "uLut", "uLutSize", "uGrid", "uInvTotal", "uIntensity", "uTexMatrix"}
        );
        this.oes = oes;
    }

    /**
     * Sets the uniforms by their index in the name array passed to the constructor (2 = uLutSize,
     * 3 = uGrid, 4 = uInvTotal, 5 = uIntensity, 6 = uTexMatrix, read only by the OES form), so
     * reordering those names changes which value each index receives. invTotal is the size of one
     * atlas texel; for a square atlas, lutSize 64 and grid 8 give invTotal 1/512.
     */
    public final void draw(int sourceTex, float[] textureMatrix, int lutTex, float lutSize, float grid, float invTotal, float intensity) {
        GLES20.glUseProgram(getProgram().getId());
        if (oes) {
            GLES20.glUniformMatrix4fv(getProgram().getUniforms()[6], 1, false, textureMatrix, 0);
        }
        bindTexture(0, oes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, sourceTex, 0);
        bindTexture(1, GLES20.GL_TEXTURE_2D, lutTex, 1);
        GLES20.glUniform1f(getProgram().getUniforms()[2], lutSize);
        GLES20.glUniform1f(getProgram().getUniforms()[3], grid);
        GLES20.glUniform1f(getProgram().getUniforms()[4], invTotal);
        GLES20.glUniform1f(getProgram().getUniforms()[5], intensity);
        // intensity 0 outputs the source unchanged, 1 outputs the full LUT colour, and alpha is
        // always written as 1.0.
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
        // Worked example with size 64, grid 8, invTotal 1/512 and blue 0.5: bsel 31.5, slice 31 at
        // grid (7,3), base (0.875,0.375), next slice 32 at (0,4), weight 0.5. The +0.5 targets
        // texel centres so a sample never bleeds into the neighbouring slice. At blue 1.0 the
        // second slice lies outside the grid, but its weight is 0.
        FRAGMENT = "precision highp float;\n"
                + "uniform sampler2D uTexture;\n"
                + "uniform sampler2D uLut;\n"
                + "uniform float uLutSize;\n"
                + "uniform float uGrid;\n"
                + "uniform float uInvTotal;\n"
                + "uniform float uIntensity;\n"
                + "varying vec2 vTexCoord;\n"
                + "vec3 lutLookup(vec3 c) {\n"
                + "    float bsel = clamp(c.b, 0.0, 1.0) * (uLutSize - 1.0);\n"
                + "    float gi = floor(bsel);\n"
                + "    float fb = bsel - gi;\n"
                + "    float px = (clamp(c.r, 0.0, 1.0) * (uLutSize - 1.0) + 0.5) * uInvTotal;\n"
                + "    float py = (clamp(c.g, 0.0, 1.0) * (uLutSize - 1.0) + 0.5) * uInvTotal;\n"
                + "    float gx = mod(gi, uGrid);\n"
                + "    float gy = floor(gi / uGrid);\n"
                + "    vec2 base = vec2(gx, gy) * (uLutSize * uInvTotal);\n"
                + "    vec3 a = texture2D(uLut, base + vec2(px, py)).rgb;\n"
                + "    float gx2 = mod(gi + 1.0, uGrid);\n"
                + "    float gy2 = floor((gi + 1.0) / uGrid);\n"
                + "    vec2 base2 = vec2(gx2, gy2) * (uLutSize * uInvTotal);\n"
                + "    vec3 b2 = texture2D(uLut, base2 + vec2(px, py)).rgb;\n"
                + "    return mix(a, b2, fb);\n"
                + "}\n"
                + "void main() {\n"
                + "    vec3 src = texture2D(uTexture, vTexCoord).rgb;\n"
                + "    vec3 mapped = lutLookup(src);\n"
                + "    gl_FragColor = vec4(mix(src, mapped, uIntensity), 1.0);\n"
                + "}";
    }

    private static final Companion Companion = new Companion(null);
    private static final String FRAGMENT;
}
