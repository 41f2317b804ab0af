package com.privalio.camera.ui.settings

import A.B_2
import android.content.Context
import androidx.compose.runtime.Composable
import com.privalio.camera.R
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.InfoRow
import com.privalio.camera.ui.common.SelectableRow
import com.privalio.camera.ui.common.ValueRow
import app.layout.o6

// 关于分组：应用版本、作者、开源地址、检查更新
internal class SettingsSheetAboutGroup(
    private val updateController: UpdateController,
    private val context: Context,
) : @Composable B_2.() -> Unit {
    @Composable
    override fun invoke(scope: B_2) {
        InfoRow(
            o6.a(R.string.app_name),
            "v" + updateController.getCurrentVersion(),
        )
        GroupDivider()
        ValueRow(
            o6.a(R.string.author),
            "ExampleAuthor",
            { onAuthorClick(context) },
        )
        GroupDivider()
        ValueRow(
            o6.a(R.string.open_source),
            "privalio-camera",
            { onRepositoryClick(context) },
        )
        GroupDivider()
        // Always passes false, so this row never shows selected and serves only as the trigger for
        // an update check.
        SelectableRow(
            o6.a(R.string.check_update),
            false,
            { onCheckUpdateClick(updateController) },
        )
    }

    /**
     * Helpers take context and controller as parameters, so the click lambdas in invoke pass them
     * explicitly.
     */
    companion object {
        private fun onCheckUpdateClick(updateController: UpdateController) {
            updateController.check()
        }

        private fun onRepositoryClick(context: Context) {
            openUrl(
                context,
                "https://github.com/ExampleAuthor/privalio-camera",
            )
        }

        private fun onAuthorClick(context: Context) {
            openUrl(
                context,
                "https://github.com/ExampleAuthor",
            )
        }
    }
}
