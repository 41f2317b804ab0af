/*
 * Looks up the platform emoji consistency set by reflection and returns it only when it is
 * non-null and every element is an int[]. A missing class or method, a null result, any other
 * element type, or any other throwable yields an empty set.
 */
package app.layout;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyUtil {
    public static Set emojiConsistencySet() {
        try {
            Object objInvoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null).invoke(null, null);
            if (objInvoke == null) {
                return Collections.emptySet();
            }
            Set res = (Set) objInvoke;
            Iterator iterator = res.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return res;
        } catch (Throwable th) {
            return Collections.emptySet();
        }
    }
}
