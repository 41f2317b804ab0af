package com.privalio.camera.media;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders media entries newest first by capture time.
public final class MediaRepository$recent$$inlined$sortByDescending$1<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Comparing second to first reverses the natural order, so larger dateTaken values sort
        // earlier.
        return ComparisonsKt.compareValues(((MediaEntry) second).getDateTaken(), ((MediaEntry) first).getDateTaken());
    }
}
