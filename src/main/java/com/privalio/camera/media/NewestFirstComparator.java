package com.privalio.camera.media;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders media entries newest first by capture time.
public final class NewestFirstComparator implements Comparator<MediaEntry> {
    @Override
    public final int compare(MediaEntry first, MediaEntry second) {
        // Comparing second to first reverses the natural order, so larger dateTaken values sort
        // earlier.
        return ComparisonsKt.compareValues(second.getDateTaken(), first.getDateTaken());
    }
}
