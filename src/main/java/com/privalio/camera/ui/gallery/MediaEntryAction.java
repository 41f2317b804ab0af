/*
 * Adapts a two-argument call to GallerySheetKt$GallerySheet$3.itemKey, casting the first argument
 * to Integer and the second to MediaEntry, so other types throw ClassCastException.
 */
package com.privalio.camera.ui.gallery;

import kotlin.jvm.functions.Function2;

import com.privalio.camera.media.MediaEntry;

public final class MediaEntryAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return GallerySheetKt$GallerySheet$3.itemKey((Integer) obj, (MediaEntry) obj2);
    }
}
