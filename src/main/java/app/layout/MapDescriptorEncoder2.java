/*
 * Singleton A2.d_2 whose static initializer runs two G8 call chains once, when the class loads;
 * encode forwards obj to D.p_2.z and casts obj2 to A2.e_2.
 */
package app.layout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.G8;

import java.util.Collections;
import java.util.HashMap;

public final class MapDescriptorEncoder2 implements A2.d_2 {
    public static final MapDescriptorEncoder2 INSTANCE = new MapDescriptorEncoder2();

    static {
        Class<SchemaOwner> schema1 = SchemaOwner.class;
        Class<SchemaOwner> schema2 = SchemaOwner.class;
        Class<SchemaOwner> schema3 = SchemaOwner.class;
        Class<SchemaOwner> schema4 = SchemaOwner.class;
        Class<SchemaOwner> schema5 = SchemaOwner.class;
        Class<SchemaOwner> schema6 = SchemaOwner.class;
        Class<SchemaOwner> schema7 = SchemaOwner.class;
        Class<SchemaOwner> schema8 = SchemaOwner.class;
        Class<SchemaOwner> schema9 = SchemaOwner.class;
        Class<SchemaOwner> schema10 = SchemaOwner.class;
        final int i1 = 1;
        // The first chain nests eleven G8.i calls, with G8.l calls taking 2 through 11 between
        // them, starting at FieldTag(1); the outermost G8.i yields the HashMap kept here.
        HashMap map = G8.i(SchemaOwner.class, G8.l(G8.i(schema10, G8.l(G8.i(schema9, G8.l(G8.i(schema8, G8.l(G8.i(schema7, G8.l(G8.i(schema6, G8.l(G8.i(schema5, G8.l(G8.i(schema4, G8.l(G8.i(schema3, G8.l(G8.i(schema2, G8.l(G8.i(schema1, new FieldTag(i1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap(map));
        Class<SchemaOwner> schema11 = SchemaOwner.class;
        Class<SchemaOwner> schema12 = SchemaOwner.class;
        final int i12 = 12;
        // The second chain is shorter than in MapDescriptorEncoder: FieldTag(12), then G8.l with
        // 13 and 14 across three G8.i calls, and the result goes to G8.t.
        G8.t(G8.i(SchemaOwner.class, G8.l(G8.i(schema12, G8.l(G8.i(schema11, new FieldTag(i12)), 13)), 14)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        D.p_2.z(obj);
        A2.e_2 encoderContext = (A2.e_2) obj2;
        throw null;
    }
}
