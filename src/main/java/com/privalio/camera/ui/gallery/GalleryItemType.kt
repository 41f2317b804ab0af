package com.privalio.camera.ui.gallery

import com.privalio.camera.media.MediaEntry

/**
 * Every entry reports a null content type, so all share one type.
 */
internal fun GalleryItemType(
    items: List<MediaEntry>,
): (Int) -> Any? = { index ->
    // The item is still looked up, so an invalid index fails as it would for the content.
    items[index]
    null
}
