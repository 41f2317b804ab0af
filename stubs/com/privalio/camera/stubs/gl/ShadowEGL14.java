// Stand-in for EGL 1.4 (android.opengl.EGL14), which Robolectric lacks: a Robolectric shadow whose
// display, configs, contexts and surfaces always succeed, each surface holding pixels for the
// GLES20 stand-in (ShadowGLES20) to draw into. No shader is executed behind it.
package com.privalio.camera.stubs.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * EGL 1.4 with one display, one RGBA8888 config for every request, and any client version. A
 * pbuffer surface has its requested size; a window surface takes its size from its first draw.
 * Making a context current binds it and its draw surface to the calling thread.
 */
@Implements(EGL14.class)
public class ShadowEGL14 {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, ShadowGLES20.Context> contexts = new ConcurrentHashMap<>();
    private static final Map<Long, ShadowGLES20.Image> surfaces = new ConcurrentHashMap<>();
    private static final ThreadLocal<ShadowGLES20.Context> current = new ThreadLocal<>();

    /** The context current on this thread; GL calls without one go to a throwaway context. */
    static ShadowGLES20.Context current() {
        ShadowGLES20.Context c = current.get();
        return c != null ? c : new ShadowGLES20.Context();
    }

    private static <T> T handle(Class<T> type) {
        return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, handles.incrementAndGet()));
    }

    private static EGLSurface surface(ShadowGLES20.Image image) {
        EGLSurface surface = handle(EGLSurface.class);
        surfaces.put(surface.getNativeHandle(), image);
        return surface;
    }

    @Implementation
    protected static EGLDisplay eglGetDisplay(int displayId) {
        return handle(EGLDisplay.class);
    }

    @Implementation
    protected static boolean eglInitialize(EGLDisplay dpy, int[] major, int majorOffset, int[] minor, int minorOffset) {
        major[majorOffset] = 1;
        minor[minorOffset] = 4;
        return true;
    }

    @Implementation
    protected static boolean eglChooseConfig(EGLDisplay dpy, int[] attribList, int attribListOffset, EGLConfig[] configs,
            int configsOffset, int configSize, int[] numConfig, int numConfigOffset) {
        // Every request yields one config whatever the attribute list asks for, whereas real EGL
        // returns only the configs that match the attributes and may return none.
        numConfig[numConfigOffset] = Math.min(1, configSize);
        if (configSize > 0) configs[configsOffset] = handle(EGLConfig.class);
        return true;
    }

    @Implementation
    protected static EGLContext eglCreateContext(EGLDisplay dpy, EGLConfig config, EGLContext shareContext,
            int[] attribList, int offset) {
        ShadowGLES20.Context context = new ShadowGLES20.Context();
        context.egl = handle(EGLContext.class);
        contexts.put(context.egl.getNativeHandle(), context);
        return context.egl;
    }

    @Implementation
    protected static EGLSurface eglCreatePbufferSurface(EGLDisplay dpy, EGLConfig config, int[] attribList, int offset) {
        ShadowGLES20.Image image = new ShadowGLES20.Image();
        int width = 0, height = 0;
        for (int i = offset; attribList[i] != EGL14.EGL_NONE; i += 2) {
            if (attribList[i] == EGL14.EGL_WIDTH) width = attribList[i + 1];
            if (attribList[i] == EGL14.EGL_HEIGHT) height = attribList[i + 1];
        }
        image.allocate(width, height);
        return surface(image);
    }

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay dpy, EGLConfig config, Object win, int[] attribList,
            int offset) {
        return surface(new ShadowGLES20.Image());
    }

    @Implementation
    protected static boolean eglMakeCurrent(EGLDisplay dpy, EGLSurface draw, EGLSurface read, EGLContext ctx) {
        ShadowGLES20.Context context = ctx == null ? null : contexts.get(ctx.getNativeHandle());
        if (context == null) {
            current.remove();
            return ctx == null;
        }
        context.surface = draw == null ? null : surfaces.get(draw.getNativeHandle());
        current.set(context);
        return true;
    }

    @Implementation
    protected static EGLContext eglGetCurrentContext() {
        ShadowGLES20.Context c = current.get();
        return c != null ? c.egl : EGL14.EGL_NO_CONTEXT;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay dpy, EGLSurface surface) {
        // Nothing is posted: the pixels stay in the surface's image, and true only means the
        // surface is still known, whereas on a device swapping posts the back buffer to the
        // window.
        return surfaces.containsKey(surface.getNativeHandle());
    }

    @Implementation
    protected static int eglGetError() {
        // This is always success, even after a call here returned false, whereas real EGL reports
        // the last error, such as EGL_BAD_CONTEXT from eglMakeCurrent with an unknown context.
        return EGL14.EGL_SUCCESS;
    }

    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay dpy, EGLSurface surface) {
        return surfaces.remove(surface.getNativeHandle()) != null;
    }

    @Implementation
    protected static boolean eglDestroyContext(EGLDisplay dpy, EGLContext ctx) {
        return contexts.remove(ctx.getNativeHandle()) != null;
    }

    @Implementation
    protected static boolean eglReleaseThread() {
        current.remove();
        return true;
    }

    @Implementation
    protected static boolean eglTerminate(EGLDisplay dpy) {
        return true;
    }
}
