/*
 * Renders the gallery sheet body: a header with a dismiss action, then either an empty-state
 * message or a three-column grid of thumbnails. Tapping a cell writes its index into
 * selectedIndex. While more pages remain, a trailing sentinel item passes the shared entries,
 * loading, hasMore and loadedOnce holders to GalleryLoadingItem. All of this state belongs to the
 * caller and arrives as MutableState holders, so any change to it recomposes the sheet.
 */
package com.privalio.camera.ui.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.media.MediaEntry
import com.privalio.camera.media.MediaRepository
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.SheetHeader

@Composable
internal fun ColumnScope.GallerySheetHyperSheetContent(
    onDismiss: () -> Unit,
    repository: MediaRepository,
    entries: MutableState<List<MediaEntry>>,
    loadedOnce: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    selectedIndex: MutableState<Int?>,
    hasMore: MutableState<Boolean>,
) {
            SheetHeader(stringResource(R.string.gallery_title), PrivalioIcons.Gallery, onDismiss)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
            // The empty message shows only after a load has finished and none is running. Before
            // the first load, the grid is shown with no items, and no sentinel appears because the
            // list is empty.
            if (entries.value.isEmpty() && loadedOnce.value && !loading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.gallery_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                // A fixed 430 dp height bounds the grid, so it scrolls within that area instead of
                // growing with the number of entries.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(430.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(bottom = 20.dp)
                ) {
                    // Keys are URI strings, so each entry needs a distinct URI, because a lazy
                    // grid rejects duplicate keys. Selection is compared by position:
                    // selectedIndex 4 highlights whichever entry is fifth in the current list.
                    itemsIndexed(
                        items = entries.value,
                        key = { _, entry -> entry.uri.toString() }
                    ) { index, entry ->
                        GalleryCell(
                            entry = entry,
                            selected = selectedIndex.value == index,
                            repository = repository,
                            onClick = { selectedIndex.value = index }
                        )
                    }
                    // The sentinel is added only when more pages exist and at least one entry is
                    // present, so it is never the grid's only item. Its fixed string key keeps it
                    // a single item.
                    if (hasMore.value && entries.value.isNotEmpty()) {
                        item(key = "load_more_sentinel") {
                            GalleryLoadingItem(
                                repository = repository,
                                entries = entries,
                                loading = loading,
                                hasMore = hasMore,
                                loadedOnce = loadedOnce
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            }
        }
