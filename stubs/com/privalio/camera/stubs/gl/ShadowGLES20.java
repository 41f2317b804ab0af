// Stand-in for OpenGL ES 2.0 (android.opengl.GLES20), which Robolectric lacks: a Robolectric shadow
// that keeps textures as pixels and copies them on each draw. Shaders are not executed (there is no
// software GL here): they compile and link, their uniforms are ignored, and each draw copies the
// texture on unit 0 unchanged, so a filter changes no pixel.
package com.privalio.camera.stubs.gl;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Textures, framebuffers, shaders and programs share one counter of names. Pixels are kept as ARGB
 * ints, row 0 being GL's bottom row: the first row uploaded and the first one read back, so what
 * goes in through texImage2D comes out of glReadPixels in the same order. Each glDrawArrays fills
 * the viewport of the bound framebuffer's texture (or, with framebuffer 0, of the current EGL
 * surface) with the texture bound on unit 0, scaled to the viewport by its nearest pixel; a texture
 * without storage draws opaque black. Other calls (uniforms, vertex arrays, enable/disable, errors)
 * keep Robolectric's default: they do nothing and return 0.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
    /** A texture's or a surface's pixels; a new texture has none. */
    static final class Image {
        int width;
        int height;
        int[] argb = new int[0];

        void allocate(int w, int h) {
            width = w;
            height = h;
            argb = new int[w * h];
        }
    }

    /** The bindings of one GL context; eglMakeCurrent sets its surface. */
    static final class Context {
        EGLContext egl;
        Image surface;
        int unit;
        int framebuffer;
        final Map<Integer, Integer> textures = new HashMap<>();
        final int[] viewport = new int[4];
    }

    private static final AtomicInteger names = new AtomicInteger();
    private static final Map<Integer, Image> textures = new ConcurrentHashMap<>();
    /** Framebuffer name to the name of the texture attached to it (0: none). */
    private static final Map<Integer, Integer> framebuffers = new ConcurrentHashMap<>();

    /**
     * The caller's pixel buffer, read or written from its position without moving it. Its bytes
     * (GL_RGBA, GL_UNSIGNED_BYTE) are laid out as the host's ARGB_8888 Bitmap lays out its own: on a
     * device that is R, G, B, A, under Robolectric it is not, so they go through a Bitmap here and a
     * Bitmap filled from them (or read into them) keeps its colours, as on a device.
     */
    private static ByteBuffer view(Buffer pixels) {
        ByteBuffer bytes = (ByteBuffer) pixels;
        return bytes.duplicate().order(bytes.order());
    }

    /** The texture bound on the current context's active unit (a throwaway one when none is bound). */
    static Image bound() {
        Context c = ShadowEGL14.current();
        Image image = textures.get(c.textures.getOrDefault(c.unit, 0));
        return image != null ? image : new Image();
    }

    /** Where draws and reads go: the bound framebuffer's texture, or the current surface. */
    private static Image target(Context c) {
        return c.framebuffer == 0 ? c.surface : textures.get(framebuffers.getOrDefault(c.framebuffer, 0));
    }

    @Implementation
    protected static void glGenTextures(int n, int[] out, int offset) {
        for (int i = 0; i < n; i++) {
            out[offset + i] = names.incrementAndGet();
            textures.put(out[offset + i], new Image());
        }
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) textures.remove(names[offset + i]);
    }

    @Implementation
    protected static boolean glIsTexture(int texture) {
        return textures.containsKey(texture);
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
        ShadowEGL14.current().unit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        Context c = ShadowEGL14.current();
        c.textures.put(c.unit, texture);
    }

    @Implementation
    protected static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border,
            int format, int type, Buffer pixels) {
        if (level != 0) return;
        Image image = bound();
        image.allocate(width, height);
        if (pixels == null) return;
        Bitmap bytes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bytes.copyPixelsFromBuffer(view(pixels));
        bytes.getPixels(image.argb, 0, width, 0, 0, width, height);
        bytes.recycle();
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] out, int offset) {
        for (int i = 0; i < n; i++) {
            out[offset + i] = names.incrementAndGet();
            framebuffers.put(out[offset + i], 0);
        }
    }

    @Implementation
    protected static void glDeleteFramebuffers(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) framebuffers.remove(names[offset + i]);
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int framebuffer) {
        ShadowEGL14.current().framebuffer = framebuffer;
    }

    @Implementation
    protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        Context c = ShadowEGL14.current();
        if (c.framebuffer != 0) framebuffers.put(c.framebuffer, texture);
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_FRAMEBUFFER_BINDING) params[offset] = ShadowEGL14.current().framebuffer;
    }

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        int[] viewport = ShadowEGL14.current().viewport;
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return names.incrementAndGet();
    }

    @Implementation
    protected static int glCreateProgram() {
        return names.incrementAndGet();
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        if (pname == GLES20.GL_COMPILE_STATUS) params[offset] = GLES20.GL_TRUE;
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        if (pname == GLES20.GL_LINK_STATUS) params[offset] = GLES20.GL_TRUE;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        Context c = ShadowEGL14.current();
        Image dst = target(c);
        if (dst == null) return;
        int vx = c.viewport[0], vy = c.viewport[1], vw = c.viewport[2], vh = c.viewport[3];
        // A window surface has no size of its own here: it takes the viewport's at its first draw.
        if (dst == c.surface && dst.argb.length == 0) dst.allocate(vx + vw, vy + vh);
        Image src = textures.get(c.textures.getOrDefault(0, 0));
        for (int y = Math.max(vy, 0); y < Math.min(vy + vh, dst.height); y++) {
            for (int x = Math.max(vx, 0); x < Math.min(vx + vw, dst.width); x++) {
                int color = 0xFF000000;
                if (src != null && src.argb.length > 0) {
                    int sx = (int) ((x - vx + 0.5f) * src.width / vw);
                    int sy = (int) ((y - vy + 0.5f) * src.height / vh);
                    color = src.argb[Math.min(sy, src.height - 1) * src.width + Math.min(sx, src.width - 1)];
                }
                dst.argb[y * dst.width + x] = color;
            }
        }
    }

    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Image src = target(ShadowEGL14.current());
        int[] argb = new int[width * height];
        for (int row = Math.max(y, 0); src != null && row < Math.min(y + height, src.height); row++) {
            for (int col = Math.max(x, 0); col < Math.min(x + width, src.width); col++) {
                argb[(row - y) * width + col - x] = src.argb[row * src.width + col];
            }
        }
        Bitmap bytes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bytes.setPixels(argb, 0, width, 0, 0, width, height);
        bytes.copyPixelsToBuffer(view(pixels));
        bytes.recycle();
    }
}
