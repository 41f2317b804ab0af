package com.privalio.camera.media;

import kotlin.collections.ArraysKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

/**
 * Produces one image whose bytes are the JPEG, carrying the XMP in an APP1 segment right after its
 * SOI marker, then the video, and stores it through MediaStore.
 */
@StabilityInferred(parameters = 1)
public final class MotionPhotoBuilder {
    public static final MotionPhotoBuilder INSTANCE = new MotionPhotoBuilder();

    /**
     * Returns null when the provider gives no stream or when reading throws. The stream is closed
     * on both paths, and the whole video is held in memory.
     */
    private final byte[] readVideoBytes(Context context, Uri uri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return null;
            }
            byte[] bytes;
            try {
                bytes = ByteStreamsKt.readBytes(stream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(stream, th);
                throw th;
            }
            CloseableKt.closeFinally(stream, null);
            return bytes;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Inserts an image row, writes data into it and returns its Uri, or returns null if the insert
     * or the write fails. The name carries the current time in milliseconds, as
     * FH_<millis>_live.jpg.
     */
    private final Uri save(Context context, byte[] data) {
        String displayName = "FH_" + System.currentTimeMillis() + "_live.jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/PrivalioCamera");
            // From API 29 the row stays pending, hidden from other apps, until the bytes are
            // written and the flag is cleared below.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.getContentUri("external_primary") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(contentUri, contentValues);
        if (uri == null) {
            return null;
        }
        try {
            OutputStream stream = contentResolver.openOutputStream(uri);
            if (stream != null) {
                try {
                    stream.write(data);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
            }
        } catch (Exception ignored) {
            // Removes the row after a failed write so that no empty image is left behind.
            contentResolver.delete(uri, null, null);
            return null;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues published = new ContentValues();
            published.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(uri, published, null, null);
        }
        return uri;
    }

    /**
     * Builds the XMP packet that marks the file as a motion photo. Both numbers are written in
     * decimal; the offset counts from the end of the file, so it is the video's length.
     */
    private final String template(long offset, long presentationTimestampUs) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        sb.append("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n");
        sb.append("<rdf:Description rdf:about=\"\"\n");
        sb.append("xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\"\n");
        sb.append("xmlns:GCameraX=\"http://ns.google.com/photos/1.0/camera/xmp/\"\n");
        sb.append("GCamera:MotionPhoto=\"1\"\n");
        sb.append("GCameraX:Video=\"1\"\n");
        sb.append("GCamera:MicroVideoOffset=\"" + offset + "\"\n");
        sb.append("GCamera:MicroVideoPresentationTimestampUs=\"" + presentationTimestampUs + "\"\n");
        sb.append("/>\n");
        sb.append("</rdf:RDF>\n");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Returns the video duration in microseconds, or 0 when the source can't be read or the
     * duration is missing or not a number.
     */
    private final long videoLengthUs(Context context, Uri uri) {
        long durationUs = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            // The duration is given in milliseconds
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                Long durationMs = StringsKt.toLongOrNull(duration);
                if (durationMs != null) {
                    durationUs = durationMs.longValue();
                }
            }
            // Converts milliseconds to microseconds: 3000 ms becomes 3,000,000 µs.
            durationUs *= 1000;
        } catch (Exception ignored) {
        } catch (Throwable th) {
            // The retriever is released on every path, and a failure while releasing is ignored.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
            throw th;
        }
        try {
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        return durationUs;
    }

    /**
     * Returns the stored file's Uri, or null when the video is unreadable, its duration isn't
     * positive, the JPEG check fails, or saving fails.
     */
    public final Uri build(Context context, File jpeg, Uri video) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jpeg, "jpeg");
        Intrinsics.checkNotNullParameter(video, "video");
        byte[] videoBytes = readVideoBytes(context, video);
        if (videoBytes == null) {
            return null;
        }
        long videoLengthUs = videoLengthUs(context, video);
        if (videoLengthUs <= 0) {
            return null;
        }
        // An APP1 segment holds the XMP namespace, a zero byte, then the packet.
        byte[] xmpBytes = ("http://ns.adobe.com/xap/1.0/\u0000" + template(videoBytes.length, videoLengthUs)).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(xmpBytes, "getBytes(...)");
        byte[] jpegBytes = FilesKt.readBytes(jpeg);
        // The photo must start with the JPEG SOI marker 0xFFD8
        if (jpegBytes.length <= xmpBytes.length || jpegBytes[0] != -1 || jpegBytes[1] != -40) {
            return null;
        }
        // SOI, the APP1 marker and its length (which counts its own two bytes), the XMP, the rest
        // of the JPEG, then the video. With 400 XMP bytes and a 2,000,000-byte JPEG, the video
        // starts at offset 2,000,404.
        byte[] combined = new byte[4 + xmpBytes.length + jpegBytes.length + videoBytes.length];
        byte[] head = {-1, -40, -1, -31, (byte) ((xmpBytes.length + 2) >> 8), (byte) (xmpBytes.length + 2)};
        ArraysKt.copyInto(head, combined, 0, 0, head.length);
        ArraysKt.copyInto(xmpBytes, combined, 6, 0, xmpBytes.length);
        ArraysKt.copyInto(jpegBytes, combined, 6 + xmpBytes.length, 2, jpegBytes.length);
        ArraysKt.copyInto(videoBytes, combined, 4 + xmpBytes.length + jpegBytes.length, 0, videoBytes.length);
        return save(context, combined);
    }

    private MotionPhotoBuilder() {
    }
}
