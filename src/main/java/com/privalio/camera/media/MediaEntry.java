/*
 * Value type for one gallery item: its content URI, whether it is a video, its capture time, its
 * display name and its duration. equals and hashCode cover all five fields, so two entries are
 * equal only when every field matches.
 */
package com.privalio.camera.media;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class MediaEntry {
    /**
     * Epoch milliseconds; MediaRepository fills it from datetaken, or from date_added times 1000
     * when datetaken is missing.
     */
    private final long dateTaken;
    private final String displayName;
    /**
     * Zero for images and for videos whose duration column is missing or null.
     */
    private final long durationMs;
    private final boolean isVideo;
    private final Uri uri;

    public MediaEntry(Uri uri, boolean isVideo, long dateTaken, String displayName, long durationMs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.uri = uri;
        this.isVideo = isVideo;
        this.dateTaken = dateTaken;
        this.displayName = displayName;
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaEntry)) {
            return false;
        }
        MediaEntry mediaEntry = (MediaEntry) obj;
        if (!Intrinsics.areEqual(this.uri, mediaEntry.uri)) {
            return false;
        }
        if (this.isVideo != mediaEntry.isVideo) {
            return false;
        }
        if (this.dateTaken != mediaEntry.dateTaken) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, mediaEntry.displayName)) {
            return false;
        }
        return this.durationMs == mediaEntry.durationMs;
    }

    public final long getDateTaken() {
        return this.dateTaken;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31 in the same order that equals compares them, so
        // equal entries always hash alike.
        int withVideo = (this.uri.hashCode() * 31 + Boolean.hashCode(this.isVideo)) * 31;
        int withName = ((withVideo + Long.hashCode(this.dateTaken)) * 31 + this.displayName.hashCode()) * 31;
        return Long.hashCode(this.durationMs) + withName;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    @Override
    public String toString() {
        return "MediaEntry(uri=" + uri + ", isVideo=" + isVideo + ", dateTaken=" + dateTaken + ", displayName=" + displayName + ", durationMs=" + durationMs + ")";
    }
}
