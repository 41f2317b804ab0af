/*
 * Supplies the composable body of the shutter button, choosing by the recording flag it is invoked
 * with. When true it shows a record control whose buttons stop or start recording and pause or
 * resume it. Otherwise it shows a photo shutter where a tap takes a photo and a press-and-hold
 * records for as long as it is held. Every press gives haptic feedback except the hold release,
 * and the shared holding state tracks whether a hold recording is under way.
 */
package com.privalio.camera.ui.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState

/**
 * 快门按钮内容 lambda，来自 [ShutterButton]：录制中显示录制按钮，否则显示拍照快门（长按开始录制）。
 */
internal class ShutterButtonContent(
    private val state: CameraUiState,
    private val haptic: HapticFeedback,
    private val controller: CameraController,
    private val holding: MutableState<Boolean>,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(recording: Boolean) {
        // The branch follows the parameter, but the callbacks below read state.recording and
        // state.recordingPaused when clicked to pick which controller call to make.
        if (recording) {
            RecordButton(
                recording = state.recording,
                paused = state.recordingPaused,
                durationMs = state.recordingDurationMs,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    if (state.recording) controller.stopRecording() else controller.startRecording()
                },
                onPauseResume = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    if (state.recordingPaused) controller.resumeRecording()
                    else controller.pauseRecording()
                },
            )
        } else {
            // holding is set to true before startRecording and to false before stopRecording, so
            // the caller sees the hold begin and end around each call.
            PhotoShutter(
                onTap = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    controller.takePhoto()
                },
                onHoldStart = {
                    holding.value = true
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    controller.startRecording()
                },
                onHoldEnd = {
                    holding.value = false
                    controller.stopRecording()
                },
            )
        }
    }
}
