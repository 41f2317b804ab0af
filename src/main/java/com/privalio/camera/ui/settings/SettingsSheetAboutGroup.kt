/*
 * Draws the About section of the settings sheet as a composable function object that emits rows
 * into whatever column invokes it: app name with version, author, source repository and an update
 * check, separated by dividers. Click handling lives in private companion functions that receive
 * the context or the UpdateController as arguments. The author and repository rows pass fixed link
 * strings to openLink with the stored context. The update row calls check on the shared
 * controller.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import android.content.Context
import androidx.compose.runtime.Composable
import com.privalio.camera.R
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.InfoRow
import com.privalio.camera.ui.common.SelectableRow
import com.privalio.camera.ui.common.ValueRow
import androidx.compose.ui.res.stringResource

// 关于分组：应用版本、作者、开源地址、检查更新
internal class SettingsSheetAboutGroup(
    private val updateController: UpdateController,
    private val context: Context,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The version text is built by prefixing "v" to currentVersion, so "1.2" is shown as
        // "v1.2".
        InfoRow(
            stringResource(R.string.app_name),
            "v" + updateController.currentVersion,
        )
        GroupDivider()
        ValueRow(
            stringResource(R.string.author),
            "ExampleAuthor",
            { onAuthorClick(context) },
        )
        GroupDivider()
        ValueRow(
            stringResource(R.string.open_source),
            "privalio-camera",
            { onRepositoryClick(context) },
        )
        GroupDivider()
        // The selected flag is the constant false, so this row is never drawn as checked and acts
        // only as a button.
        SelectableRow(
            stringResource(R.string.check_update),
            false,
            { onCheckUpdateClick(updateController) },
        )
    }

    /**
     * These handlers read no instance fields, so the lambdas in invoke pass the context and
     * controller in explicitly.
     */
    companion object {
        private fun onCheckUpdateClick(updateController: UpdateController) {
            updateController.check()
        }

        private fun onRepositoryClick(context: Context) {
            openLink(
                context,
                "https://github.com/ExampleAuthor/privalio-camera",
            )
        }

        private fun onAuthorClick(context: Context) {
            openLink(
                context,
                "https://github.com/ExampleAuthor",
            )
        }
    }
}
