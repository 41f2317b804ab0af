/*
 * Singleton A2.d_2 whose static initializer hands a two-level G8 chain to G8.t; encode forwards
 * obj to D.p_2.z.
 */
package app.layout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

public final class DescriptorEncoder8 implements A2.d_2 {
    public static final DescriptorEncoder8 INSTANCE = new DescriptorEncoder8();

    static {
        Class<SchemaOwner> schema1 = SchemaOwner.class;
        final int i1 = 1;
        // There are two G8.i calls with a single G8.l taking 2 between them.
        G8.t(G8.i(SchemaOwner.class, G8.l(G8.i(schema1, new FieldTag(i1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        D.p_2.z(obj);
        A2.e_2 encoderContext = (A2.e_2) obj2;
        throw null;
    }
}
