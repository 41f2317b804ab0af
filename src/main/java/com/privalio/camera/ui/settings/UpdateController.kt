/*
 * Drives app updates as a state machine over UpdateUiState. check moves through Checking to
 * Failed, Latest or Available. download proceeds only from Available and ends in Ready or Failed.
 * install proceeds only from Ready. Work runs in coroutines on the supplied scope, and the
 * Compose-backed state is what they share and what the UI observes.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.privalio.camera.R
import com.privalio.camera.data.UpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 更新流程的单一控制器：持有版本状态，驱动检查 → 下载 → 安装。
 */
class UpdateController(
    private val context: Context,
    private val scope: CoroutineScope,
) {
    private val manager = UpdateManager(context)
    /**
     * Observable by Compose, and only this class can write it.
     */
    var state by mutableStateOf<UpdateUiState>(UpdateUiState.Idle.INSTANCE)
        private set

    val currentVersion: String get() = manager.currentVersionName()

    /**
     * Any exception from showing the toast is swallowed, so a message problem does not interrupt
     * the flow.
     */
    private fun toast(messageRes: Int) {
        try {
            android.widget.Toast.makeText(
                context,
                context.getString(messageRes),
                android.widget.Toast.LENGTH_SHORT
            ).show()
        } catch (_: Exception) {}
    }

    /** @param silent 静默进行：失败或已是最新时不弹提示 */
    fun check(silent: Boolean = false) {
        // Returns without starting another check while the state is Checking.
        if (state == UpdateUiState.Checking.INSTANCE) return
        scope.launch {
            state = UpdateUiState.Checking.INSTANCE
            val info = manager.checkLatest()
            state = when {
                info == null -> {
                    if (!silent) toast(R.string.update_failed)
                    UpdateUiState.Failed.INSTANCE
                }
                !manager.hasUpdate(info) -> {
                    if (!silent) toast(R.string.update_latest)
                    UpdateUiState.Latest.INSTANCE
                }
                else -> UpdateUiState.Available(info)
            }
        }
    }

    fun dismiss() {
        state = UpdateUiState.Idle.INSTANCE
    }

    fun download() {
        val info = (state as? UpdateUiState.Available)?.info ?: return
        scope.launch {
            state = UpdateUiState.Downloading(0, 0)
            var lastTime = 0L
            var lastBytes = 0L
            var smoothedSpeed = 0L
            var updates = 0
            val file = manager.download(info) { p ->
                val now = System.currentTimeMillis()
                // The first progress callback only records a baseline, and speed is computed from
                // the second callback on.
                if (lastTime > 0) {
                    val dt = (now - lastTime).coerceAtLeast(1)
                    // Bytes per second over the interval. For example, 500,000 bytes in 250 ms
                    // gives 2,000,000 B/s. dt is floored at 1 ms so the division never uses zero.
                    val instant = (p.downloadedBytes - lastBytes) * 1000 / dt
                    // Smoothing keeps three quarters of the previous speed. For example, a
                    // previous 1,000,000 and an instant 2,000,000 give 1,250,000.
                    smoothedSpeed = if (updates == 0) instant else (smoothedSpeed * 3 + instant) / 4
                    updates++
                }
                lastBytes = p.downloadedBytes
                lastTime = now
                state = UpdateUiState.Downloading(p.progressPercent, smoothedSpeed)
            }
            state = if (file != null) UpdateUiState.Ready(file)
            else {
                toast(R.string.download_failed)
                UpdateUiState.Failed.INSTANCE
            }
        }
    }

    fun install() {
        val file = (state as? UpdateUiState.Ready)?.file ?: return
        // The state stays Ready here, so install can be called again once permission is granted.
        if (manager.needsInstallPermission()) {
            manager.requestInstallPermission()
            toast(R.string.install_permission_hint)
            return
        }
        if (manager.install(file)) {
            // 安装已发起，回到空闲
            state = UpdateUiState.Idle.INSTANCE
        } else {
            // A failed install also leaves the state at Ready, allowing a retry.
            toast(R.string.update_failed)
        }
    }
}
