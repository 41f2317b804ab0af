/*
 * Decodes a compact binary 3D LUT into LutData, and returns null rather than throwing when the
 * input is too short or the cube size is outside 2..128.
 */
package com.privalio.camera.lut;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BinaryLutLoader {
    public static final BinaryLutLoader INSTANCE = new BinaryLutLoader();

    private BinaryLutLoader() {
    }

    public static LutData parse(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        if (bytes.length < 4) {
            return null;
        }
        // Header: big-endian 32-bit cube size, followed by size^3 RGB byte triples.
        int size = ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        if (2 > size || size >= 129) {
            return null;
        }
        int count = size * size * size * 3;
        if (bytes.length < 4 + count) {
            return null;
        }
        float[] values = new float[count];
        for (int index = 0; index < count; index++) {
            // Each byte maps into [0, 1]; for example, byte 128 becomes 128/255, about 0.502.
            values[index] = (bytes[index + 4] & 0xff) / 255.0f;
        }
        // Mask 12 sets bits 4 and 8, so the domains default to [0,0,0] and [1,1,1].
        return new LutData(size, values, null, null, 12, null);
    }
}
