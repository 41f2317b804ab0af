// Stand-in for android.opengl.GLUtils' bitmap upload, which Robolectric lacks: a Robolectric shadow
// that gives the bound texture of the GLES20 stand-in (ShadowGLES20) the bitmap's pixels.
package com.privalio.camera.stubs.gl;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtils {
    /** Level 0 only, as the app uploads; the bitmap's first row becomes the texture's row 0. */
    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        if (level != 0) return;
        ShadowGLES20.Image image = ShadowGLES20.bound();
        image.allocate(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(image.argb, 0, image.width, 0, 0, image.width, image.height);
    }
}
