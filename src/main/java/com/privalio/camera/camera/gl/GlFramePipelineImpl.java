/*
 * Renders one frame through a chain of offscreen GL passes: an optional LUT pass, a colour grade
 * with the stabilization transform, optional upscaling or sharpening, optional quarter-size bloom,
 * and a finish pass that adds bloom, grain and vignette, followed by a copy to framebuffer 0.
 * drawOesFrame and drawBitmapFrame set the frame seed and the sharpen flag, then call render. The
 * setters store the LUT, preset, stabilization and super-resolution state that render reads on the
 * next frame. Passes and framebuffers are built lazily on first use and dropped together by
 * release, so the GL-touching methods need a current GL context.
 */
package com.privalio.camera.camera.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.ranges.RangesKt;

import com.privalio.camera.camera.filters.FilterGrade;
import com.privalio.camera.camera.filters.FilterPreset;
import com.privalio.camera.camera.gl.passes.BlurPass;
import com.privalio.camera.camera.gl.passes.BrightPass;
import com.privalio.camera.camera.gl.passes.CopyPass;
import com.privalio.camera.camera.gl.passes.EasuPass;
import com.privalio.camera.camera.gl.passes.FinishPass;
import com.privalio.camera.camera.gl.passes.GradePass;
import com.privalio.camera.camera.gl.passes.LutPass;
import com.privalio.camera.camera.gl.passes.RcasPass;
import com.privalio.camera.debug.DebugLog;
import com.privalio.camera.lut.LutData;

@StabilityInferred(parameters = 0)
public final class GlFramePipelineImpl implements GlFramePipeline {

    /**
     * Compared by reference in setLut, so passing the same object again skips the re-upload.
     */
    private LutData currentLutRef;
    /**
     * LUT edge length; render derives the tile layout of the LUT texture from it.
     */
    private int currentLutSize;
    /**
     * Set in setPreset to preset.getLutStrength() times the clamped intensity, kept in [0, 1], and
     * passed to the LUT pass.
     */
    private float lutIntensity = 1.0f;
    /**
     * True only after setLut has uploaded a texture; render takes the extra LUT pass only when it
     * is set.
     */
    private boolean lutActive;

