/*
 * Turns gyroscope events, and rotation-vector events when horizon mode is on, into a 3×3
 * column-major transform that shifts the preview slightly against hand shake and can also rotate
 * it to level the horizon. Each gyro event integrates angular rate into angles in the capture
 * frame and smooths them with an exponential moving average. The clamped gap between the raw and
 * smoothed angle becomes the shift. Each rotation-vector event updates a smoothed, soft-limited
 * roll. Both paths end in publishMatrix, which fills the spare buffer and swaps it into readBuffer
 * for the per-frame reader. start, stop and setHorizonMode reset all motion state first.
 */
package com.privalio.camera.camera.stabilize

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.sin

/**
 * 陀螺仪平滑稳定器（非常温和的平移抑制）。
 *
 * 做什么：把手持抖动在平移上做一层很轻的 EMA 平滑，并用 shift 上限
 *         把可见位移压到接近"几乎看不见"。
 * 水平模式开启时，额外叠加由方向向量得出的 roll 旋转（电子地平线）。
 *
 * 输出矩阵是 R(roll) 旋转 + (dx, dy) 平移的 3×3 列主序矩阵。
 */
class GyroStabilizer(
    context: Context,
    private val rotationProvider: () -> Int   // 传 view.display.rotation（Surface.ROTATION_*）
) : SensorEventListener {

    private val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * May be null; start only gives up when both this and rotationVector are null.
     */
    private val gyroscope: Sensor? = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    // 延迟水平（电子地平线）接入点：用方向向量算设备 roll 角。
    // 顶层性能开关：
    // - 关：只用便宜的陀螺仪 EMA 防抖（不碰方向向量）；
    // - 开：额外监听 TYPE_ROTATION_VECTOR，为旋转裁切 + 电子地平线用。
    private var horizonMode = false
    /**
     * Registered only while horizonMode is true, so roll is never computed in plain shake mode.
     */
    private val rotationVector: Sensor? = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    /**
     * Makes start and stop idempotent, so a repeated call neither registers the listener twice nor
     * resets a running state.
     */
    private var active = false

    // 积分角（拍摄坐标系）+ 平滑后角
    private var rawX = 0f
    private var rawY = 0f
    // 暂不使用的 Z 轴
    private var rawZ = 0f
    /**
     * These trail the raw angles, so raw minus smooth keeps only fast motion and slow deliberate
     * pans fade out of the shift.
     */
    private var smoothX = 0f
    private var smoothY = 0f
    private var smoothZ = 0f
    // 当前平移量（已过上限）
    private var shiftX = 0f
    private var shiftY = 0f

    // 环形矩阵缓冲区。两组 3×3 预分配（初始为单位矩阵），写入者交替写"另一组"，
    // @Volatile 保证消费者总能读到本帧发布完整的那组（无分配、无锁）。
    private val bufferA = FloatArray(9).also { setIdentity(it) }
    private val bufferB = FloatArray(9).also { setIdentity(it) }
    private var writeBuffer: FloatArray = bufferA
    /**
     * Only this field is read from other threads; the writer never touches the array it points to
     * until after the next swap.
     */
    @Volatile private var readBuffer: FloatArray = bufferB

    // ========== 延迟水平（电子地平线）状态 ==========
    // 复用的旋转矩阵/方位角缓冲（消除每次 onSensorChanged 的 GC 压力）
    private val sensorMatrix = FloatArray(9)
    private val remappedMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    // 设备 roll 角（绕 Y 轴，rad）；低通平滑 + 死区 + tanh 软上限 ±8°
    private var rollInitialized = false
    private var rollSmooth = 0f
    /**
     * Stays 0 whenever horizon mode is off, because only onRotationVector sets it and that returns
     * early in that mode.
     */
    private var rollApplied = 0f     // 当前生效的画面旋转角（rad，取负后，已过软上限）
    private var deviceRoll = 0f      // 当前设备 roll（rad，未取负）
    // 给 UI（电子地平线）读取的角度（度）。
    @Volatile var rollDegrees = 0f
        private set
    // 水平生效信号：收到有效（未因俯仰过大而锁定）姿态才置 true。
    @Volatile private var horizonActive = false

    /**
     * Zero means there is no previous event; the next event then gets dt = 0 and is only used to
     * seed the timestamp.
     */
    private var lastGyroTimestamp = 0L
    private var lastVectorTimestamp = 0L

    init {
        // Ensures matrix() returns a zero-shift, zero-roll transform before any sensor event
        // arrives.
        publishMatrix(0f, 0f, 0f)
    }

    /**
     * Returns the zoom-in needed to hide the corners exposed by the current roll, with a 13%
     * margin, clamped to 1.0–1.5. With no roll both terms are 1, giving 1.13. At the 8° soft limit
     * with z = 1, sin ≈ 0.139 and cos ≈ 0.990, which gives 1.129 × 1.13 ≈ 1.28.
     */
    fun cropScale(zoom: Float): Float {
        val z = zoom.coerceIn(0.3f, 3.0f)
        val cosA = kotlin.math.cos(rollApplied).absoluteValue
        val sinA = kotlin.math.sin(rollApplied).absoluteValue
        val scaleForZoomRatio = sinA / z + cosA
        val scaleForZoom2 = sinA * z + cosA
        val s = maxOf(scaleForZoomRatio, scaleForZoom2) * 1.13f
        return s.coerceIn(1.0f, 1.5f)
    }
    /** 主循环每帧调用：取上一次陀螺仪/方向向量事件发布的最新只读矩阵。 */
    fun matrix(): FloatArray = readBuffer

    fun start() {
        if (active) return
        // With neither sensor present the stabilizer stays inactive and matrix() keeps returning
        // identity.
        if (gyroscope == null && rotationVector == null) return
        active = true
        // Resetting before registering makes the first delivered events start from zero angles and
        // a fresh timestamp.
        resetMotion()
        registerSensors()
    }

    fun stop() {
        if (!active) return
        active = false
        manager.unregisterListener(this)
        resetMotion()
    }

    /** 切换水平模式。开=换上带方向向量的传感器；关=只留便宜的陀螺仪。 */
    fun setHorizonMode(horizonMode: Boolean) {
        // Returning early keeps the accumulated motion when the mode is unchanged.
        if (this.horizonMode == horizonMode) return
        this.horizonMode = horizonMode
        resetMotion()
        // Unregistering every sensor and registering again is how the rotation vector gets added
        // or dropped, since registerSensors checks horizonMode.
        if (active) { manager.unregisterListener(this); registerSensors() }
    }

    private fun registerSensors() {
        gyroscope?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        if (horizonMode) rotationVector?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
    }

    /**
     * Both sensors share this listener, so events are routed by sensor type.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_GYROSCOPE -> onGyro(event)
            Sensor.TYPE_ROTATION_VECTOR -> onRotationVector(event)
        }
    }

    private fun onGyro(event: SensorEvent) {
        val now = event.timestamp
        // Event timestamps are in nanoseconds, so 1e-9 converts the gap to seconds.
        val dt = if (lastGyroTimestamp == 0L) 0f else (now - lastGyroTimestamp) * 1e-9f
        lastGyroTimestamp = now
        // Skips the first event, any non-increasing timestamp and gaps over 0.2 s, such as a
        // resume after a pause, so one huge dt cannot throw the integrated angles off.
        if (dt <= 0f || dt > 0.2f) return

        // 设备坐标系下的角速度（rad/s）
        val wx = event.values[0]  // 绕设备 X 轴角速度
        val wy = event.values[1]  // 绕设备 Y 轴角速度
        val wz = event.values[2]

        // 投影到拍摄坐标系（按 display rotation）
        val rot = rotationProvider()
        val cx: Float   // 拍摄 X 轴角速度
        val cy: Float   // 拍摄 Y 轴角速度
        val cz: Float = wz
        // Rotates the device-axis rates into the display's frame; for example at ROTATION_90 the
        // capture X rate is the device Y rate and the capture Y rate is minus the device X rate.
        when (rot) {
            Surface.ROTATION_90 -> { cx = wy; cy = -wx }
            Surface.ROTATION_180 -> { cx = -wx; cy = -wy }
            Surface.ROTATION_270 -> { cx = -wy; cy = wx }
            else -> { cx = wx; cy = wy }
        }

        // 角积分（拍摄坐标系）
        rawX += cx * dt
        rawY += cy * dt
        rawZ += cz * dt

        // 低通（EMA）平滑：tau ≈ 0.35s
        val tau = 0.35f
        // Makes the smoothing depend on elapsed time rather than the event rate; for dt = 0.01 s,
        // alpha = 1 − e^(−0.01/0.35) ≈ 0.028.
        val alpha = 1f - kotlin.math.exp(-dt / tau)
        smoothX += (rawX - smoothX) * alpha
        smoothY += (rawY - smoothY) * alpha
        smoothZ += (rawZ - smoothZ) * alpha

        // rawX/rawY 表示沿两个水平轴积分的角度，单位是弧度。
        val angleToShiftScale = 1f
        // A gap of 0.08 rad between raw and smoothed angle therefore clamps to a shift of 0.055.
        val maxShiftXBuffer = 0.055f
        val maxShiftYBuffer = 0.055f

        // 画面要朝 rawY/rawX 的相反方向平移才能消除抖动。
        shiftX = ((rawY - smoothY) * angleToShiftScale).coerceIn(-maxShiftXBuffer, maxShiftXBuffer)
        shiftY = (-(rawX - smoothX) * angleToShiftScale).coerceIn(-maxShiftYBuffer, maxShiftYBuffer)
        // Roll is included only in horizon mode, so gyro events never rotate the frame otherwise.
        publishMatrix(shiftX, shiftY, if (horizonMode) rollApplied else 0f)
    }

    /**
     * 方向向量 → 设备 roll 角（延迟水平 / 电子地平线用）。
     * [SensorManager.getOrientation] 的 values[2] 即设备绕 Y 轴旋转（roll，水平＝0）。
     * 俯仰超过 75°（高仰/俯拍）时 roll 无定义，视为无水平 → 不矫正。
     * 先做低通平滑 + 死区（约 0.25°），再过 tanh 软上限 ±8°。
     */
    private fun onRotationVector(event: SensorEvent) {
        // Drops events still queued from before horizon mode was turned off.
        if (!horizonMode) return
        val now = event.timestamp
        val dt = if (lastVectorTimestamp == 0L) 0f else (now - lastVectorTimestamp) * 1e-9f
        lastVectorTimestamp = now
        // Builds the rotation matrix, remaps it to the display orientation, then reads azimuth,
        // pitch and roll in radians at indices 0–2.
        SensorManager.getRotationMatrixFromVector(sensorMatrix, event.values)
        remapSensorMatrix()
        SensorManager.getOrientation(remappedMatrix, orientation)
        val pitch = orientation[1]
        val rollRad = orientation[2]
        deviceRoll = rollRad
        // 俯仰过大 → roll 无意义，不做 roll 矫正
        if (abs(pitch) > 1.309f) { rollDegrees = 0f; rollApplied = 0f; horizonActive = false; return } // 75°
        val measuredRoll = -rollRad   // 取负：把倾斜补偿到平
        // The first valid reading seeds the filter directly, so the correction does not ramp up
        // from zero.
        if (!rollInitialized) {
            rollSmooth = measuredRoll
            rollInitialized = true
        } else if (dt > 0f && dt <= 0.2f) {
            // 角度有环绕，按最短路径插值
            var delta = measuredRoll - rollSmooth
            // Wraps delta into [−π, π]; for example, measured 3.1 against smoothed −3.1 gives 6.2,
            // which becomes −0.083.
            while (delta > Math.PI.toFloat()) delta -= 2f * Math.PI.toFloat()
            while (delta < -Math.PI.toFloat()) delta += 2f * Math.PI.toFloat()
            val tau = 0.12f // 角度平滑时间常数
            // For dt = 0.01 s, alpha = 1 − e^(−0.01/0.12) ≈ 0.080, so roll follows much faster
            // than the shake filter.
            val alpha = 1f - kotlin.math.exp(-dt / tau)
            rollSmooth += delta * alpha
        }
        // 死区约 0.25°：小于它不矫正，避免手持微抖引起裁切微动
        val deadband = 0.0044f
        val abs = abs(rollSmooth)
        // Subtracting the deadband instead of jumping keeps the output continuous at the deadband
        // edge.
        val afterDead = if (abs <= deadband) 0f else (if (rollSmooth < 0f) -(abs - deadband) else (abs - deadband))
        // tanh 软上限 ±8°：幅度随 rollSmooth 平滑增长，过软上限封顶
        val softLimit = 0.1396f
        // Nearly linear for small angles and saturating toward ±0.1396 rad; afterDead = 0.1396
        // gives 0.1396 × tanh(1) ≈ 0.106 rad.
        rollApplied = softLimit * kotlin.math.tanh((afterDead / softLimit).toDouble()).toFloat()
        // Shows the tilt left after correction. For a device roll of 0.2 rad, rollApplied ≈
        // −0.124, so the display shows about 4.4°.
        rollDegrees = (deviceRoll + rollApplied) * 180f / Math.PI.toFloat()
        horizonActive = true
        publishMatrix(shiftX, shiftY, rollApplied)
    }

    /** 把 sensorMatrix 重新映射到 拍摄/屏幕 对齐的坐标系，存入 remappedMatrix。 */
    private fun remapSensorMatrix() {
        // At ROTATION_0 the axes already match, so the matrix is copied unchanged.
        when (rotationProvider()) {
            Surface.ROTATION_90 -> SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix)
            Surface.ROTATION_180 -> SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix)
            Surface.ROTATION_270 -> SensorManager.remapCoordinateSystem(sensorMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix)
            else -> System.arraycopy(sensorMatrix, 0, remappedMatrix, 0, sensorMatrix.size)
        }
    }

    /**
     * 把当前稳定矩阵 + roll 旋转一并应用。
     * M = T(dx,dy) · R(roll)   （roll 绕 z 轴，中心与帧原点重合）
     * 写入环形缓冲区的"另一组"再交换发布。
     */
    private fun publishMatrix(dx: Float, dy: Float, rollRad: Float) {
        val target = writeBuffer
        // Column-major layout puts dx and dy at indices 6 and 7; with zero roll the result is
        // identity plus that translation.
        val cosA = cos(rollRad); val sinA = sin(rollRad.toDouble()).toFloat()
        // 3x3 列主序（mat[列*3+行]）：T(dx,dy) · R(roll)
        target[0] = cosA; target[1] = sinA; target[2] = 0f
        target[3] = -sinA; target[4] = cosA; target[5] = 0f
        target[6] = dx;      target[7] = dy;      target[8] = 1f
        // 发布（本帧后的读者读到这组）；写者切换到另一组，避免覆盖读者正在读的内存
        readBuffer = target
        writeBuffer = if (target === bufferA) bufferB else bufferA
    }

    /**
     * Clears every angle, filter, timestamp and roll field and publishes identity, so the view
     * snaps back to unshifted and level.
     */
    private fun resetMotion() {
        rawX = 0f; rawY = 0f; rawZ = 0f
        smoothX = 0f; smoothY = 0f; smoothZ = 0f
        shiftX = 0f; shiftY = 0f
        lastGyroTimestamp = 0L
        lastVectorTimestamp = 0L
        rollInitialized = false
        rollSmooth = 0f
        rollApplied = 0f
        deviceRoll = 0f
        rollDegrees = 0f
        horizonActive = false
        publishMatrix(0f, 0f, 0f)
    }

    private fun setIdentity(mat: FloatArray) {
        mat[0] = 1f; mat[1] = 0f; mat[2] = 0f
        mat[3] = 0f; mat[4] = 1f; mat[5] = 0f
        mat[6] = 0f; mat[7] = 0f; mat[8] = 1f
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
