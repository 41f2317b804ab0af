/*
 * Maps a WatermarkItem to whatever itemId returns; any non-item argument fails the cast.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function1;

import com.privalio.camera.media.watermark.WatermarkItem;

public final class WatermarkItemMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return WatermarkPickerKt$WatermarkPicker$3.itemId((WatermarkItem) obj);
    }
}
