/*
 * Runs a detector model download and copies each progress report into engine state, so observers
 * see percent, speed, downloaded bytes and total bytes.
 */
package com.privalio.camera.camera.core

import com.privalio.camera.camera.detect.ModelDefinition
import com.privalio.camera.camera.detect.ModelDownloader
import kotlinx.coroutines.flow.update

/**
 * Returns whatever downloader.download returns.
 */
internal suspend fun CameraXEngine.downloadDetectorModelResult(downloader: ModelDownloader, definition: ModelDefinition) =
    downloader.download(definition) { progress ->
        _state.update {
            it.copy(detectorDownloadPercent = progress.percent, detectorDownloadSpeed = progress.bytesPerSecond, detectorDownloadedBytes = progress.downloadedBytes, detectorTotalBytes = progress.totalBytes)
        }
    }
