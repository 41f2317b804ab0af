/*
 * Collects the item indices to prefetch: first the keyed requests from itemProvider whose resolved
 * index is valid and lies outside a range, then every index in that range. The range runs from the
 * smallest a to the largest b over the elements of administrator.a, with the end capped at one
 * below $this$collectPrefetchIndices.b().
 */
package app.layout;

import androidx.compose.runtime.collection.MutableVector;

import java.util.ArrayList;
import java.util.List;

public abstract class PrefetchIndexUtil {
    public static final List collectPrefetchIndices(D.z_2 $this$collectPrefetchIndices, D.L_2 itemProvider, D.j_2 administrator) {
        a3.b_2 range;
        // With no elements in administrator.a and itemProvider.c empty, H2.A_2.c is returned
        // without building a list.
        if (!administrator.a.isNotEmpty() && itemProvider.c.isEmpty()) {
            return H2.A_2.c;
        }
        List indices = new ArrayList();
        MutableVector requests = administrator.a;
        if (requests.isNotEmpty()) {
            int minIndex = ((D.i) requests.first()).a;
            int size = requests.getSize();
            if (size > 0) {
                Object[] content = requests.getContent();
                int position = 0;
                do {
                    int start = ((D.i) content[position]).a;
                    if (start < minIndex) {
                        minIndex = start;
                    }
                } while (++position < size);
            }
            // The first element seeds both the minimum and the maximum, so a single element gives
            // its own a and b.
            if (minIndex < 0) {
                throw new IllegalArgumentException("negative minIndex");
            }
            int maxIndex = ((D.i) requests.first()).b;
            int size2 = requests.getSize();
            if (size2 > 0) {
                Object[] content = requests.getContent();
                int position = 0;
                do {
                    int end = ((D.i) content[position]).b;
                    if (end > maxIndex) {
                        maxIndex = end;
                    }
                } while (++position < size2);
            }
            // Example: elements (3, 6) and (5, 9) give 3 to 9 when b() is 12; when b() is 8 the
            // end is capped at 7.
            range = new a3.d_2(minIndex, Math.min(maxIndex, $this$collectPrefetchIndices.b() - 1), 1);
        } else {
            // With administrator.a empty but itemProvider.c non-empty, the range comes from
            // a3.d_2.f.
            range = a3.d_2.f;
        }
        int $i$f$mapNotNullTo = 0;
        int size$iv$iv = itemProvider.c.size();
        while ($i$f$mapNotNullTo < size$iv$iv) {
            D.J_2 prefetchRequest$iv$iv = (D.J_2) (D.K_2) itemProvider.get($i$f$mapNotNullTo);
            Object key = prefetchRequest$iv$iv.a;
            int index$iv$iv = ItemIndexLookup.findIndexByKey(prefetchRequest$iv$iv.c.getIntValue(), $this$collectPrefetchIndices, key);
            // keep only valid indices that lie outside the visible range
            if ((index$iv$iv > range.d || range.c > index$iv$iv) && index$iv$iv >= 0 && index$iv$iv < $this$collectPrefetchIndices.b()) {
                indices.add(Integer.valueOf(index$iv$iv));
            }
            $i$f$mapNotNullTo++;
        }
        int start = range.c;
        int last = range.d;
        // Equality is checked before start++, so the loop stops at last even when last is
        // Integer.MAX_VALUE. With the range 3 to 9, a keyed index of 10 gives the list 10, 3, 4,
        // 5, 6, 7, 8, 9; duplicate indices are not removed.
        if (start <= last) {
            while (true) {
                indices.add(Integer.valueOf(start));
                if (start == last) {
                    break;
                }
                start++;
            }
        }
        return indices;
    }
}
