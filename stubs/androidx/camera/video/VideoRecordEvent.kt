// Stand-in for CameraX's VideoRecordEvent (not served on Maven Central): start, status, pause, resume and finalize of a recording.
package androidx.camera.video

/**
 * The recordingStats here carry only the recorded duration, whereas CameraX's RecordingStats also
 * report the bytes recorded and audio stats.
 */
abstract class VideoRecordEvent internal constructor(val outputOptions: OutputOptions, val recordingStats: RecordingStats) {
    class Start internal constructor(outputOptions: OutputOptions, recordingStats: RecordingStats) : VideoRecordEvent(outputOptions, recordingStats)

    class Status internal constructor(outputOptions: OutputOptions, recordingStats: RecordingStats) : VideoRecordEvent(outputOptions, recordingStats)

    class Pause internal constructor(outputOptions: OutputOptions, recordingStats: RecordingStats) : VideoRecordEvent(outputOptions, recordingStats)

    class Resume internal constructor(outputOptions: OutputOptions, recordingStats: RecordingStats) : VideoRecordEvent(outputOptions, recordingStats)

    class Finalize internal constructor(
        outputOptions: OutputOptions,
        recordingStats: RecordingStats,
        val outputResults: OutputResults,
        val error: Int,
        val cause: Throwable?,
    ) : VideoRecordEvent(outputOptions, recordingStats) {
        fun hasError(): Boolean = error != ERROR_NONE

        companion object {
            const val ERROR_NONE = 0
            const val ERROR_UNKNOWN = 1
            const val ERROR_FILE_SIZE_LIMIT_REACHED = 2
            const val ERROR_INSUFFICIENT_STORAGE = 3
            const val ERROR_SOURCE_INACTIVE = 4
            const val ERROR_INVALID_OUTPUT_OPTIONS = 5
            const val ERROR_ENCODING_FAILED = 6
            const val ERROR_RECORDER_ERROR = 7
            const val ERROR_NO_VALID_DATA = 8
            const val ERROR_DURATION_LIMIT_REACHED = 9
        }
    }
}
