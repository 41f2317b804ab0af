/*
 * Draws a filter picker with two rows: tabs for every FilterGroup, and a horizontally scrolling
 * row of preset cells built from the items list. The highlighted tab is decided by the group
 * parameter. A tab click only writes that group's name into the shared activeGroup state, so the
 * highlight moves once the caller passes the new group back in. Tapping a cell reports the preset
 * through onSelect and then collapses the strip by clearing expanded.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.filters.FilterGroup
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.ui.theme.Leica

/**
 * The animated filter strip content (group tabs + preset cells), shown inside
 * the AnimatedVisibility of [FilterStrip].
 */
@Composable
internal fun AnimatedVisibilityScope.FilterStripContent(
    items: List<FilterPreset>,
    state: CameraUiState,
    onSelect: (FilterPreset) -> Unit,
    expanded: MutableState<Boolean>,
    group: FilterGroup,
    activeGroup: MutableState<String>,
) {
    Column {
        Spacer(Modifier.height(10.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tabs follow the enum's declaration order. Each tab has weight 1f, so with three
            // groups each one gets a third of the row width after the two 2dp gaps.
            FilterGroup.entries.forEach { g ->
                val on = g == group
                // The label colour fades over 180 ms between white when active and dim when
                // inactive. The number of enum entries is fixed, so this call keeps its position
                // on every recomposition.
                val c by animateColorAsState(
                    if (on) Leica.White else Leica.TextDim,
                    tween(180),
                    label = "groupColor",
                )
                // activeGroup stores the group's name string, not the enum value, so whoever reads
                // it must map the name back to a group.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(2.dp))
                        .clickable { activeGroup.value = g.name }
                        .padding(vertical = 7.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(g.labelRes),
                        color = c,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    // The underline is a 14dp red bar on the active tab. On inactive tabs it has
                    // zero width and no colour, but it keeps its 2dp height, so every tab stays
                    // the same height.
                    Box(
                        modifier = Modifier
                            .width(if (on) 14.dp else 0.dp)
                            .height(2.dp)
                            .clip(RoundedCornerShape(1.dp))
                            .background(if (on) Leica.Red else Color.Transparent),
                    )
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        // A cell counts as selected when it equals state.preset. Its click calls onSelect before
        // closing the strip.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each preset is keyed by its stable enum name.
            items(items, key = { it.name }) { p ->
                FilterCell(
                    preset = p,
                    selected = state.preset == p,
                    onClick = { onSelect(p); expanded.value = false },
                )
            }
        }
    }
}
