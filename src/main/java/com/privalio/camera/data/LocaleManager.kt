/*
 * Stores the user's language choice in SharedPreferences and passes it to AppCompatDelegate as the
 * process-wide locale list. apply optionally saves the tag, turns "system" into a concrete tag via
 * resolveSystemTag and resolveTag, and then sets the locales. applyStored replays the saved choice
 * without writing it back. resolveTag narrows Chinese to zh-CN or zh-TW by script first, then
 * region, then the default locale's country.
 */
package com.privalio.camera.data

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * 应用内语言管理。两件事：
 * 1. 持久化用户选择（SharedPreferences）。
 * 2. 把选择**写进进程级 AppCompatDelegate**，由框架统一换 resources 并重建 Activity。
 *
 * system 表示跟随系统：应用时解析为当前系统语言对应的标签。
 * 中文只收窄 CN/TW 两档，其余一律归简体。
 */
object LocaleManager {
    private const val PREF = "privalio_locale"
    private const val KEY = "language_tag"

    val supportedTags = listOf("zh-CN", "zh-TW", "en", "ja", "ko", "es", "fr", "de", "ru")

    /** 仅中繁两档收窄；其余（含无脚本回退）归简体。 */
    private val REGION_TO_TAG = mapOf(
        "CN" to "zh-CN", "SG" to "zh-CN",
        "TW" to "zh-TW", "HK" to "zh-TW", "MO" to "zh-TW",
    )

    /**
     * Returns "system" when nothing has been saved yet.
     */
    fun storedTag(context: Context): String =
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY, "system") ?: "system"

    /** 匹配到支持的语言标签之一；含脚本优先（zh-Hant → zh-TW）。 */
    fun resolveTag(locale: Locale): String {
        val language = locale.language.lowercase(Locale.US)
        if (language != "zh") {
            // Among supportedTags only the zh entries contain a hyphen, so for any other language
            // the prefix search finds nothing and the bare lowercase code is returned; for example
            // fr-CA gives "fr".
            return supportedTags.firstOrNull { it.startsWith("$language-") }
                ?.takeIf { it == "en" || REGION_TO_TAG.values.contains(it.substringBefore('-')) }
                ?: language
        }
        val script = locale.script.uppercase(Locale.US)
        val region = locale.country.uppercase(Locale.US)
        // Script outranks region, so zh-Hant-CN resolves to zh-TW.
        return when {
            script == "HANT" -> "zh-TW"
            script == "HANS" -> "zh-CN"
            region == "CN" || region == "SG" -> "zh-CN"
            region == "TW" || region == "HK" || region == "MO" -> "zh-TW"
            // 无脚本无地区：繁体区归繁体，其余归简体
            else -> if (Locale.getDefault().let {
                    it.country.uppercase(Locale.US) in setOf("TW", "HK", "MO")
                }) "zh-TW" else "zh-CN"
        }
    }

    /** 当前系统首选语言匹配到的支持标签。 */
    fun resolveSystemTag(context: Context): String {
        // The device's own list, not the process default, which follows the app language once one
        // is applied. Falls back to Locale.getDefault() when the locale list is empty.
        val primaryLocale = LocaleManagerCompat.getSystemLocales(context)[0] ?: Locale.getDefault()
        return resolveTag(primaryLocale)
    }

    /**
     * 写进 AppCompatDelegate；persist 为 true 时先持久化选择。
     */
    fun apply(context: Context, tag: String, persist: Boolean = true) {
        // apply() writes asynchronously; the delegate is updated without waiting for the write.
        if (persist) context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit().putString(KEY, tag).apply()
        // "system" is resolved only here, so the stored value stays "system" and follows later
        // changes to the device language.
        val effective = if (tag == "system") resolveSystemTag(context) else tag
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(effective))
    }

    /** 把持久化选择灌进 delegate。 */
    fun applyStored(context: Context) {
        apply(context, storedTag(context), persist = false)
    }
}
