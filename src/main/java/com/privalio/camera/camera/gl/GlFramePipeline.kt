package com.privalio.camera.camera.gl

import android.graphics.Bitmap
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.lut.LutData

/**
 * The filter pipeline of camera frames and still photos. Every call issues GL calls, so it must run
 * on the thread whose GL context is current.
 */
interface GlFramePipeline {
    /** Renders a camera (OES) texture, sampled through [textureMatrix], to the current surface. */
    fun drawOesFrame(
        textureId: Int,
        textureMatrix: FloatArray,
        sourceWidth: Int,
        sourceHeight: Int,
        outputWidth: Int,
        outputHeight: Int,
        timestampNs: Long,
    )

    fun createTextureFromBitmap(bitmap: Bitmap): Int

    fun deleteTexture(textureId: Int)

    /** Renders a 2D texture made by [createTextureFromBitmap] to the current surface. */
    fun drawBitmapFrame(textureId: Int, sourceWidth: Int, sourceHeight: Int, outputWidth: Int, outputHeight: Int)

    fun release()

    /** null removes the LUT. */
    fun setLut(lutData: LutData?)

    fun setPreset(preset: FilterPreset, intensity: Float)

    /** null turns stabilization off. */
    fun setStabilizationMatrix(matrix3x3: FloatArray?, cropFactor: Float)

    fun setSuperResolutionEnabled(enabled: Boolean)
}

fun createGlFramePipeline(): GlFramePipeline = GlFramePipelineImpl()
