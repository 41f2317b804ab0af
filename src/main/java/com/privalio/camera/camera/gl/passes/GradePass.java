/*
 * Colour-grades a frame in one draw using a FilterGrade's values. The input is either an external
 * OES texture or a plain 2D texture, and the result is blended with the source by intensity. The
 * OES choice is fixed at construction, because it decides which header Companion puts in front of
 * the shared fragment body and which texture target draw binds. draw uploads transform,
 * stabilisation, crop, aspect and scale uniforms, which the fragment body does not declare. It
 * then uploads the grade values and draws into the bound target.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.filters.FilterGrade;
import com.privalio.camera.camera.gl.GlUtil;

/**
 * 调色 Pass：对输入纹理（OES 或 2D）做对比度、色温、饱和度等调色，
 * 再按强度与原图混合。
 */
@StabilityInferred(parameters = 1)
public final class GradePass extends GlPass {
    private static final Companion Companion = new Companion(null);
    /**
     * Order: contrast → temperature → saturation → lift / shadow &amp; highlight tints
     *       → gain → highlights, shadows, green hue → clarity → halation
     *       → S-curve shadow → S-curve highlight → fade → clamp → mix(src, graded, intensity)
     */
    private static final String BODY =
            "uniform float uIntensity;\n"
                    + "uniform float uContrast;\n"
                    + "uniform float uSaturation;\n"
                    + "uniform float uTemperature;\n"
                    + "uniform float uFade;\n"
                    + "uniform vec3 uLift;\n"
                    + "uniform vec3 uGain;\n"
                    + "uniform vec3 uShadowTint;\n"
                    + "uniform vec3 uHighlightTint;\n"
                    + "uniform float uHighlights;\n"
                    + "uniform float uShadows;\n"
                    + "uniform float uGreenH;\n"
                    + "uniform float uGreenS;\n"
                    + "uniform float uGreenL;\n"
                    + "uniform float uClarity;\n"
                    + "uniform float uHalation;\n"
                    + "uniform float uCurveShadow;\n"
                    + "uniform float uCurveHighlight;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);\n"
                    // RGB→HSL for green-hue selective tweak
                    + "vec3 rgb2hsl(vec3 c) {\n"
                    + "    float mx = max(max(c.r, c.g), c.b);\n"
                    + "    float mn = min(min(c.r, c.g), c.b);\n"
                    + "    float h = 0.0;\n"
                    + "    float s = 0.0;\n"
                    + "    float l = (mx + mn) * 0.5;\n"
                    + "    float d = mx - mn;\n"
                    + "    if (d > 0.001) {\n"
                    + "        s = d / max(1.0 - abs(2.0 * l - 1.0), 0.0001);\n"
                    + "        if (mx == c.r) {\n"
                    + "            h = fract(((c.g - c.b) / d + (c.g < c.b ? 6.0 : 0.0)) / 6.0);\n"
                    + "        } else if (mx == c.g) {\n"
                    + "            h = fract(((c.b - c.r) / d + 2.0) / 6.0);\n"
                    + "        } else {\n"
                    + "            h = fract(((c.r - c.g) / d + 4.0) / 6.0);\n"
                    + "        }\n"
                    + "    }\n"
                    + "    return vec3(h, s, l);\n"
                    + "}\n"
                    + "vec3 hsl2rgb(vec3 c) {\n"
                    + "    vec3 rgb = clamp(abs(mod(c.x * 6.0 + vec3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);\n"
                    + "    return c.z + c.y * (rgb - 0.5) * (1.0 - abs(2.0 * c.z - 1.0));\n"
                    + "}\n"
                    + "void main() {\n"
                    + "    vec3 src = texture2D(uTexture, vTexCoord).rgb;\n"
                    + "    // 1. 对比度（与 FilterGrade.apply 一致）\n"
                    + "    vec3 c = (src - 0.5) * uContrast + 0.5;\n"
                    + "    // 2. 色温\n"
                    + "    c *= vec3(1.0 + uTemperature * 0.12, 1.0 + uTemperature * 0.02, 1.0 - uTemperature * 0.12);\n"
                    + "    // 3. 饱和度\n"
                    + "    float l = dot(c, LUMA);\n"
                    + "    c = mix(vec3(l), c, uSaturation);\n"
                    + "    // 4. lift / 暗部染色 / 高光染色（同一次加法，与 CPU 顺序一致）\n"
                    + "    float shadowMask = 1.0 - smoothstep(0.0, 0.46, l);\n"
                    + "    float highlightMask = smoothstep(0.54, 1.0, l);\n"
                    + "    c += uLift * (1.0 - l) + uShadowTint * shadowMask + uHighlightTint * highlightMask;\n"
                    + "    // 5. 增益\n"
                    + "    c *= uGain;\n"
                    + "    // 5b. GPU 专属扩展（FilterGrade.apply 尚未实现，仅影响实时画面，色卡预览不含这几项）\n"
                    + "    if (uHighlights != 0.0) {\n"
                    + "        c *= 1.0 + uHighlights * smoothstep(0.55, 1.0, l) * 0.40;\n"
                    + "    }\n"
                    + "    if (uShadows != 0.0) {\n"
                    + "        c *= 1.0 + uShadows * (1.0 - smoothstep(0.0, 0.45, l)) * 0.50;\n"
                    + "    }\n"
                    + "    if (abs(uGreenH) > 0.001 || abs(uGreenS) > 0.001 || abs(uGreenL) > 0.001) {\n"
                    + "        vec3 hsl = rgb2hsl(c);\n"
                    + "        float gd = abs(hsl.x - 1.0 / 3.0);\n"
                    + "        float gm = 1.0 - smoothstep(0.10, 0.30, gd);\n"
                    + "        if (gm > 0.001) {\n"
                    + "            hsl.x = mod(hsl.x + uGreenH / 360.0, 1.0);\n"
                    + "            hsl.y *= 1.0 + uGreenS * gm;\n"
                    + "            hsl.z *= 1.0 + uGreenL * gm;\n"
                    + "            c = hsl2rgb(hsl);\n"
                    + "        }\n"
                    + "    }\n"
                    + "    // 6. 局部对比 clarity：midMask = 1 - |2*luma - 1|，把中间调往外推\n"
                    + "    if (abs(uClarity) > 0.0001) {\n"
                    + "        float midMask = 1.0 - abs(2.0 * l - 1.0);\n"
                    + "        float amount = uClarity * midMask;\n"
                    + "        c = 0.5 + (c - 0.5) * (1.0 + amount);\n"
                    + "        l = dot(c, LUMA);\n"
                    + "    }\n"
                    + "    // 7. 胶片 halation：高光处叠加红光溢出\n"
                    + "    if (abs(uHalation) > 0.0001) {\n"
                    + "        float hot = smoothstep(0.62, 1.0, l) * uHalation;\n"
                    + "        c.r += hot * 0.30;\n"
                    + "        c.g += hot * 0.08;\n"
                    + "        c.b += hot * 0.03;\n"
                    + "    }\n"
                    + "    // 8. S 曲线暗部压缩（用 clarity 之后的 luma，压完后不重算，与 CPU 一致）\n"
                    + "    if (abs(uCurveShadow) > 0.0001) {\n"
                    + "        float m = 1.0 - smoothstep(0.0, 0.5, l);\n"
                    + "        float k = uCurveShadow * m;\n"
                    + "        c -= k * 0.10 * (1.0 - c);\n"
                    + "    }\n"
                    + "    // 9. S 曲线亮部提亮\n"
                    + "    if (abs(uCurveHighlight) > 0.0001) {\n"
                    + "        float m = smoothstep(0.5, 1.0, l);\n"
                    + "        float k = uCurveHighlight * m;\n"
                    + "        c += k * 0.10 * (1.0 - c);\n"
                    + "    }\n"
                    + "    // 10. 褪色\n"
                    + "    c = mix(c, vec3(0.5) + (c - 0.5) * 0.82 + 0.055, uFade);\n"
                    + "    // 11. 钳制\n"
                    + "    c = clamp(c, 0.0, 1.0);\n"
                    + "    gl_FragColor = vec4(mix(src, c, uIntensity), 1.0);\n"
                    + "}";

