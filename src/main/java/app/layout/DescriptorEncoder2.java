/*
 * Singleton A2.d_2 whose static initializer runs once at class load and hands a nested G8 chain to
 * G8.t; encode forwards obj to D.p_2.z and casts obj2 to A2.e_2.
 */
package app.layout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

public final class DescriptorEncoder2 implements A2.d_2 {
    public static final DescriptorEncoder2 INSTANCE = new DescriptorEncoder2();

    static {
        Class<SchemaOwner> schema1 = SchemaOwner.class;
        Class<SchemaOwner> schema2 = SchemaOwner.class;
        Class<SchemaOwner> schema3 = SchemaOwner.class;
        Class<SchemaOwner> schema4 = SchemaOwner.class;
        Class<SchemaOwner> schema5 = SchemaOwner.class;
        Class<SchemaOwner> schema6 = SchemaOwner.class;
        final int i1 = 1;
        // Seven G8.i calls, all on SchemaOwner.class, wrap one another from FieldTag(1) outward,
        // and a G8.l call between each pair adds the numbers 2 through 7 in order.
        G8.t(G8.i(SchemaOwner.class, G8.l(G8.i(schema6, G8.l(G8.i(schema5, G8.l(G8.i(schema4, G8.l(G8.i(schema3, G8.l(G8.i(schema2, G8.l(G8.i(schema1, new FieldTag(i1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        D.p_2.z(obj);
        A2.e_2 encoderContext = (A2.e_2) obj2;
        throw null;
    }
}
