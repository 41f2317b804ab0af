/*
 * Singleton A2.d_2 whose static initializer hands a three-level G8 chain to G8.t at class load;
 * encode forwards obj to D.p_2.z.
 */
package app.layout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

public final class DescriptorEncoder4 implements A2.d_2 {
    public static final DescriptorEncoder4 INSTANCE = new DescriptorEncoder4();

    static {
        Class<SchemaOwner> schema1 = SchemaOwner.class;
        Class<SchemaOwner> schema2 = SchemaOwner.class;
        final int i1 = 1;
        // The innermost G8.i takes FieldTag(1), and the G8.l calls outward take 2 and then 3.
        G8.t(G8.i(SchemaOwner.class, G8.l(G8.i(schema2, G8.l(G8.i(schema1, new FieldTag(i1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        D.p_2.z(obj);
        A2.e_2 encoderContext = (A2.e_2) obj2;
        throw null;
    }
}
