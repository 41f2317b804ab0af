/*
 * Static OpenGL ES 2.0 helpers for a camera render path, shared through the single INSTANCE. It
 * supplies vertex shader sources, compiles and links programs, and records attribute and uniform
 * locations. It creates plain, bitmap, colour-lookup and one-pixel black textures, manages
 * offscreen framebuffers, and draws a full-screen quad from one shared vertex buffer. Every GL
 * call acts on the EGL context current on the calling thread, so each method must run on a thread
 * that has a context current. Ids returned here belong to the caller, who frees them with
 * deleteTexture or deleteFramebuffer; the black textures are the exception and are cached per
 * context.
 */
package com.privalio.camera.camera.gl;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.debug.DebugLog;
import com.privalio.camera.lut.LutData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

import kotlin.ranges.RangesKt;

@StabilityInferred(parameters = 0)
public final class GlUtil {
    public static final int $stable = 8;
    public static final GlUtil INSTANCE = new GlUtil();

    private static final String VERT_PLAIN =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}";

    private static final String VERT_TEX =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n" +
            "}";

    /**
     * The angle comes from column 0 of uStabMatrix as atan(m[0][1], m[0][0]), and the texture
     * offset from column 2. The quad is scaled by uStabScale times uCrop, where uCrop is floored
     * at 1 so it never shrinks the quad. Multiplying x by uAspect before the rotation and dividing
     * after keeps the rotation undistorted on a non-square output. Example: uAspect 2, angle 90°,
     * vertex (1,0): x becomes 2, rotation gives (0,2), dividing x gives (0,2).
     */
    private static final String VERT_GRADE =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "uniform mat3 uStabMatrix;\n" +
            "uniform float uCrop;\n" +
            "uniform float uAspect;\n" +
            "uniform float uStabScale;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    float ang = atan(uStabMatrix[0][1], uStabMatrix[0][0]);\n" +
            "    float ca = cos(ang);\n" +
            "    float sa = sin(ang);\n" +
            "    float scale = uStabScale * max(uCrop, 1.0);\n" +
            "    vec2 pos = aPosition.xy * scale;\n" +
            "    pos.x *= uAspect;\n" +
            "    pos = mat2(ca, sa, -sa, ca) * pos;\n" +
            "    pos.x /= uAspect;\n" +
            "    gl_Position = vec4(pos, aPosition.z, aPosition.w);\n" +
            "    vec2 uv = aTexCoord + vec2(uStabMatrix[2][0], uStabMatrix[2][1]);\n" +
            "    vTexCoord = (uTexMatrix * vec4(uv, 0.0, 1.0)).xy;\n" +
            "}";

    private static final float[] IDENTITY_4X4 = new float[]{
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1
    };

    private static final float[] IDENTITY_3X3 = new float[]{
            1, 0, 0,
            0, 1, 0,
            0, 0, 1
    };

    /**
     * Column-major; the last column is a translation, so a texture y becomes 1 - y while x is
     * unchanged, e.g. y 0.25 maps to 0.75.
     */
    private static final float[] FLIP_Y_4X4 = new float[]{
            1, 0, 0, 0,
            0, -1, 0, 0,
            0, 0, 1, 0,
            0, 1, 0, 1
    };

    /**
     * Four interleaved vertices of x, y, u, v, giving a 16-byte stride; clip-space corners from -1
     * to 1 map to texture corners from 0 to 1.
     */
    private static final float[] QUAD_DATA = new float[]{
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
    };

    /**
     * Direct buffer in native byte order, so GL can read it in place; drawQuad moves its position
     * between attribute setups.
     */
    private static final FloatBuffer quad;
    private static final Object blackTextureLock = new Object();
    /**
     * Maps an EGL context's native handle, or 0 when no context is current, to that context's
     * black texture id; guarded by blackTextureLock.
     */
    private static final HashMap<Long, Integer> blackTextures = new HashMap<>();

    static {
        FloatBuffer buffer = ByteBuffer.allocateDirect(QUAD_DATA.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(QUAD_DATA);
        buffer.position(0);
        quad = buffer;
    }

    private GlUtil() {
    }

    public final String getVERT_PLAIN() {
        return VERT_PLAIN;
    }

    public final String getVERT_TEX() {
        return VERT_TEX;
    }

    public final String getVERT_GRADE() {
        return VERT_GRADE;
    }

    public final float[] getIDENTITY_3X3() {
        return IDENTITY_3X3;
    }

    public final float[] getIDENTITY_4X4() {
        return IDENTITY_4X4;
    }

    /**
     * Cached per current context because texture ids belong to a context. A cached id is reused
     * only if it is non-zero and glIsTexture still accepts it; otherwise a new one is made and
     * replaces the cache entry. The texture is a single opaque black RGBA pixel, with filtering
     * and clamping set by createTexture.
     */
    public final int blackTexture() {
        long contextHandle = 0L;
        android.opengl.EGLObjectHandle ctx = android.opengl.EGL14.eglGetCurrentContext();
        if (ctx != null) {
            contextHandle = ctx.getNativeHandle();
        }

        int texId;
        synchronized (blackTextureLock) {
            Integer cached = blackTextures.get(contextHandle);
            if (cached != null && cached != 0 && android.opengl.GLES20.glIsTexture(cached)) {
                texId = cached;
            } else {
                texId = createTexture();
                ByteBuffer buffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
                // Red, green and blue are 0 and alpha is 0xFF, so the pixel is black and fully
                // opaque.
                buffer.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0xFF);
                // Rewind so glTexImage2D reads from byte 0 rather than from the end of what was
                // written.
                buffer.rewind();
                android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, texId);
                android.opengl.GLES20.glTexImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, android.opengl.GLES20.GL_RGBA, 1, 1, 0, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE, buffer);
                android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, 0);
                blackTextures.put(contextHandle, texId);
            }
        }
        return texId;
    }

    /**
     * Must run with the same context current as the matching blackTexture call, because the key is
     * taken from whichever context is current now. The entry is removed even when its id is 0, and
     * only a non-zero id is deleted.
     */
    public final void releaseBlackTexture() {
        long contextHandle = 0L;
        android.opengl.EGLObjectHandle ctx = android.opengl.EGL14.eglGetCurrentContext();
        if (ctx != null) {
            contextHandle = ctx.getNativeHandle();
        }
        synchronized (blackTextureLock) {
            Integer texId = blackTextures.remove(contextHandle);
            if (texId != null && texId != 0) {
                deleteTexture(texId);
            }
        }
    }

    /**
     * On a failed compile the shader object is deleted before the exception carries the info log,
     * so no shader is left behind.
     */
    public final int compileShader(int type, String source) {
        int shader = android.opengl.GLES20.glCreateShader(type);
        if (shader == 0) {
            throw new RuntimeException("glCreateShader failed for type " + type);
        }
        android.opengl.GLES20.glShaderSource(shader, source);
        android.opengl.GLES20.glCompileShader(shader);
        int[] status = new int[1];
        android.opengl.GLES20.glGetShaderiv(shader, android.opengl.GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = android.opengl.GLES20.glGetShaderInfoLog(shader);
            android.opengl.GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }

    /**
     * The first source is compiled as the vertex shader and the second as the fragment shader.
     * Link failure deletes the program and throws with the link log.
     */
    public final int linkProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(android.opengl.GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader;
        try {
            fragmentShader = compileShader(android.opengl.GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        } catch (RuntimeException e) {
            // The vertex shader compiled already, so it goes too.
            android.opengl.GLES20.glDeleteShader(vertexShader);
            throw e;
        }
        int program = android.opengl.GLES20.glCreateProgram();
        if (program == 0) {
            android.opengl.GLES20.glDeleteShader(vertexShader);
            android.opengl.GLES20.glDeleteShader(fragmentShader);
            throw new RuntimeException("glCreateProgram failed");
        }

        android.opengl.GLES20.glAttachShader(program, vertexShader);
        android.opengl.GLES20.glAttachShader(program, fragmentShader);
        android.opengl.GLES20.glLinkProgram(program);
        // The shaders are deleted right after linking; under GL rules an attached shader is only
        // marked for deletion and is freed when the program goes away.
        android.opengl.GLES20.glDeleteShader(vertexShader);
        android.opengl.GLES20.glDeleteShader(fragmentShader);

        int[] status = new int[1];
        android.opengl.GLES20.glGetProgramiv(program, android.opengl.GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = android.opengl.GLES20.glGetProgramInfoLog(program);
            android.opengl.GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    /**
     * The returned locations follow the order of uniformNames. GL reports -1 for a name that is
     * missing or optimized out, and the same applies to aPosition and aTexCoord, so a shader
     * without them still builds.
     */
    public final GlProgram buildProgram(String vertexSource, String fragmentSource, String[] uniformNames) {
        int program = linkProgram(vertexSource, fragmentSource);
        int aPos = android.opengl.GLES20.glGetAttribLocation(program, "aPosition");
        int aTex = android.opengl.GLES20.glGetAttribLocation(program, "aTexCoord");
        int[] uniformLocations = new int[uniformNames.length];
        for (int i = 0; i < uniformNames.length; i++) {
            uniformLocations[i] = android.opengl.GLES20.glGetUniformLocation(program, uniformNames[i]);
        }
        return new GlProgram(program, aPos, aTex, uniformLocations);
    }

    /**
     * Uploads the bitmap at level 0 into a texture that already has linear filtering and edge
     * clamping, then leaves GL_TEXTURE_2D unbound.
     */
    public final int createTextureFromBitmap(Bitmap bitmap) {
        int texId = createTexture();
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, texId);
        android.opengl.GLUtils.texImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, 0);
        return texId;
    }

    /**
     * Expects lut.getData() to hold size³ RGB triples, with the slice index z varying slowest,
     * then row j, then column i. Example: size 33 gives tiles = ceil(5.74) = 6 and texSize = 198,
     * a 198×198 RGBA upload of 156,816 bytes.
     */
    public final int createLutTexture(LutData lut) {
        int dim = lut.getSize();
        // The 3D LUT slices are laid out as a square grid of 2D tiles.
        int tiles = (int) Math.ceil(Math.sqrt(dim));
        int texSize = dim * tiles;
        ByteBuffer buffer = ByteBuffer.allocateDirect(texSize * texSize * 4)
                .order(ByteOrder.nativeOrder());
        int lastTile = Math.max(dim - 1, 0);
        for (int tileY = 0; tileY < tiles; tileY++) {
            for (int tileX = 0; tileX < tiles; tileX++) {
                // The 6×6 grid in the example has 36 places but only 33 slices, so z above
                // lastTile is clamped and slice 32 repeats for places 33 to 35.
                int z = tileY * tiles + tileX;
                if (z > lastTile) {
                    z = lastTile;
                }
                // Each slice fills its own size×size tile of the texSize-wide rows: texel (i, j)
                // of tile (tileX, tileY) sits at x = tileX × size + i, y = tileY × size + j.
                for (int j = 0; j < dim; j++) {
                    for (int i = 0; i < dim; i++) {
                        int index = ((lut.getSize() * z + j) * lut.getSize() + i) * 3;
                        // Each channel is clamped to 0..1, then scaled and truncated, so 0.5
                        // becomes 127 and 1.2 becomes 255.
                        int rByte = (int) (RangesKt.coerceIn(lut.getData()[index], 0.0, 1.0) * 255.0);
                        int gByte = (int) (RangesKt.coerceIn(lut.getData()[index + 1], 0.0, 1.0) * 255.0);
                        int bByte = (int) (RangesKt.coerceIn(lut.getData()[index + 2], 0.0, 1.0) * 255.0);
                        int pos = ((tileY * dim + j) * texSize + tileX * dim + i) * 4;
                        buffer.put(pos, (byte) rByte);
                        buffer.put(pos + 1, (byte) gByte);
                        buffer.put(pos + 2, (byte) bByte);
                        buffer.put(pos + 3, (byte) 0xFF);
                    }
                }
            }
        }
        // Every one of the texSize² texels was written in place, so from position 0 the buffer is
        // complete for the upload.
        buffer.rewind();

        int texId = createTexture();
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, texId);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_S, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_T, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glTexImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, android.opengl.GLES20.GL_RGBA, texSize, texSize, 0, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE, buffer);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, 0);
        return texId;
    }

    /**
     * Generates one texture name and gives it linear filtering and edge clamping without storage.
     * It leaves GL_TEXTURE_2D unbound, so callers must bind it before uploading.
     */
    public final int createTexture() {
        int[] tex = new int[1];
        android.opengl.GLES20.glGenTextures(1, tex, 0);
        int texId = tex[0];
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, texId);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_S, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_T, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, 0);
        return texId;
    }

    /**
     * The framebuffer object has no attachment and the record is 0×0 at first; the texture is
     * given storage and attached only when resizeFramebuffer first runs with a positive size.
     */
    public final Framebuffer createFramebuffer() {
        int texId = createTexture();
        int[] fbo = new int[1];
        android.opengl.GLES20.glGenFramebuffers(1, fbo, 0);
        return new Framebuffer(texId, fbo[0], 0, 0);
    }

    /**
     * Sizes of zero or less are ignored, and so is a size equal to the recorded one, so calling
     * this every frame costs nothing until the size changes. New storage has undefined contents.
     */
    public final void resizeFramebuffer(Framebuffer framebuffer, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (framebuffer.getWidth() == width && framebuffer.getHeight() == height) {
            return;
        }

        // The caller's framebuffer binding is saved and restored at the end, so resizing never
        // changes the current render target.
        int[] previousFbo = new int[1];
        android.opengl.GLES20.glGetIntegerv(android.opengl.GLES20.GL_FRAMEBUFFER_BINDING, previousFbo, 0);

        framebuffer.setWidth(width);
        framebuffer.setHeight(height);

        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, framebuffer.getTextureId());
        android.opengl.GLES20.glTexImage2D(android.opengl.GLES20.GL_TEXTURE_2D, 0, android.opengl.GLES20.GL_RGBA, width, height, 0, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE, null);

        android.opengl.GLES20.glBindFramebuffer(android.opengl.GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferId());
        // Attaching again on every resize is harmless and also covers the first resize after
        // createFramebuffer.
        android.opengl.GLES20.glFramebufferTexture2D(android.opengl.GLES20.GL_FRAMEBUFFER, android.opengl.GLES20.GL_COLOR_ATTACHMENT0, android.opengl.GLES20.GL_TEXTURE_2D, framebuffer.getTextureId(), 0);

        android.opengl.GLES20.glBindFramebuffer(android.opengl.GLES20.GL_FRAMEBUFFER, previousFbo[0]);
        // The texture binding is reset to 0 rather than restored.
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Id 0 is skipped, so deleting a field that was never created is a no-op.
     */
    public final void deleteTexture(int texId) {
        if (texId == 0) {
            return;
        }
        int[] texture = new int[]{texId};
        android.opengl.GLES20.glDeleteTextures(1, texture, 0);
    }

    /**
     * Deletes the colour texture and then the framebuffer object; a null framebuffer is ignored.
     */
    public final void deleteFramebuffer(Framebuffer framebuffer) {
        if (framebuffer == null) {
            return;
        }
        deleteTexture(framebuffer.getTextureId());
        int[] framebufferIds = new int[]{framebuffer.getFramebufferId()};
        android.opengl.GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
    }

    /**
     * Creates a framebuffer only for null input and then resizes, so a new one stays unattached
     * when width or height is not positive.
     */
    public final Framebuffer ensureFramebuffer(Framebuffer framebuffer, int width, int height) {
        Framebuffer target = framebuffer;
        if (target == null) {
            target = createFramebuffer();
        }
        resizeFramebuffer(target, width, height);
        return target;
    }

    /**
     * Drains queued GL errors and logs each in hex under the tag. The guard stops it after eight,
     * so a context that keeps reporting errors cannot loop forever.
     */
    public final void checkGlError(String tag) {
        int error = android.opengl.GLES20.glGetError();
        int guard = 0;
        while (error != 0 && guard < 8) {
            DebugLog.INSTANCE.log("GL", tag + " 出错: 0x" + Integer.toHexString(error));
            error = android.opengl.GLES20.glGetError();
            guard++;
        }
    }

    /**
     * Draws the shared quad with the given attribute locations. Position is read from float offset
     * 0 and texture coordinates from offset 2, both with a 16-byte stride; the Java binding takes
     * each start from the buffer's position at call time. Both arrays are disabled afterwards so
     * later draws do not pick them up.
     */
    public final void drawQuad(int aPosition, int aTexCoord) {
        quad.position(0);
        android.opengl.GLES20.glEnableVertexAttribArray(aPosition);
        android.opengl.GLES20.glVertexAttribPointer(aPosition, 2, android.opengl.GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        android.opengl.GLES20.glEnableVertexAttribArray(aTexCoord);
        android.opengl.GLES20.glVertexAttribPointer(aTexCoord, 2, android.opengl.GLES20.GL_FLOAT, false, 16, quad);
        android.opengl.GLES20.glDrawArrays(android.opengl.GLES20.GL_TRIANGLE_STRIP, 0, 4);
        android.opengl.GLES20.glDisableVertexAttribArray(aPosition);
        android.opengl.GLES20.glDisableVertexAttribArray(aTexCoord);
    }

    /**
     * Holds a colour texture id and a framebuffer object id. Width and height record the size of
     * the storage resizeFramebuffer last allocated, and it compares against them to skip needless
     * reallocation.
     */
    @StabilityInferred(parameters = 0)
    public static final class Framebuffer {
        private final int textureId;
        private final int framebufferId;
        private int width;
        private int height;

        public Framebuffer(int textureId, int framebufferId, int width, int height) {
            this.textureId = textureId;
            this.framebufferId = framebufferId;
            this.width = width;
            this.height = height;
        }

        public final int getTextureId() {
            return textureId;
        }

        public final int getFramebufferId() {
            return framebufferId;
        }

        public final int getWidth() {
            return width;
        }

        /**
         * Changing this without reallocating the texture lets the recorded size disagree with the
         * real storage, which resizeFramebuffer then trusts.
         */
        public final void setWidth(int width) {
            this.width = width;
        }

        public final int getHeight() {
            return height;
        }

        public final void setHeight(int height) {
            this.height = height;
        }
    }
}
