/*
 * Queries Camera2 characteristics and MediaCodec encoders to describe what one lens direction can
 * shoot. probe picks the first camera whose LENS_FACING matches, reads its stream sizes,
 * stabilization keys and high-speed modes, checks HEVC and AVC encoder limits, and folds
 * everything plus text reasons into a CapabilityReport. The exposure and zoom helpers repeat the
 * per-ID lookup on their own, re-reading characteristics on every call. Cameras whose
 * characteristics throw are skipped rather than failing the call.
 */
package com.privalio.camera.camera.core

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaRecorder
import android.util.Range
import android.util.Size
import kotlin.math.abs

/**
 * Best-effort probing of camera and video encoder capabilities.
 */
class CapabilityProbe(
    private val context: Context,
) {

    /**
     * Reports on the first matching camera; if none matches, every number is zero, every flag
     * false, every list empty, and a single reason says no camera faces that way.
     */
    fun probe(facing: Int): CapabilityReport {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = manager.cameraIdList.firstNotNullOfOrNull { id ->
            val c = try {
                manager.getCameraCharacteristics(id)
            } catch (_: Exception) {
                return@firstNotNullOfOrNull null
            }
            c.takeIf { it.get(CameraCharacteristics.LENS_FACING) == facing }
        } ?: return CapabilityReport(
            0, 0, 0, 0, 0, false, false, false, false, false, emptyList(), emptyList(), 0, 0, 0, emptyList(),
            listOf("未找到该朝向的摄像头"),
        )

        val map: StreamConfigurationMap? =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

        val hevc = videoCapabilities(MediaFormat.MIMETYPE_VIDEO_HEVC)
        val avc = videoCapabilities(MediaFormat.MIMETYPE_VIDEO_AVC)

        var maxPhotoSize = Size(0, 0)
        var maxPhotoFps = 0
        var maxJpegSize = Size(0, 0)
        if (map != null) {
            val videoSizes =
                map.getOutputSizes(MediaRecorder::class.java) ?: emptyArray()
            // Largest area among MediaRecorder output sizes, compared as Long so width times
            // height cannot overflow Int.
            maxPhotoSize =
                videoSizes.maxByOrNull { it.width.toLong() * it.height } ?: Size(0, 0)
            val minFrameNs = if (maxPhotoSize.width > 0) {
                map.getOutputMinFrameDuration(MediaRecorder::class.java, maxPhotoSize)
            } else 0L
            // Minimum frame duration in nanoseconds becomes a frame rate, e.g. 33,333,333 ns gives
            // 1,000,000,000 / 33,333,333 = 30; a zero duration leaves 0.
            maxPhotoFps = if (minFrameNs > 0) ((1_000_000_000L / minFrameNs).toInt()) else 0

            val jpegSizes = map.getOutputSizes(ImageFormat.JPEG) ?: emptyArray()
            maxJpegSize = jpegSizes.maxByOrNull { it.width.toLong() * it.height } ?: Size(0, 0)
        }

        val highSpeeds = map?.highSpeedVideoSizes ?: emptyArray()
        val slowModes = mutableListOf<String>()
        var maxVideoFps = 0
        // Each (size, range) pair adds a "WxH@upper" entry, so ranges such as [30,120] and
        // [120,120] add the same string twice; maxVideoFps ends as the highest upper bound seen.
        for (size in highSpeeds) {
            // Each size has FPS ranges; we show just the upper bounds as candidates.
            val ranges = map?.getHighSpeedVideoFpsRangesFor(size) ?: continue
            for (r in ranges) {
                slowModes.add("${size.width}x${size.height}@${r.upper}")
                if (r.upper > maxVideoFps) maxVideoFps = r.upper
            }
        }

        val stabModes =
            characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)
        // Labels are appended in a fixed order: OFF, ON, PREVIEW, then OIS from the lens key
        // below; a missing key adds nothing.
        val stabList = mutableListOf<String>()
        if (stabModes != null) {
            if (stabModes.contains(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF)) {
                stabList.add("OFF")
            }
            if (stabModes.contains(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON)) {
                stabList.add("ON")
            }
            if (stabModes.contains(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION)) {
                stabList.add("PREVIEW")
            }
        }

        val ois = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
        if (ois != null) {
            if (ois.contains(CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON)) {
                stabList.add("OIS")
            }
        }

        // A tier counts as supported if either the HEVC or the AVC encoder accepts 3840x2160 at
        // that rate.
        val uhd4k30 = supports(hevc, 3840, 2160, 30) || supports(avc, 3840, 2160, 30)
        val uhd4k60 = supports(hevc, 3840, 2160, 60) || supports(avc, 3840, 2160, 60)
        val uhd4k120 = supports(hevc, 3840, 2160, 120) || supports(avc, 3840, 2160, 120)

        // HEVC limits are preferred for the spec list; AVC is used only when no HEVC encoder was
        // found.
        val outputSpecs = buildSpecs(hevc ?: avc)

        // Only 4K is considered here: without 4K30, width, height and realtime frame rate are all
        // 0 even if 1080p is encodable.
        val maxVideoW = if (uhd4k30) 3840 else 0
        val maxVideoH = if (uhd4k30) 2160 else 0
        val maxVideoFpsRealtime = when {
            uhd4k60 -> 60
            uhd4k30 -> 30
            else -> 0
        }

        val reasons = mutableListOf<String>()
        if (hevc != null) {
            reasons.add("已检测到 HEVC 编码器")
        } else {
            reasons.add("缺少 HEVC 编码器，仅支持 AVC")
        }
        // Added when high-speed capture reaches 120 FPS or more but no encoder accepts 4K120.
        if (!uhd4k120 && maxVideoFps >= 120) {
            reasons.add("SoC 编码器无法达到 4K120，慢动作上限为 $maxVideoFps FPS 采集")
        }
        if (slowModes.isEmpty()) {
            reasons.add("无受约束高速采集档位")
        }

        // A photo frame rate above 240 is reported as 30; otherwise the computed value, possibly
        // 0, is passed through.
        return CapabilityReport(
            maxVideoW,
            maxVideoH,
            if (maxPhotoFps > 240) 30 else maxPhotoFps,
            maxPhotoSize.width,
            maxPhotoSize.height,
            hevc != null,
            uhd4k30,
            uhd4k60,
            uhd4k120,
            slowModes.isNotEmpty(),
            slowModes,
            stabList,
            maxJpegSize.width,
            maxJpegSize.height,
            maxVideoFpsRealtime,
            outputSpecs,
            reasons,
        )
    }

    /**
     * A null capability object or any exception from the codec query counts as unsupported.
     */
    private fun supports(profileList: MediaCodecInfo.VideoCapabilities?, w: Int, h: Int, fps: Int): Boolean {
        if (profileList == null) return false
        return try {
            profileList.areSizeAndRateSupported(w, h, fps.toDouble())
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Uses the first encoder listing the MIME type, compared case-insensitively; an exception
     * there yields null without trying later encoders.
     */
    private fun videoCapabilities(mime: String): MediaCodecInfo.VideoCapabilities? {
        val list = MediaCodecList(MediaCodecList.ALL_CODECS)
        for (info in list.codecInfos) {
            if (!info.isEncoder) continue
            for (type in info.supportedTypes) {
                if (!type.equals(mime, ignoreCase = true)) continue
                return try {
                    info.getCapabilitiesForType(type).videoCapabilities
                } catch (_: Exception) {
                    null
                }
            }
        }
        return null
    }

    /**
     * Checks 11 fixed size and rate pairs, 4K up to 120 and 1080p and 720p up to 240, keeping
     * supported ones ordered from largest size and, within a size, lowest rate.
     */
    private fun buildSpecs(cap: MediaCodecInfo.VideoCapabilities?): List<OutputSpec> {
        if (cap == null) return emptyList()
        val candidates = listOf(
            Triple(3840, 2160, intArrayOf(30, 60, 120)),
            Triple(1920, 1080, intArrayOf(30, 60, 120, 240)),
            Triple(1280, 720, intArrayOf(30, 60, 120, 240)),
        )
        val out = mutableListOf<OutputSpec>()
        for ((width, height, rates) in candidates) {
            for (fps in rates) {
                if (supports(cap, width, height, fps)) {
                    out.add(OutputSpec(width, height, fps, false))
                }
            }
        }
        return out
    }

    /**
     * Returns the AE compensation range of the first camera with that facing, or null when none
     * matches or the key is absent.
     */
    fun exposureRange(facing: Int): Range<Int>? {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val chars = manager.cameraIdList.firstNotNullOfOrNull { id ->
            val c = try { manager.getCameraCharacteristics(id) } catch (_: Exception) { return@firstNotNullOfOrNull null }
            c.takeIf { it.get(CameraCharacteristics.LENS_FACING) == facing }
        } ?: return null
        return chars.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
    }

    /**
     * Takes the first matching camera whose AE step has a nonzero denominator; otherwise falls
     * back to 1/6 EV, the same default as ExposureState.stepEv.
     */
    fun exposureStep(facing: Int): Float {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in manager.cameraIdList) {
            val chars = try { manager.getCameraCharacteristics(id) } catch (_: Exception) { continue }
            if (chars.get(CameraCharacteristics.LENS_FACING) != facing) continue
            val step = chars.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)
            if (step != null && step.denominator != 0) return step.numerator.toFloat() / step.denominator
        }
        return 1f / 6f
    }

    fun probeLensZoomRatios(facing: Int): List<Float> {
        data class Lens(val focal: Float, val logical: Boolean)

        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val physicalCameras = mutableListOf<Lens>()

        for (cameraId in manager.cameraIdList) {
            val chars = try {
                manager.getCameraCharacteristics(cameraId)
            } catch (_: Exception) {
                continue
            }
            val lensFacing = chars.get(CameraCharacteristics.LENS_FACING)
            if (lensFacing != facing) continue

            val focalLengths = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            if (focalLengths == null || focalLengths.isEmpty()) continue
            // Only the shortest listed focal length of each camera is kept.
            val focalLength = focalLengths.minOrNull() ?: continue

            val caps = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            val isLogical = caps?.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) == true

            physicalCameras.add(Lens(focalLength, isLogical))
        }

        // With no usable camera the only stop is 1x.
        if (physicalCameras.isEmpty()) {
            return listOf(1.0f)
        }

        // Use the median focal length as the 1x reference
        val sortedFls = physicalCameras.map { it.focal }.sorted()
        // For an even count this picks the upper of the two middle values, e.g. index 2 of four.
        val imgFl = sortedFls.getOrNull(sortedFls.size / 2) ?: return listOf(1.0f)
        if (imgFl <= 0f) return listOf(1.0f)

        val ratios = mutableSetOf<Float>()
        ratios.add(1.0f)

        // Example: focal lengths 2.2, 4.0 and 9.0 give reference 4.0 and ratios 0.55, 1.0 and
        // 2.25; 1.0 merges with the seeded 1x, and normalization yields 0.5, 1.0 and 2.0.
        for (lens in physicalCameras) {
            val ratio = lens.focal / imgFl
            if (ratio.isInfinite() || ratio.isNaN()) continue
            if (ratio <= 0.1f || ratio >= 20f) continue
            // Skip if too close to an existing ratio
            val tooClose = ratios.any { existing ->
                val relDiff = abs(existing - ratio) / ratio
                // The difference is relative to the new ratio, so 1.0 and 1.07 (about 6.5%) merge
                // but 1.0 and 1.1 (about 9%) do not.
                relDiff < 0.08f
            }
            if (!tooClose) {
                ratios.add(ratio)
            }
        }

        // Normalize to standard stops
        // Two ratios in one band give one stop.
        val result = ratios.sorted().map { ratio -> normalizeZoom(ratio) }.distinct()
        return result
    }

    /**
     * Maps a ratio onto fixed stops by band, e.g. 0.8 gives 0.6 and 4.0 gives 5.0; ratios of 5.5
     * and above pass through unchanged.
     */
    private fun normalizeZoom(ratio: Float): Float = when {
        ratio < 0.75f -> 0.5f
        ratio < 0.95f -> 0.6f
        ratio < 1.6f -> 1.0f
        ratio < 2.4f -> 2.0f
        ratio < 3.6f -> 3.0f
        ratio < 5.5f -> 5.0f
        else -> ratio
    }
}
