/*
 * Exposes every saved camera setting as a single Flow of AppSettings read from the shared
 * DataStore, plus one suspend setter per key. Each emission maps the whole Preferences snapshot
 * and fills defaults for absent keys. A read failure is logged and replaced with empty
 * preferences, so collectors receive an all-defaults AppSettings instead of an exception. Each
 * setter runs one DataStore edit transaction, after which the data flow emits a new snapshot.
 * resetAll clears every key, so the next emission is all defaults.
 */
package com.privalio.camera.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.privalio.camera.camera.core.PhotoAspect
import com.privalio.camera.camera.core.SuperMoonMode
import com.privalio.camera.camera.core.WatermarkMode
import com.privalio.camera.debug.DebugLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for "privalio_settings"; never open a second one on
 * that file.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "privalio_settings")

/**
 * The key strings are the names on disk; changing one leaves its saved value unreadable and the
 * default takes over.
 */
class SettingsRepository(private val context: Context) {
    private val keyPreset = stringPreferencesKey("preset")
    private val keyIntensity = floatPreferencesKey("filter_intensity")
    private val keyStabilization = booleanPreferencesKey("stabilization")
    private val keySuperRes = booleanPreferencesKey("super_res")
    private val keyAutoComposition = booleanPreferencesKey("auto_composition")
    private val keySpec = stringPreferencesKey("output_spec")
    private val keyDebug = booleanPreferencesKey("debug_mode")
    private val keyLut = stringPreferencesKey("lut_path")
    private val keyHorizon = booleanPreferencesKey("horizon")
    private val keyGrid = booleanPreferencesKey("grid")
    // Read back with a default of 0 seconds when unset.
    private val keyTimer = intPreferencesKey("timer")
    // Stored as the PhotoAspect enum name and read back as a plain string, defaulting to "FULL".
    private val keyAspect = stringPreferencesKey("photo_aspect")
    private val keyMirror = booleanPreferencesKey("mirror_selfie")
    // Stored as the WatermarkMode enum name; the read side only accepts names that still match an
    // entry.
    private val keyWatermark = stringPreferencesKey("watermark")
    // The setter takes any string; on read, a name matching no SuperMoonMode entry falls back to
    // "AUTO".
    private val keySuperMoon = stringPreferencesKey("super_moon")
    private val keyShutterSound = booleanPreferencesKey("shutter_sound")

    // Because catch sits upstream of map, a failed read still goes through the same default
    // mapping.
    val settings: Flow<AppSettings> = context.settingsDataStore.data
        .catch {
            // 设置读取失败时回退到默认值
            DebugLog.log("Settings", "读取设置失败，回退默认值: ${it.javaClass.simpleName}: ${it.message}")
            // After this replacement value the flow completes, so that collection sees no later
            // edits.
            emit(emptyPreferences())
        }
        .map { prefs ->
            val savedWatermark = prefs[keyWatermark]

            // Arguments are positional, so this order must match the AppSettings constructor;
            // horizon comes right after stabilization here, unlike the key order above.
            AppSettings(
                prefs[keyPreset] ?: "DREAM",
                prefs[keyIntensity] ?: 1f,
                prefs[keyStabilization] ?: true,
                prefs[keyHorizon] ?: false,
                prefs[keySuperRes] ?: false,
                prefs[keyAutoComposition] ?: false,
                prefs[keySpec] ?: "",
                prefs[keyDebug] ?: false,
                prefs[keyLut] ?: "",
                prefs[keyGrid] ?: false,
                prefs[keyTimer] ?: 0,
                prefs[keyAspect] ?: "FULL",
                prefs[keyMirror] ?: false,
                prefs[keySuperMoon]?.let { name ->
                    SuperMoonMode.entries.find { it.name == name }?.name
                } ?: "AUTO",
                savedWatermark?.let { name ->
                    WatermarkMode.entries.find { it.name == name }?.name
                } ?: "FRAME",
                prefs[keyShutterSound] ?: true
            )
        }

    // Setter: 滤镜预设
    suspend fun setPreset(key: String) { context.settingsDataStore.edit { it[keyPreset] = key } }
    // Setter: 滤镜强度
    suspend fun setFilterIntensity(value: Float) { context.settingsDataStore.edit { it[keyIntensity] = value } }
    // Setter: 防抖开关
    suspend fun setStabilizationEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyStabilization] = value } }
    // Setter: 地平仪开关
    suspend fun setHorizonEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyHorizon] = value } }
    // Setter: 超分开关
    suspend fun setSuperResEnabled(value: Boolean) { context.settingsDataStore.edit { it[keySuperRes] = value } }
    // Setter: 智能构图开关
    suspend fun setAutoCompositionEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyAutoComposition] = value } }
    // Setter: 选中输出规格
    suspend fun setSelectedSpecLabel(value: String) { context.settingsDataStore.edit { it[keySpec] = value } }
    // Setter: 调试模式开关
    suspend fun setDebugEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyDebug] = value } }
    // Setter: LUT 文件路径
    suspend fun setLutPath(value: String) { context.settingsDataStore.edit { it[keyLut] = value } }
    // Setter: 网格开关
    suspend fun setGridEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyGrid] = value } }
    // Setter: 延时秒数
    suspend fun setTimerSeconds(value: Int) { context.settingsDataStore.edit { it[keyTimer] = value } }
    // Setter: 拍照比例
    suspend fun setPhotoAspect(value: PhotoAspect) { context.settingsDataStore.edit { it[keyAspect] = value.name } }
    // Setter: 前置镜像开关
    suspend fun setMirrorSelfie(value: Boolean) { context.settingsDataStore.edit { it[keyMirror] = value } }
    // Setter: 月亮增强模式
    suspend fun setSuperMoonMode(value: String) { context.settingsDataStore.edit { it[keySuperMoon] = value } }
    // Setter: 快门声开关
    suspend fun setShutterSoundEnabled(value: Boolean) { context.settingsDataStore.edit { it[keyShutterSound] = value } }
    // Setter: 水印模式
    suspend fun setWatermarkMode(value: WatermarkMode) { context.settingsDataStore.edit { it[keyWatermark] = value.name } }
    // Setter: 恢复默认设置，清除所有已保存的设置项
    suspend fun resetAll() { context.settingsDataStore.edit { it.clear() } }
}
