package com.privalio.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.util.Range
import android.util.Rational
import android.util.Size
import com.privalio.camera.stubs.LocalFileServer
import com.privalio.camera.stubs.MediaStoreProvider
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The device under Robolectric with the stand-ins the app needs. */
object TestDevice {
    /**
     * The media provider, and the device the CameraX stand-in simulates as the capability probe
     * reads it: a back and a front camera whose streams are the stand-in's photos (1600 pixels on
     * the long edge, 4:3 or 16:9) and videos (1080p and 720p), and an AVC encoder for those videos
     * (High profile, level 4.2: 1080p up to 60 fps, 720p up to 120 fps).
     */
    fun install(context: Context) {
        MediaStoreProvider.install(context)
        val avc = CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) })
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel42 }))
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.encoder").setIsEncoder(true).setCapabilities(avc).build())
        val streams = StreamConfigurationMapBuilder.newBuilder()
        listOf(Size(1600, 1200), Size(1600, 900)).forEach { streams.addOutputSize(HAL_PIXEL_FORMAT_BLOB, it) }
        listOf(Size(1920, 1080), Size(1280, 720)).forEach { streams.addOutputSize(it) }
        val manager = context.getSystemService(CameraManager::class.java)
        for (facing in listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-12, 12))
            shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 6))
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
            shadowOf(manager).addCamera("$facing", characteristics)
        }
    }

    /** The camera HAL's format of JPEG streams, as a stream configuration lists them. */
    private const val HAL_PIXEL_FORMAT_BLOB = 0x21

    /** Points the update check and the model downloads at [folder], served on this machine. */
    fun serve(folder: File) {
        val base = LocalFileServer.start(folder)
        System.setProperty("privalio.update.endpoint", base + "releases/latest")
        System.setProperty("privalio.models.base", base)
    }

    fun stopServing() {
        LocalFileServer.stop()
        System.clearProperty("privalio.update.endpoint")
        System.clearProperty("privalio.models.base")
    }
}