    /**
     * Texture transform for bitmap frames, which carry no camera matrix of their own.
     */
    private final float[] identityMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };
    /**
     * clone gives this class its own array, which setStabilizationMatrix overwrites in place.
     */
    private final float[] stabilizationMatrix = GlUtil.INSTANCE.getIDENTITY_3X3().clone();
    /**
     * Kept in [1, 1.4] by setStabilizationMatrix and reset to 1 when stabilization is turned off.
     */
    private float stabilizationCrop = 1f;
    private boolean stabilizationEnabled;
    private boolean superResolution;

    /**
     * The OES and 2D variants are held separately because a frame's source can be either texture
     * type.
     */
    private GradePass gradeOesPass;
    private GradePass grade2dPass;
    private BrightPass brightPass;
    private BlurPass blurPass;
    private FinishPass finishPass;
    private EasuPass easuPass;
    private RcasPass rcasPass;
    private CopyPass copyPass;
    private LutPass lutPass;
    private LutPass lutOesPass;

    private FilterPreset preset = FilterPreset.DREAM;
    private float intensity = 1f;

    /**
     * Counts bitmap frames so that each photo gets a different grain seed.
     */
    private long photoFrameCounter;
    /**
     * Always in [0, 0.996], because both draw methods take a value mod 997 and multiply it by
     * 0.001.
     */
    private float frameSeed;
    private boolean sharpen;

    /**
     * Null until the first render that needs them, and nulled again by release.
     */
    private GlUtil.Framebuffer gradeBuffer;
    private GlUtil.Framebuffer lutBuffer;
    private GlUtil.Framebuffer easuBuffer;
    private GlUtil.Framebuffer rcasBuffer;
    private GlUtil.Framebuffer bloomBufferA;
    private GlUtil.Framebuffer bloomBufferB;
    private GlUtil.Framebuffer finishBuffer;

    /**
     * 0 means no LUT texture has been uploaded.
     */
    private int lutTextureId;

    public GlFramePipelineImpl() {
    }

    /**
     * Each ensure helper creates its pass on the first call and returns the same instance until
     * release nulls it.
     */
    private BlurPass ensureBlur() {
        if (blurPass == null) {
            blurPass = new BlurPass();
        }
        return blurPass;
    }

    private BrightPass ensureBright() {
        if (brightPass == null) {
            brightPass = new BrightPass();
        }
        return brightPass;
    }

    private CopyPass ensureCopy() {
        if (copyPass == null) {
            copyPass = new CopyPass();
        }
        return copyPass;
    }

    private EasuPass ensureEasu() {
        if (easuPass == null) {
            easuPass = new EasuPass();
        }
        return easuPass;
    }

    private FinishPass ensureFinish() {
        if (finishPass == null) {
            finishPass = new FinishPass();
        }
        return finishPass;
    }

    private LutPass ensureLut(boolean oes) {
        if (oes) {
            if (lutOesPass == null) {
                lutOesPass = new LutPass(true);
            }
            return lutOesPass;
        }
        if (lutPass == null) {
            lutPass = new LutPass(false);
        }
        return lutPass;
    }

    private RcasPass ensureRcas() {
        if (rcasPass == null) {
            rcasPass = new RcasPass();
        }
        return rcasPass;
    }

    private GradePass gradePass(boolean oes) {
        if (oes) {
            if (gradeOesPass == null) {
                gradeOesPass = new GradePass(true);
            }
            return gradeOesPass;
        }
        if (grade2dPass == null) {
            grade2dPass = new GradePass(false);
        }
        return grade2dPass;
    }

    /**
     * Bloom is skipped for ORIGINAL, APPLE_LOG and SDR, and also for strengths of 0.001 or less.
     */
    private boolean needsBloom(FilterPreset currentPreset, float bloom) {
        if (currentPreset == FilterPreset.ORIGINAL) return false;
        if (currentPreset == FilterPreset.APPLE_LOG || currentPreset == FilterPreset.SDR) return false;
        return bloom > 0.001f;
    }

    /**
     * Each stage writes a framebuffer and hands its texture id to the next stage. sourceTexture
     * and processed always name the newest result.
     */
    private void render(
            int sourceTexture,
            boolean sourceIsOes,
            float[] textureMatrix,
            int sourceWidth,
            int sourceHeight,
            int outputWidth,
            int outputHeight
    ) {
        // The grade is looked up again on each frame, so a setPreset call takes effect on the next
        // draw.
        FilterGrade grade = FilterGrade.Companion.of(preset);

        // Every pass overwrites its whole target, so blending and depth testing would only mix in
        // stale contents.
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        GlUtil gl = GlUtil.INSTANCE;

        gradeBuffer = gl.ensureFramebuffer(gradeBuffer, sourceWidth, sourceHeight);
        if (lutActive) {
            // Apply the LUT into its own buffer first; the grade pass then samples that result.
            lutBuffer = gl.ensureFramebuffer(lutBuffer, sourceWidth, sourceHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lutBuffer.getFramebufferId());
            GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
            int lutSize = currentLutSize;
            // Example: a size of 33 gives ceil(sqrt 33) = 6 tiles per row and a step of 1/(6·33) =
            // 1/198, while a size of 16 gives 4 tiles and 1/64.
            int tilesPerRow = (int) Math.ceil(Math.sqrt(lutSize));
            // The camera's OES texture needs the OES form of the pass, which applies textureMatrix.
            ensureLut(sourceIsOes).draw(sourceTexture, textureMatrix, lutTextureId, lutSize, tilesPerRow, 1f / (tilesPerRow * lutSize), lutIntensity);
            // From here on the grade pass reads the LUT result instead of the camera texture.
            sourceTexture = lutBuffer.getTextureId();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, gradeBuffer.getFramebufferId());
        GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
        // With a LUT the grade pass samples lutBuffer instead of the camera texture, so the 2D
        // pass and an identity matrix replace the OES pass and textureMatrix.
        gradePass(sourceIsOes && !lutActive).draw(
                sourceTexture,
                lutActive ? gl.getIDENTITY_4X4() : textureMatrix,
                stabilizationEnabled ? stabilizationMatrix : gl.getIDENTITY_3X3(),
                stabilizationEnabled ? stabilizationCrop : 1f,
                outputHeight > 0 ? (float) outputWidth / outputHeight : 1f,
                1f,
                grade,
                intensity
        );
        // Holds the texture id of the latest stage's output.
        int processed = gradeBuffer.getTextureId();

        // Upscaling runs only with super-resolution on and an output larger than the source on
        // some axis. EASU enlarges to the output size, then RCAS sharpens at 0.30. Without it,
        // only bitmap frames get RCAS, at source size and 0.22.
        if (superResolution && (outputWidth > sourceWidth || outputHeight > sourceHeight)) {
            easuBuffer = gl.ensureFramebuffer(easuBuffer, outputWidth, outputHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, easuBuffer.getFramebufferId());
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            ensureEasu().draw(processed, 1f / sourceWidth, 1f / sourceHeight);

            rcasBuffer = gl.ensureFramebuffer(rcasBuffer, outputWidth, outputHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, rcasBuffer.getFramebufferId());
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            ensureRcas().draw(easuBuffer.getTextureId(), 1f / outputWidth, 1f / outputHeight, 0.30f);
            processed = rcasBuffer.getTextureId();
        } else if (sharpen) {
            rcasBuffer = gl.ensureFramebuffer(rcasBuffer, sourceWidth, sourceHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, rcasBuffer.getFramebufferId());
            GLES20.glViewport(0, 0, sourceWidth, sourceHeight);
            ensureRcas().draw(processed, 1f / sourceWidth, 1f / sourceHeight, 0.22f);
            processed = rcasBuffer.getTextureId();
        }

        // The size of whatever texture processed now refers to, which bloom uses as its base.
        int workWidth = superResolution && (outputWidth > sourceWidth || outputHeight > sourceHeight) ? outputWidth : sourceWidth;
        int workHeight = superResolution && (outputWidth > sourceWidth || outputHeight > sourceHeight) ? outputHeight : sourceHeight;
        // ORIGINAL is forced to 0 here before the needsBloom check.
        float bloomStrength = preset == FilterPreset.ORIGINAL ? 0f : grade.getBloomStrength();
        boolean useBloom = needsBloom(preset, bloomStrength);
        // With bloom off, the finish pass gets a black texture and a strength of 0.
        int bloomTexture = useBloom ? renderBloom(processed, workWidth, workHeight, grade) : gl.blackTexture();

        // Finish always renders at output size, whichever size processed has.
        finishBuffer = gl.ensureFramebuffer(finishBuffer, outputWidth, outputHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, finishBuffer.getFramebufferId());
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        ensureFinish().draw(
                processed,
                bloomTexture,
                useBloom ? bloomStrength : 0f,
                grade.getGrain(),
                grade.getVignette(),
                frameSeed,
                preset == FilterPreset.SDR
        );

        // Framebuffer 0 is the current window surface; the final image is copied there from
        // finishBuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        ensureCopy().draw(finishBuffer.getTextureId());

        // The GL error check runs only with debug logging on, and its tag carries the output size.
        if (DebugLog.INSTANCE.getEnabled()) {
            gl.checkGlError("render " + outputWidth + "x" + outputHeight);
        }
    }

    /**
     * Extracts bright areas into bufferA at a quarter of the work size, with a minimum of 8, then
     * blurs them. Example: 1920x1080 gives 480x270, and 20x20 gives 8x8.
     */
    private int renderBloom(int source, int width, int height, FilterGrade grade) {
        GlUtil gl = GlUtil.INSTANCE;
        int bloomW = Math.max(8, width / 4);
        int bloomH = Math.max(8, height / 4);

        bloomBufferA = gl.ensureFramebuffer(bloomBufferA, bloomW, bloomH);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bloomBufferA.getFramebufferId());
        GLES20.glViewport(0, 0, bloomW, bloomH);
        ensureBright().draw(source, grade.getBloomThreshold());

        bloomBufferB = gl.ensureFramebuffer(bloomBufferB, bloomW, bloomH);
        // Two ping-pong rounds: a horizontal blur from A to B, then a vertical blur from B back to
        // A. Each round ends in A, which is why A's texture is returned.
        for (int i = 0; i < 2; i++) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bloomBufferB.getFramebufferId());
            GLES20.glViewport(0, 0, bloomW, bloomH);
            ensureBlur().draw(bloomBufferA.getTextureId(), 1f / bloomW, 0f);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bloomBufferA.getFramebufferId());
            GLES20.glViewport(0, 0, bloomW, bloomH);
            ensureBlur().draw(bloomBufferB.getTextureId(), 0f, 1f / bloomH);
        }
        return bloomBufferA.getTextureId();
    }

    @Override
    public void drawOesFrame(
            int textureId,
            float[] textureMatrix,
            int sourceWidth,
            int sourceHeight,
            int outputWidth,
            int outputHeight,
            long timestampNs
    ) {
        // Non-positive sizes return without drawing, which also keeps the 1/size texel steps in
        // render finite.
        if (sourceWidth <= 0 || sourceHeight <= 0 || outputWidth <= 0 || outputHeight <= 0) return;
        // Example: a timestamp of 2,000,000,000 ns leaves 54 mod 997, giving a seed of 0.054.
        frameSeed = timestampNs % 997L * 0.001f;
        // Camera frames get RCAS only through the super-resolution path.
        sharpen = false;
        render(textureId, true, textureMatrix, sourceWidth, sourceHeight, outputWidth, outputHeight);
    }

    @Override
    public int createTextureFromBitmap(Bitmap bitmap) {
        return GlUtil.INSTANCE.createTextureFromBitmap(bitmap);
    }

    @Override
    public void deleteTexture(int textureId) {
        GlUtil.INSTANCE.deleteTexture(textureId);
    }

    @Override
    public void drawBitmapFrame(
            int textureId, int sourceWidth, int sourceHeight, int outputWidth, int outputHeight
    ) {
        if (sourceWidth <= 0 || sourceHeight <= 0 || outputWidth <= 0 || outputHeight <= 0) return;
        // Photos use a counter instead of a timestamp. The 998th frame wraps to 998 % 997 = 1,
        // giving a seed of 0.001.
        photoFrameCounter += 1L;
        frameSeed = photoFrameCounter % 997 * 0.001f;
        sharpen = true;
        // Bitmap textures are plain 2D textures, so the 2D passes and an identity matrix are used.
        render(textureId, false, identityMatrix, sourceWidth, sourceHeight, outputWidth, outputHeight);
    }

    /**
     * Afterwards, buffers and passes are recreated on demand. lutActive is false, so frames render
     * without a LUT until setLut uploads one again, even the same LutData object.
     */
    @Override
    public void release() {
        GlUtil gl = GlUtil.INSTANCE;
        gl.deleteFramebuffer(gradeBuffer);
        gl.deleteFramebuffer(easuBuffer);
        gl.deleteFramebuffer(rcasBuffer);
        gl.deleteFramebuffer(bloomBufferA);
        gl.deleteFramebuffer(bloomBufferB);
        gl.deleteFramebuffer(finishBuffer);
        gl.deleteFramebuffer(lutBuffer);
        gradeBuffer = null;
        easuBuffer = null;
        rcasBuffer = null;
        bloomBufferA = null;
        bloomBufferB = null;
        finishBuffer = null;
        lutBuffer = null;

        // currentLutSize is left as it was; render reads it only while lutActive is true.
        if (lutTextureId != 0) {
            gl.deleteTexture(lutTextureId);
            lutTextureId = 0;
        }
        lutActive = false;
        currentLutRef = null;

        if (gradeOesPass != null) gradeOesPass.release();
        if (grade2dPass != null) grade2dPass.release();
        if (brightPass != null) brightPass.release();
        if (blurPass != null) blurPass.release();
        if (finishPass != null) finishPass.release();
        if (easuPass != null) easuPass.release();
        if (rcasPass != null) rcasPass.release();
        if (copyPass != null) copyPass.release();
        if (lutPass != null) lutPass.release();
        if (lutOesPass != null) lutOesPass.release();

        gradeOesPass = null;
        grade2dPass = null;
        brightPass = null;
        blurPass = null;
        finishPass = null;
        easuPass = null;
        rcasPass = null;
        copyPass = null;
        lutPass = null;
        lutOesPass = null;

        // Also frees the black texture that stands in for bloom when bloom is off.
        gl.releaseBlackTexture();
    }

    @Override
    public void setLut(@org.jetbrains.annotations.Nullable LutData lutData) {
        // Passing null while no LUT is set also returns here, because both sides are null.
        if (lutData == currentLutRef) return;
        if (lutData == null) {
            // 卸掉 LUT：回退 Identity 单 pass 路径。
            if (lutTextureId != 0) {
                GlUtil.INSTANCE.deleteTexture(lutTextureId);
                lutTextureId = 0;
            }
            lutActive = false;
            currentLutSize = 0;
            currentLutRef = null;
            return;
        }

        // 上传新 LUT 到 GPU；同 size 的复用 texture id 也可以，逻辑简化为删旧建新。
        if (lutTextureId != 0) {
            GlUtil.INSTANCE.deleteTexture(lutTextureId);
        }
        // The new texture replaces the deleted one, and lutActive enables the LUT pass on the next
        // render.
        lutTextureId = GlUtil.INSTANCE.createLutTexture(lutData);
        lutActive = true;
        currentLutSize = lutData.getSize();
        currentLutRef = lutData;
    }

    @Override
    public void setPreset(FilterPreset preset, float intensity) {
        // Example: an intensity of 1.5 is stored as 1, and a preset lutStrength of 0.8 then gives
        // a lutIntensity of 0.8.
        this.preset = preset;
        this.intensity = RangesKt.coerceIn(intensity, 0f, 1f);
        // preset.lutStrength 给一个风格强度默认值，再乘以 intensity。
        this.lutIntensity = RangesKt.coerceIn(preset.getLutStrength() * this.intensity, 0f, 1f);
    }

    @Override
    public void setStabilizationMatrix(@org.jetbrains.annotations.Nullable float[] matrix3x3, float cropFactor) {
        // Example: a crop factor of 2.0 becomes 1.4, and 0.5 becomes 1.
        stabilizationCrop = RangesKt.coerceIn(cropFactor, 1f, 1.4f);
        // A null matrix restores identity and turns stabilization off, overriding the clamped crop
        // with 1.
        if (matrix3x3 == null) {
            for (int i = 0; i < 9; i++) {
                stabilizationMatrix[i] = GlUtil.INSTANCE.getIDENTITY_3X3()[i];
            }
            stabilizationEnabled = false;
            stabilizationCrop = 1f;
            return;
        }

        for (int i = 0; i < 9; i++) {
            // An array shorter than 9 is padded from the identity. With 6 values, for instance,
            // indices 6 to 8 come from the identity.
            stabilizationMatrix[i] = i < matrix3x3.length ? matrix3x3[i] : GlUtil.INSTANCE.getIDENTITY_3X3()[i];
        }
        stabilizationEnabled = true;
    }

    @Override
    public void setSuperResolutionEnabled(boolean enabled) {
        // Read on each render, but it only changes the output when the output is larger than the
        // source.
        superResolution = enabled;
    }
}
