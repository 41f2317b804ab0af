package com.privalio.camera.camera.stabilize

import android.hardware.Sensor
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class GyroStabilizerTest {
    private val gyro = GyroStabilizer(ApplicationProvider.getApplicationContext()) { Surface.ROTATION_0 }

    private fun send(type: Int, timestampNs: Long, vararg values: Float) = gyro.onSensorChanged(
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(timestampNs).build()
    )

    /** A rotation vector turned by [degrees] about the device's x (pitch) or y (roll) axis. */
    private fun tilt(timestampNs: Long, degrees: Double, aboutY: Boolean) {
        val s = sin(Math.toRadians(degrees / 2)).toFloat()
        send(Sensor.TYPE_ROTATION_VECTOR, timestampNs, if (aboutY) 0f else s, if (aboutY) s else 0f, 0f, cos(Math.toRadians(degrees / 2)).toFloat())
    }

    @Test
    fun horizonTurnsTheFrameAndStopsPastSteepPitch() {
        gyro.setHorizonMode(true)
        tilt(1, 20.0, aboutY = true)
        // Column-major 3×3: entry 1 is sin of the applied roll.
        assertTrue(abs(gyro.matrix()[1]) > 0.05f)

        // Pitched up 80°, roll has no meaning: the gyro frames that follow carry no rotation.
        tilt(20_000_000, 80.0, aboutY = false)
        send(Sensor.TYPE_GYROSCOPE, 30_000_000, 0f, 0f, 0f)
        send(Sensor.TYPE_GYROSCOPE, 50_000_000, 0f, 0f, 0f)
        assertEquals(0f, gyro.matrix()[1], 0f)
    }
}