    /**
     * Indices used in draw: 0–2 transform, stabilisation and crop; 3 the sampler; 4–17 grade
     * values; 18–19 aspect and stabScale; 20–23 the later tone steps. Inserting a name shifts
     * every later index.
     */
    private static final String[] UNIFORMS = {
        "uTexMatrix", "uStabMatrix", "uCrop", "uTexture",
        "uIntensity", "uContrast", "uSaturation", "uTemperature",
        "uFade", "uLift", "uGain", "uShadowTint",
        "uHighlightTint", "uHighlights", "uShadows",
        "uGreenH", "uGreenS", "uGreenL",
        "uAspect", "uStabScale",
        "uClarity", "uHalation", "uCurveShadow", "uCurveHighlight",
    };

    /**
     * This one flag sets both the sampler type compiled into the shader and the target bound in
     * draw, so the two always agree.
     */
    private final boolean oes;

    public GradePass(boolean oes) {
        super(GlUtil.INSTANCE.getVERT_GRADE(), Companion.buildFragment(oes), UNIFORMS);
        this.oes = oes;
    }

    public final void draw(int inputTex,
                            float[] textureMatrix,
                            float[] stabilization,
                            float crop,
                            float aspect,
                            float stabScale,
                            FilterGrade grade,
                            float intensity) {
        Intrinsics.checkNotNullParameter(textureMatrix, "textureMatrix");
        Intrinsics.checkNotNullParameter(stabilization, "stabilization");
        Intrinsics.checkNotNullParameter(grade, "grade");
        GLES20.glUseProgram(getProgram().getId());
        // textureMatrix supplies 16 floats and stabilization 9, both read from offset 0 without
        // transposing.
        GLES20.glUniformMatrix4fv(getProgram().getUniforms()[0], 1, false, textureMatrix, 0);
        GLES20.glUniformMatrix3fv(getProgram().getUniforms()[1], 1, false, stabilization, 0);
        GLES20.glUniform1f(getProgram().getUniforms()[2], crop);
        GLES20.glUniform1f(getProgram().getUniforms()[18], aspect);
        GLES20.glUniform1f(getProgram().getUniforms()[19], stabScale);
        // Sampler slot 3 is uTexture. The target must match the compiled sampler:
        // GL_TEXTURE_EXTERNAL_OES for samplerExternalOES.
        bindTexture(0, this.oes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, inputTex, 3);
        // Intensity 0 returns the source unchanged, 1 the full grade, and 0.5 the per-channel
        // midpoint.
        GLES20.glUniform1f(getProgram().getUniforms()[4], intensity);
        // Contrast pivots on 0.5: a source value of 0.8 with contrast 1.2 becomes 0.3×1.2 + 0.5 =
        // 0.86.
        GLES20.glUniform1f(getProgram().getUniforms()[5], grade.getContrast());
        GLES20.glUniform1f(getProgram().getUniforms()[6], grade.getSaturation());
        // Temperature t scales red by 1+0.12t, green by 1+0.02t and blue by 1−0.12t. With t = 1,
        // grey 0.5 becomes (0.56, 0.51, 0.44).
        GLES20.glUniform1f(getProgram().getUniforms()[7], grade.getTemperature());
        // At fade 1, 0.5 + (c−0.5)×0.82 + 0.055 maps black to 0.145 and white to 0.965.
        GLES20.glUniform1f(getProgram().getUniforms()[8], grade.getFade());
        // Lift is scaled by 1−l, so it raises darks most. The shadow tint fades out by luma 0.46
        // and the highlight tint fades in from 0.54. All three are added together before gain
        // multiplies. Each of these arrays supplies three floats.
        GLES20.glUniform3fv(getProgram().getUniforms()[9], 1, grade.getLift(), 0);
        GLES20.glUniform3fv(getProgram().getUniforms()[10], 1, grade.getGain(), 0);
        GLES20.glUniform3fv(getProgram().getUniforms()[11], 1, grade.getShadowTint(), 0);
        GLES20.glUniform3fv(getProgram().getUniforms()[12], 1, grade.getHighlightTint(), 0);
        // With highlights 1, a pixel at luma 1 gains 40%. With shadows 1, a pixel at luma 0 gains
        // 50%. The masks reach zero at luma 0.55 and 0.45.
        GLES20.glUniform1f(getProgram().getUniforms()[13], grade.getHighlights());
        GLES20.glUniform1f(getProgram().getUniforms()[14], grade.getShadows());
        // Green edits act fully within 0.10 (36°) of hue 1/3 and fade to nothing at 0.30. The hue
        // shift is in degrees; saturation and lightness scale by 1 + value × weight.
        GLES20.glUniform1f(getProgram().getUniforms()[15], grade.getGreenHue());
        GLES20.glUniform1f(getProgram().getUniforms()[16], grade.getGreenSat());
        GLES20.glUniform1f(getProgram().getUniforms()[17], grade.getGreenLum());
        // Clarity pushes values away from 0.5, weighted by 1−|2l−1|. Halation adds (0.30, 0.08,
        // 0.03) per unit above luma 0.62. The shadow curve subtracts up to 10% of 1−c below luma
        // 0.5, and the highlight curve adds the same above it.
        GLES20.glUniform1f(getProgram().getUniforms()[20], grade.getClarity());
        GLES20.glUniform1f(getProgram().getUniforms()[21], grade.getHalation());
        GLES20.glUniform1f(getProgram().getUniforms()[22], grade.getCurveShadow());
        GLES20.glUniform1f(getProgram().getUniforms()[23], grade.getCurveHighlight());
        drawQuad();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Only the header differs between the two shaders. The OES version must start with the
         * extension line and declares uTexture as samplerExternalOES; both then append the same
         * BODY.
         */
        public final String buildFragment(boolean oes) {
            return (oes ? "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n" : "precision mediump float;\n")
                    + (oes ? "uniform samplerExternalOES uTexture;\n" : "uniform sampler2D uTexture;\n")
                    + getBODY();
        }

        public final String getBODY() {
            return GradePass.BODY;
        }
    }
}
