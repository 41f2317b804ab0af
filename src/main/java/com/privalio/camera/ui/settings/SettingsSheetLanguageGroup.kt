/*
 * Draws the language picker: a follow-system row, then one row for each tag in
 * LocaleManager.supportedTags. The choice is held in a MutableState<String> shared with the
 * caller, where "system" means follow the system and any other value is a language tag. A row is
 * marked selected when the state equals its value. Each click writes the state and then passes the
 * same value to LocaleManager.apply with the context.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.privalio.camera.R
import com.privalio.camera.data.LocaleManager
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.SelectableRow
import androidx.compose.ui.res.stringResource

// 语言分组：系统 + 支持的语言列表
internal class SettingsSheetLanguageGroup(
    private val context: Context,
    private val language: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // 系统跟随选项
        SelectableRow(
            stringResource(R.string.settings_language_system),
            language.value == "system",
            { systemLanguageSelected(context, language) },
        )
        // 支持的语言列表
        LocaleManager.supportedTags.forEach { tag ->
            GroupDivider()
            SelectableRow(
                nativeName(tag),
                language.value == tag,
                { languageOptionSelected(tag, context, language) },
            )
        }
    }

    companion object {
        private fun systemLanguageSelected(
            context: Context,
            language: MutableState<String>,
        ) {
            // The state is written before apply, and both always receive the same value, so the
            // checkmark and the applied locale match.
            language.value = "system"
            LocaleManager.apply(
                context,
                "system",
            )
        }

        private fun languageOptionSelected(
            tag: String,
            context: Context,
            language: MutableState<String>,
        ) {
            language.value = tag
            LocaleManager.apply(
                context,
                tag,
            )
        }
    }
}
