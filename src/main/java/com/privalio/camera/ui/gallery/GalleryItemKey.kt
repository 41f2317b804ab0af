/*
 * Adapts a key function of index and entry into an index-only lookup.
 */
package com.privalio.camera.ui.gallery

import com.privalio.camera.media.MediaEntry

internal fun GalleryItemKey(
    key: (Int, MediaEntry) -> Any,
    items: List<MediaEntry>,
): (Int) -> Any = { index -> key(index, items[index]) }
