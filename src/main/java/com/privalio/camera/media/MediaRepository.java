/*
 * Reads and manages the app's own photos and videos through MediaStore. query runs one filtered,
 * newest-first cursor over a content URI and maps each row to a MediaEntry; recent merges the
 * image and video results into one page. latestPhoto, delete and loadThumbnail each wrap a single
 * resolver call, and openIntent and shareIntent build view and send intents. The query, delete and
 * thumbnail methods log failures through DebugLog and return an empty or partial list, null or
 * false instead of throwing.
 */
package com.privalio.camera.media;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.debug.DebugLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

@StabilityInferred(parameters = 0)
public final class MediaRepository {
    public static final int $stable = 8;
    // Only media whose display name carries the app's "FH_" prefix is listed.
    private static final String[] OWNER_ARGS;
    private static final Companion Companion = new Companion(null);
    /**
     * Holds the application context rather than the context passed in, so keeping this object does
     * not keep the caller's Activity alive.
     */
    private final Context appContext;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        OWNER_ARGS = new String[]{"FH_%"};
    }

    public MediaRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context.getApplicationContext();
    }

    private final ContentResolver getResolver() {
        return this.appContext.getContentResolver();
    }

    private final List<MediaEntry> query(Uri uri, boolean isVideo, int limit) {
        // Only video queries ask for duration, and durationIndex is -1 for images, so their
        // durationMs stays 0.
        String[] projection = isVideo ? new String[]{"_id", "_display_name", "date_added", "datetaken", "duration"} : new String[]{"_id", "_display_name", "date_added", "datetaken"};
        List<MediaEntry> entries = new ArrayList<>(limit);
        try {
            // Rows come newest date_added first, so stopping at the limit keeps the newest
            // matching items.
            Cursor cursor = getResolver().query(uri, projection, "_display_name LIKE ?", OWNER_ARGS, "date_added DESC");
            if (cursor == null) {
                return entries;
            }
            try {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int nameIndex = cursor.getColumnIndexOrThrow("_display_name");
                int addedIndex = cursor.getColumnIndexOrThrow("date_added");
                // datetaken is optional: getColumnIndex returns -1 when the column is absent,
                // which the row loop reads as 0.
                int takenIndex = cursor.getColumnIndex("datetaken");
                int durationIndex = isVideo ? cursor.getColumnIndex("duration") : -1;
                // The limit is checked after moveToNext, so at most limit entries are built.
                while (cursor.moveToNext() && entries.size() < limit) {
                    long id = cursor.getLong(idIndex);
                    long durationMs = 0;
                    long dateAdded = (addedIndex < 0 || cursor.isNull(addedIndex)) ? 0 : cursor.getLong(addedIndex);
                    long dateTaken = (takenIndex < 0 || cursor.isNull(takenIndex)) ? 0 : cursor.getLong(takenIndex);
                    // Without a capture time, fall back to date_added (seconds) converted to milliseconds.
                    if (dateTaken <= 0) {
                        dateTaken = dateAdded * 1000L;
                    }
                    if (durationIndex >= 0) {
                        if (!cursor.isNull(durationIndex)) {
                            durationMs = cursor.getLong(durationIndex);
                        }
                    }
                    Uri withAppendedId = ContentUris.withAppendedId(uri, id);
                    Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(...)");
                    String displayName;
                    // A missing or null name becomes an empty string, because MediaEntry requires
                    // a non-null name.
                    if (nameIndex < 0 || cursor.isNull(nameIndex) || (displayName = cursor.getString(nameIndex)) == null) {
                        displayName = "";
                    }
                    entries.add(new MediaEntry(withAppendedId, isVideo, dateTaken, displayName, durationMs));
                }
            } catch (Throwable th) {
                // Closes the cursor before rethrowing; the outer catch then logs any Exception and
                // returns the rows gathered so far.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
            return entries;
        } catch (Exception e) {
            DebugLog.log("Media", "\u67e5\u8be2\u5a92\u4f53\u5931\u8d25(" + (isVideo ? "视频" : "图片") + "): " + e.getMessage());
            return entries;
        }
    }

    private final List<MediaEntry> queryImages(int limit) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        return query(uri, false, limit);
    }

    private final List<MediaEntry> queryVideos(int limit) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        return query(uri, true, limit);
    }

    public final boolean delete(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        boolean deleted = false;
        try {
            // True only when the resolver reports at least one row removed; any Exception is
            // logged and yields false.
            if (getResolver().delete(uri, null, null) > 0) {
                deleted = true;
            }
        } catch (Exception e) {
            DebugLog.log("Media", "删除失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        return deleted;
    }

    public final Uri latestPhoto() {
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getResolver().query(uri, new String[]{"_id"}, "_display_name LIKE ?", OWNER_ARGS, "date_added DESC");
            if (cursor == null) {
                return null;
            }
            Uri photoUri;
            try {
                // Rows are sorted by date_added descending, so the first row is the newest
                // matching photo; an empty cursor gives null.
                photoUri = cursor.moveToFirst() ? ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))) : null;
            } catch (Throwable th) {
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
            return photoUri;
        } catch (Exception e) {
            DebugLog.log("Media", "查询最新照片失败: " + e.getMessage());
            return null;
        }
    }

    public final Bitmap loadThumbnail(Uri uri, boolean isVideo, int sizePx) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // On API 29+ loadThumbnail receives a square size. Older versions use the legacy thumbnail
            // tables with MINI_KIND, where sizePx is unused.
            if (Build.VERSION.SDK_INT >= 29) {
                return getResolver().loadThumbnail(uri, new Size(sizePx, sizePx), null);
            }
            // parseId reads the trailing numeric id of the content URI, which the legacy thumbnail
            // calls take.
            long id = ContentUris.parseId(uri);
            if (isVideo) {
                return MediaStore.Video.Thumbnails.getThumbnail(getResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
            return MediaStore.Images.Thumbnails.getThumbnail(getResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            DebugLog.log("Media", "加载缩略图失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public final Intent openIntent(Uri uri, boolean isVideo) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String mimeType = isVideo ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public final List<MediaEntry> recent(int limit, int offset) {
        List<MediaEntry> list = CollectionsKt.emptyList();
        if (limit <= 0) {
            return list;
        }
        // Each source is asked for offset+limit rows, enough to fill the page after merging; for
        // example, limit 20 and offset 40 query 60 images and 60 videos, sort up to 120, and
        // return positions 40 to 59.
        int end = limit + offset;
        List<MediaEntry> merged = new ArrayList<>(end * 2);
        CollectionsKt.addAll(merged, queryImages(end));
        CollectionsKt.addAll(merged, queryVideos(end));
        if (merged.size() > 1) {
            // The sort uses dateTaken, while each query sorted by date_added, so the merged order
            // can differ from either source order.
            CollectionsKt.sortWith(merged, new NewestFirstComparator());
        }
        // An offset at or past the end returns the empty list; toList copies the sublist, so the
        // result does not depend on merged.
        if (offset < merged.size()) {
            List<MediaEntry> subList = merged.subList(offset, Math.min(end, merged.size()));
            Intrinsics.checkNotNullExpressionValue(subList, "subList(...)");
            list = CollectionsKt.toList(subList);
        }
        return list;
    }

    public final Intent shareIntent(Uri uri, boolean isVideo) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String mimeType = isVideo ? "video/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // ACTION_SEND carries the item in EXTRA_STREAM and sets only a MIME type, whereas
        // openIntent puts the URI in the intent data.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
