/*
 * Base for the image passes. The constructor builds a program through GlUtil with the named
 * uniforms, and subclasses then set uniforms by index in that name order, bind textures and draw
 * the shared full-screen quad. Uniform writes go to the current program, so each draw calls
 * glUseProgram first.
 */
package com.privalio.camera.camera.gl.passes;

import kotlin.jvm.internal.Intrinsics;

import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.camera.gl.GlProgram;
import com.privalio.camera.camera.gl.GlUtil;

/** 一个最小的图像处理 Pass：程序 + 纹理绑定 + 画一遍全屏四边形。 */
@StabilityInferred(parameters = 0)
public abstract class GlPass {
    private final GlProgram program;

    public GlPass(String vertexSource, String fragmentSource, String[] uniformNames) {
        Intrinsics.checkNotNullParameter(vertexSource, "vertexSource");
        Intrinsics.checkNotNullParameter(fragmentSource, "fragmentSource");
        Intrinsics.checkNotNullParameter(uniformNames, "uniformNames");
        this.program = GlUtil.INSTANCE.buildProgram(vertexSource, fragmentSource, uniformNames);
    }

    public final GlProgram getProgram() {
        return program;
    }

    /** 绑定一张纹理到指定单元并把采样器 uniform 指向它。 */
    public final void bindTexture(int unit, int target, int tex, int samplerIndex) {
        // samplerIndex indexes the uniform-location array; the sampler receives the unit number.
        // Unit 1 activates GL_TEXTURE1 and writes the value 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, tex);
        GLES20.glUniform1i(this.program.getUniforms()[samplerIndex], unit);
    }

    /** 用当前绑定的 FBO/视口画全屏四边形。 */
    public final void drawQuad() {
        GlUtil.INSTANCE.drawQuad(this.program.getPosition(), this.program.getTexCoord());
    }

    public void release() {
        // Deletes only the program. Textures bound in draw are not deleted here.
        GLES20.glDeleteProgram(this.program.getId());
    }
}
