package com.privalio.camera.ui.settings;

import T2.c_2;

import com.privalio.camera.media.watermark.WatermarkItem;

/**
 * Holds no state. It throws ClassCastException for anything but a WatermarkItem.
 */
public final class WatermarkItemMapper implements c_2 {
    @Override
    public final Object invoke(Object obj) {
        return WatermarkPickerKt$WatermarkPicker$3.itemId((WatermarkItem) obj);
    }
}
