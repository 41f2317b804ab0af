/*
 * Adapts a CapabilityReport into a settings group whose Content renders CapabilityRows for the
 * report given at construction.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.privalio.camera.camera.core.CapabilityReport

internal class CapabilityRowsGroupContent(
    private val report: CapabilityReport,
) {
    @Composable
    fun Content(group: ColumnScope) {
        CapabilityRows(report)
    }
}
