/*
 * Exposure compensation as an integer index within a range; EV is index times stepEv.
 */
package com.privalio.camera.camera.core

data class ExposureState(
    val index: Int = 0,
    val minIndex: Int = 0,
    val maxIndex: Int = 0,
    val stepEv: Float = 1f / 6f,
) {
    val available: Boolean get() = maxIndex > minIndex
    val ev: Float get() = index * stepEv
}
