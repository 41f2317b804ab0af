package com.privalio.camera.media;

import java.util.Comparator;

import app.layout.o4;

// Orders media entries newest first by capture time.
public final class MediaRepository$recent$$inlined$sortByDescending$1<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Comparing second to first reverses the natural order, so larger dateTaken values sort
        // earlier.
        return o4.a(((MediaEntry) second).getDateTaken(), ((MediaEntry) first).getDateTaken());
    }
}
