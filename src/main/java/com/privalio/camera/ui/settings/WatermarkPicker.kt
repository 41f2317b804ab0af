/*
 * Shows a bottom sheet that lists watermark styles in collapsible groups and lets the user pick
 * one. WatermarkPicker reads the catalog and the current selection from WatermarkRegistry and
 * keeps them in remembered state. Only one group is expanded at a time, accordion-style. A tap on
 * a style saves it through WatermarkRegistry.select, then calls onChanged and onDismiss. Each row
 * shows a colored dot and a short label for its render mode, taken from modeColor and modeLabel.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.media.watermark.RenderMode
import com.privalio.camera.media.watermark.WatermarkRegistry
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.HyperSheet
import com.privalio.camera.ui.common.SheetHeader
import com.privalio.camera.ui.theme.PrivalioGold
import com.privalio.camera.ui.theme.PrivalioText
import com.privalio.camera.ui.theme.PrivalioTextDim
import androidx.compose.ui.draw.clipToBounds

@Composable
fun WatermarkPicker(
    visible: Boolean,
    onDismiss: () -> Unit,
    onChanged: () -> Unit = {},
) {
    // Returning before any remember call drops the remembered catalog, selection and expanded
    // group while hidden, so each reopening reloads them from WatermarkRegistry.
    if (!visible) return
    val context = LocalContext.current

    // The catalog is read once and kept across recompositions, so registry changes made while the
    // sheet stays open are not picked up.
    val groups = remember { WatermarkRegistry.catalog(context) }
    // A local copy of the selected id lets the highlight move at once on tap without reading the
    // registry again.
    var current by remember { mutableStateOf(WatermarkRegistry.currentId(context)) }
    // Only a single group key is stored, which is what keeps at most one group open. The first
    // group starts open; with an empty catalog nothing is shown.
    var expanded by remember { mutableStateOf(groups.firstOrNull()?.key ?: "") }

    HyperSheet(onDismiss = onDismiss) {
        SheetHeader(
            title = stringResource(R.string.watermark_picker_title),
            icon = PrivalioIcons.Sparkle,
            onDismiss = onDismiss,
        )
        // The description is formatted with the total item count across all groups; for example,
        // groups of 3 and 5 items give 8.
        Text(
            text = stringResource(R.string.watermark_picker_desc, groups.sumOf { it.items.size }),
            color = PrivalioTextDim,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
        )
        Spacer(Modifier.height(10.dp))

        // The height is capped at 460dp so long lists scroll inside the sheet. clipToBounds keeps
        // rows that scroll past the edges from drawing outside the list.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 460.dp)
                .clipToBounds(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (group in groups) {
                // Header keys get a prefix to keep them apart from the item-id keys in the same
                // list, since LazyColumn keys must be unique.
                item(key = "hdr_${group.key}") {
                    val isOpen = expanded == group.key
                    val chevron =
                        if (isOpen) PrivalioIcons.ArrowUp else PrivalioIcons.ArrowDown
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // Tapping the open header collapses it. Tapping another header
                                // opens that group, and the previous one closes because the single
                                // stored key is replaced.
                                expanded = if (isOpen) "" else group.key
                            }
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = group.displayName,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The item count stays visible even while the group is collapsed, so users
                        // can see how many styles each group holds.
                        Text(
                            text = "${group.items.size}",
                            color = PrivalioTextDim,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Spacer(Modifier.width(6.dp))
                        Icon(
                            imageVector = chevron,
                            contentDescription = null,
                            tint = PrivalioTextDim,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
                // Items are emitted only for the expanded group, so changing expanded recomposes
                // the list with that group's rows inserted under its header.
                if (expanded == group.key) {
                    // Item ids are the lazy keys. They must be unique within a group, because only
                    // one group's items are present at once.
                    items(group.items, key = { it.id }) { item ->
                        val selected = item.id == current
                        // A selected row gets a translucent primary fill plus a primary border.
                        // Other rows use the plain surface variant.
                        val bg = if (selected)
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                        else MaterialTheme.colorScheme.surfaceVariant
                        val shape = RoundedCornerShape(12.dp)

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape)
                                .background(bg)
                                .then(
                                    if (selected) Modifier.border(
                                        1.dp,
                                        MaterialTheme.colorScheme.primary,
                                        shape,
                                    ) else Modifier
                                )
                                .clickable {
                                    // The order is local highlight, then persisting through the
                                    // registry, then notifying the caller, and only then closing
                                    // the sheet. This way onChanged sees the new selection already
                                    // saved.
                                    current = item.id
                                    WatermarkRegistry.select(context, item.id)
                                    onChanged()
                                    onDismiss()
                                }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A small dot colored by render mode lets rows of different modes be
                            // told apart at a glance, alongside the text label.
                            Box(
                                Modifier
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(modeColor(item.renderMode)),
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                text = item.displayName,
                                modifier = Modifier.weight(1f),
                                color = if (selected)
                                    MaterialTheme.colorScheme.primary else PrivalioText,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            // The mode label is resolved per row via modeLabel, which reads string
                            // resources during composition.
                            Text(
                                text = modeLabel(item.renderMode),
                                color = PrivalioTextDim,
                                style = MaterialTheme.typography.labelSmall,
                            )
                            // The check icon and its spacer appear only on the selected row, so
                            // unselected rows leave that space empty.
                            if (selected) {
                                Spacer(Modifier.width(8.dp))
                                Icon(
                                    imageVector = PrivalioIcons.Check,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.size(16.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Maps each render mode to a fixed dot color. The when has no else branch, so adding a RenderMode
 * value stops compilation until it is handled here.
 */
private fun modeColor(mode: RenderMode): Color = when (mode) {
    RenderMode.FRAME -> PrivalioGold
    RenderMode.SIDE -> Color(0xFF8AB4F8)
    RenderMode.OVERLAY -> Color(0xFF81C995)
    RenderMode.BORDER -> Color(0xFFFDD663)
    RenderMode.FILMSTRIP -> Color(0xFFF28B82)
}

/**
 * Marked Composable because stringResource can only be called during composition. Like modeColor,
 * it must cover every RenderMode value.
 */
@Composable
private fun modeLabel(mode: RenderMode): String = when (mode) {
    RenderMode.FRAME -> stringResource(R.string.wm_mode_frame)
    RenderMode.SIDE -> stringResource(R.string.wm_mode_side)
    RenderMode.OVERLAY -> stringResource(R.string.wm_mode_overlay)
    RenderMode.BORDER -> stringResource(R.string.wm_mode_border)
    RenderMode.FILMSTRIP -> stringResource(R.string.wm_mode_filmstrip)
}
