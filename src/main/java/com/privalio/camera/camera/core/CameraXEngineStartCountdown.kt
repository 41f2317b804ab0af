/*
 * Runs a capture countdown on CameraXEngine, publishing each remaining second into its state flow
 * once per second before taking the photo; cancelling the coroutine stops the ticks without
 * capturing.
 */
package com.privalio.camera.camera.core

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

internal suspend fun CameraXEngine.runCountdown(seconds: Int) {
    var remaining = seconds

    fun setCountdown(value: Int) {
        _state.update { it.copy(countdownRemaining = value) }
    }

    // Show the starting value before the first tick.
    setCountdown(remaining)

    // Zero or negative seconds captures at once, without any delay.
    if (remaining <= 0) {
        capturePhotoNow()
        return
    }

    delay(1000)
    while (currentCoroutineContext().isActive) {
        remaining--
        setCountdown(remaining)
        if (remaining <= 0) {
            capturePhotoNow()
            return
        }
        delay(1000)
    }
}
