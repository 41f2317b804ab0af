// Stand-in for android.graphics.YuvImage's JPEG encoder (native code that Robolectric lacks): a Robolectric shadow.
package com.privalio.camera.stubs;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import java.io.OutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * compressToJpeg converts the NV21 pixels of the rectangle (Y rows, then interleaved V/U rows at
 * half resolution, each with the image's strides) to RGB with BT.601 full range, as JPEG uses, and
 * writes them to the stream through Bitmap.compress at the requested quality.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        if (image.getYuvFormat() != ImageFormat.NV21) throw new IllegalArgumentException("Only ImageFormat.NV21 is supported here.");
        byte[] data = image.getYuvData();
        int[] strides = image.getStrides();
        int chroma = image.getHeight() * strides[0];
        int width = rectangle.width();
        int height = rectangle.height();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            int y = rectangle.top + row;
            for (int col = 0; col < width; col++) {
                int x = rectangle.left + col;
                float luma = data[y * strides[0] + x] & 0xFF;
                int vu = chroma + y / 2 * strides[1] + x / 2 * 2;
                float v = (data[vu] & 0xFF) - 128f;
                float u = (data[vu + 1] & 0xFF) - 128f;
                argb[row * width + col] = 0xFF000000 | channel(luma + 1.402f * v) << 16
                    | channel(luma - 0.344136f * u - 0.714136f * v) << 8 | channel(luma + 1.772f * u);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        bitmap.recycle();
        return written;
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
