/*
 * Builds a collapsible filter strip: a full-width header row shows the current preset's swatch and
 * label with an expand or collapse hint, and tapping the header flips the shared expanded flag.
 * While the flag is true, FilterStripContent is animated in below the header and gets the same
 * expanded and activeGroup states, so it can read or change them too. The caller owns both states
 * and the selection callback.
 */
package com.privalio.camera.ui.camera

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.filters.FilterGroup
import com.privalio.camera.camera.filters.FilterPreset
import com.privalio.camera.ui.common.PrivalioIcons

/**
 * 滤镜条：头部一行显示当前预设，点击切换 [expanded]；展开时在下方显示 [items]。
 */
@Composable
internal fun ExpandableFilterStrip(
  expanded: MutableState<Boolean>,
  state: CameraUiState,
  scheme: ColorScheme,
  items: List<FilterPreset>,
  onSelect: (FilterPreset) -> Unit,
  group: FilterGroup,
  activeGroup: MutableState<String>,
) {
  Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    // clip comes before clickable, so the press ripple stays inside the 16dp rounded shape.
    // padding comes after clickable, so the padded area is still part of the tap target.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable { expanded.value = !expanded.value }
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      FilterSwatch(preset = state.preset, modifier = Modifier.size(28.dp).clip(RoundedCornerShape(9.dp)))
      Spacer(Modifier.width(10.dp))
      Text(
          text = stringResource(state.preset.labelRes),
          color = scheme.onSurface,
          maxLines = 1,
          style = MaterialTheme.typography.labelLarge,
      )
      // The weighted spacer takes all leftover width. It pushes the hint text and arrow to the
      // right edge while the label stays on the left.
      Spacer(Modifier.weight(1f))
      // The hint and the arrow both read expanded.value. They show the collapse wording with an up
      // arrow while the list is open, and the expand wording with a down arrow while it is closed.
      Text(
          text = stringResource(if (expanded.value) R.string.filter_strip_collapse else R.string.filter_strip_expand),
          color = scheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
      )
      Spacer(Modifier.width(4.dp))
      Icon(
          imageVector = if (expanded.value) PrivalioIcons.ArrowUp else PrivalioIcons.ArrowDown,
          contentDescription = null,
          modifier = Modifier.size(16.dp),
          tint = scheme.onSurfaceVariant,
      )
    }

    AnimatedVisibility(visible = expanded.value) {
      FilterStripContent(items, state, onSelect, expanded, group, activeGroup)
    }
  }
}
