/*
 * Single entry point for watermark data. It lazily builds one shared WatermarkRepository fed from
 * the bundled JSON asset, turns the repository's groups into display-ready WatermarkGroup lists,
 * and saves and reads the chosen watermark id in private shared preferences. catalog and currentId
 * call repository themselves, so callers need no setup step first. The saved id is checked against
 * the repository when it is read, but not when it is written.
 */
package com.privalio.camera.media.watermark;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.debug.DebugLog;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;

import kotlin.io.CloseableKt;

@StabilityInferred(parameters = 0)
public final class WatermarkRegistry {

    public static final WatermarkRegistry INSTANCE = new WatermarkRegistry();
    /**
     * volatile, so that a repository published inside the lock is fully visible to threads that
     * take the lock-free fast path in repository.
     */
    private static volatile WatermarkRepository repo;
    public static final int $stable = 8;

    private WatermarkRegistry() {
    }

    /** Reads the bundled watermark spec JSON from the app assets. */
    private static String readSpecsJson(Context context) {
        // Any failure, including an IOException from opening or reading the asset, is caught below
        // and rethrown unchanged through sneakyThrow, so the method declares no checked
        // exceptions.
        try {
            InputStream stream = context.getAssets().open("watermark_specs.json");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            InputStreamReader streamReader = new InputStreamReader(stream, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(streamReader, 8192);
            String all;
            try {
                all = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the reader and, if closing also fails, attaches that
                    // error to e as suppressed, so the original read error is the one that
                    // propagates.
                    CloseableKt.closeFinally(bufferedReader, e);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
            return all;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List<WatermarkGroup> catalog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WatermarkRepository repository = repository(context);
        Iterable<Pair<String, String>> groups = repository.groups();
        ArrayList<WatermarkGroup> allGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
        for (Pair<String, String> pair : groups) {
            String key = pair.getFirst();
            String displayName = pair.getSecond();
            Iterable<String> ids = repository.idsInGroup(key);
            ArrayList<WatermarkItem> items = new ArrayList<>();
            for (String id : ids) {
                WatermarkSpec spec = repository.spec(id);
                WatermarkItem item;
                // Ids listed in a group that have no spec are skipped rather than shown, so a
                // group can lose entries at this step.
                if (spec != null) {
                    // Prefer the Chinese name, then the English one, then the raw id
                    String name = spec.getNames().get("zh");
                    if (name == null) {
                        name = spec.getNames().get("en");
                        if (name == null) {
                            name = id;
                        }
                    }
                    item = new WatermarkItem(id, name, spec.getRenderMode());
                } else {
                    item = null;
                }
                if (item != null) {
                    items.add(item);
                }
            }
            allGroups.add(new WatermarkGroup(key, displayName, items));
        }
        // Filtering after the groups are built keeps repository order; a group that listed no ids,
        // or whose every id lacked a spec, is left out.
        ArrayList<WatermarkGroup> nonEmptyGroups = new ArrayList<>();
        for (WatermarkGroup group : allGroups) {
            if (!group.getItems().isEmpty()) {
                nonEmptyGroups.add(group);
            }
        }
        return nonEmptyGroups;
    }

    public static WatermarkRepository repository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WatermarkRepository watermarkRepository = repo;
        if (watermarkRepository != null) {
            return watermarkRepository;
        }
        // Double-checked locking: reading repo again inside the lock stops two threads that both
        // saw null from each building a repository.
        synchronized (INSTANCE) {
            watermarkRepository = repo;
            if (watermarkRepository == null) {
                Context applicationContext = context.getApplicationContext();
                // The supplier captures the application context rather than the caller's context,
                // so the cached repository keeps no reference to the context that was passed in.
                WatermarkRepository created = new WatermarkRepository(() -> readSpecsJson(applicationContext));
                repo = created;
                DebugLog.log("Watermark", "规格仓库已加载");
                watermarkRepository = created;
            }
        }
        return watermarkRepository;
    }

    /** Returns the saved watermark id, or the default one when nothing valid is stored. */
    public static String currentId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String savedId = context.getSharedPreferences("privalio_watermark", Context.MODE_PRIVATE).getString("watermark_id", null);
        // Falls back to the default id for a missing, blank or unknown value. For example, a
        // stored "  " or an id the repository has no spec for both yield the default, while a
        // valid stored id comes back unchanged.
        return (savedId == null || StringsKt.isBlank(savedId) || repository(context).spec(savedId) == null) ? "leica_92" : savedId;
    }

    public static void select(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        // There is no check that id exists, so an unknown id is still saved and currentId ignores
        // it on read. apply updates the in-memory preferences at once and writes to disk in the
        // background.
        context.getSharedPreferences("privalio_watermark", Context.MODE_PRIVATE).edit().putString("watermark_id", id).apply();
        DebugLog.log("Watermark", "已选择水印: " + id);
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); no value is ever returned.
        throw (T) thrown;
    }
}
