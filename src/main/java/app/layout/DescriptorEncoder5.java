/*
 * Singleton A2.d_2 whose static initializer passes one G8.i result, built from SchemaOwner.class
 * and FieldTag(1) with no G8.l nesting, to G8.t.
 */
package app.layout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

public final class DescriptorEncoder5 implements A2.d_2 {
    public static final DescriptorEncoder5 INSTANCE = new DescriptorEncoder5();

    static {
        G8.t(G8.i(SchemaOwner.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        D.p_2.z(obj);
        A2.e_2 encoderContext = (A2.e_2) obj2;
        throw null;
    }
}
