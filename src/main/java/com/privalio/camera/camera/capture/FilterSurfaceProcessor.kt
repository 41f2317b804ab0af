/*
 * Runs a filter stage between the camera and its outputs, entirely on one handler thread.
 * onInputSurface creates the EGL context on first use, along with an external OES texture and a
 * SurfaceTexture that it hands back to CameraX as the camera's target. onOutputSurface wraps each
 * consumer surface in an EGL window surface, which it keeps in outputs. On every frame callback
 * the processor latches the texture, reads renderState once, configures the pipeline and draws
 * that same frame into each output in the order the outputs arrived. One failed flag, set by a
 * setup or drawing error, stops all later drawing and refuses new outputs.
 */
package com.privalio.camera.camera.capture

import android.graphics.SurfaceTexture
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceProcessor
import androidx.camera.core.SurfaceRequest
import com.privalio.camera.camera.gl.EglCore
import com.privalio.camera.camera.gl.GlFramePipeline
import com.privalio.camera.camera.gl.createGlFramePipeline
import java.util.concurrent.Executor

/**
 * The CameraX surface processor of the filter effect: on its own GL thread it takes the camera's
 * frames through an OES texture and draws each one through the [GlFramePipeline] with the current
 * [renderState] into every output (preview, video). When GL cannot be set up or a frame fails, it
 * declines the camera's surface or stops drawing and reports to [onError].
 */
class FilterSurfaceProcessor(
    private val renderState: () -> RenderState,
    private val onError: (Throwable) -> Unit,
) : SurfaceProcessor {
    /**
     * The looper of this started thread backs both handler and executor, so CameraX callbacks, the
     * frame listener and release all run one at a time on it. That is why the fields below need no
     * locking.
     */
    private val thread = HandlerThread("FilterGl").apply { start() }
    private val handler = Handler(thread.looper)

    /** The GL thread, where CameraX must call this processor. */
    val executor = Executor { handler.post(it) }

    /**
     * Created by the first input request and kept for later ones; release sets it back to null.
     */
    private var egl: EglCore? = null
    /**
     * A 1x1 offscreen surface that keeps the context current while no output surface is bound,
     * during setup, texture latching and teardown.
     */
    private var idleSurface: EGLSurface? = null
    private var pipeline: GlFramePipeline? = null
    private var texture = 0
    private var inputSize = Size(0, 0)
    /**
     * Insertion-ordered, so frames are drawn into outputs in the order CameraX supplied them.
     */
    private val outputs = LinkedHashMap<SurfaceOutput, EGLSurface>()
    /**
     * Both matrices are reused for every frame: textureMatrix holds the SurfaceTexture transform,
     * and outputMatrix holds that transform combined with each output's own.
     */
    private val textureMatrix = FloatArray(16)
    private val outputMatrix = FloatArray(16)
    /**
     * Once set, it is never cleared: after any setup or frame failure, nothing is drawn again for
     * the life of this processor.
     */
    private var failed = false

    override fun onInputSurface(request: SurfaceRequest) {
        val input = try {
            // Only the first request builds the context, makes the offscreen surface current (GL
            // calls below need a current context) and creates the pipeline.
            val core = egl ?: EglCore().also { core ->
                egl = core
                idleSurface = core.createOffscreenSurface(1, 1).also(core::makeCurrent)
                pipeline = createGlFramePipeline()
            }
            // Each input request gets a fresh texture; the earlier one is deleted by its own
            // release callback below.
            texture = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0]
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // glGenTextures leaves 0 when it fails; check then throws, which sends control into
            // the catch below.
            check(texture != 0) { "glGenTextures failed" }
            SurfaceTexture(texture)
        } catch (e: Exception) {
            // Any setup error declines the camera's surface and sets failed, so later outputs are
            // closed at once and frames are ignored.
            failed = true
            request.willNotProvideSurface()
            onError(e)
            return
        }
        inputSize = request.resolution
        // Sets the buffer to the requested resolution, so frames arrive at the size drawOesFrame
        // is told through inputSize.
        input.setDefaultBufferSize(inputSize.width, inputSize.height)
        // The listener runs on handler, so frame handling stays on the GL thread with the context.
        input.setOnFrameAvailableListener(::onInputFrameAvailable, handler)
        val surface = Surface(input)
        // Copied into a local so the release callback deletes this request's texture, even if a
        // later request has since replaced the texture field.
        val inputTexture = texture
        // When CameraX is done with the surface, the callback runs on executor (the GL thread) and
        // frees the Surface, the SurfaceTexture and the texture.
        request.provideSurface(surface, executor) {
            surface.release()
            input.release()
            GLES20.glDeleteTextures(1, intArrayOf(inputTexture), 0)
        }
    }

    override fun onOutputSurface(surfaceOutput: SurfaceOutput) {
        val core = egl
        // Without a context (setup never ran or release cleared it) or after a failure, the output
        // is closed right away and never drawn into.
        if (core == null || failed) {
            surfaceOutput.close()
            return
        }
        // When CameraX asks for this output to be closed, its EGL surface is removed and destroyed
        // first, so the frame loop stops drawing into it.
        val surface = surfaceOutput.getSurface(executor) {
            outputs.remove(surfaceOutput)?.let(core::destroySurface)
            surfaceOutput.close()
        }
        outputs[surfaceOutput] = core.createWindowSurface(surface)
    }

    private fun onInputFrameAvailable(input: SurfaceTexture) {
        val core = egl ?: return
        val pipeline = pipeline ?: return
        if (failed) return
        try {
            // updateTexImage needs the texture's context current, so the idle surface is bound
            // before any output surface.
            core.makeCurrent(idleSurface!!)
            input.updateTexImage()
            input.getTransformMatrix(textureMatrix)
            // Read once per frame, so every output of this frame gets the same preset, LUT,
            // super-resolution flag and stabilization matrix.
            val state = renderState()
            pipeline.setPreset(state.preset, state.intensity)
            pipeline.setLut(state.lut)
            pipeline.setSuperResolutionEnabled(state.superResolution)
            pipeline.setStabilizationMatrix(state.stabilization, state.stabilizationCrop)
            for ((output, surface) in outputs) {
                core.makeCurrent(surface)
                // Combines the output's own transform with the camera's texture matrix, so preview
                // and video can each be oriented differently from the same frame.
                output.updateTransformMatrix(outputMatrix, textureMatrix)
                pipeline.drawOesFrame(
                    texture, outputMatrix, inputSize.width, inputSize.height, output.size.width, output.size.height, input.timestamp,
                )
                // Each output is stamped with the camera's timestamp, so video frames keep the
                // camera's timing.
                core.setPresentationTime(surface, input.timestamp)
                core.swapBuffers(surface)
            }
        } catch (e: Exception) {
            // A failure during any frame stops drawing for good and is reported once through
            // onError.
            failed = true
            onError(e)
        }
    }

    /** Frees the GL objects and ends the GL thread. */
    fun release() {
        // Teardown is posted so it runs on the GL thread after frames already queued. quitSafely
        // still lets this message run before the looper stops.
        handler.post {
            egl?.let { core ->
                idleSurface?.let(core::makeCurrent)
                pipeline?.release()
                outputs.values.forEach(core::destroySurface)
                idleSurface?.let(core::destroySurface)
                core.release()
            }
            // Outputs are closed and cleared even when no context was ever created.
            outputs.keys.forEach(SurfaceOutput::close)
            outputs.clear()
            egl = null
        }
        thread.quitSafely()
    }
}
