package com.privalio.camera.camera.capture

import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.lut.LutData

/**
 * The state needed to render a frame: the filter [preset] at a given [intensity], whether
 * [superResolution] is on, an optional [stabilization] warp, an optional [lut] and the
 * [stabilizationCrop] factor.
 */
data class RenderState(
    val preset: FilterPreset,
    val intensity: Float,
    val superResolution: Boolean,
    val stabilization: FloatArray? = null,
    // null when no LUT is set.
    val lut: LutData? = null,
    // Crop factor for stabilization; 1.0f means no crop.
    val stabilizationCrop: Float = 1f,
)
