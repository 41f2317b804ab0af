package app.layout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReaderUtil {
    /**
     * Reads until read returns -1. The reader is not closed here, which is left to the caller.
     */
    public static final String readAll(BufferedReader $this$readAll) throws IOException {
        StringWriter res$iv = new StringWriter();
        char[] buf = new char[8192];
        int res2 = $this$readAll.read(buf);
        while (true) {
            int it = res2;
            if (it < 0) {
                break;
            }
            // Only the count actually read is written, so a short final read adds no stale
            // characters.
            res$iv.write(buf, 0, it);
            res2 = $this$readAll.read(buf);
        }
        String string = res$iv.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
