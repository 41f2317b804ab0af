/*
 * Composites a watermark onto a photo and returns a new bitmap, or the input bitmap if rendering
 * throws. apply picks one of five canvas builders by render mode; each derives a scale unit from
 * the photo, grows or copies the canvas, paints a theme background and the photo, then bundles
 * everything into a DrawContext for drawSlots. Each top-level node is measured against the canvas
 * and then drawn; drawing paints its fills and content, then recursively places children along a
 * cursor. Content sizes come recursively from text paint metrics, drawable bounds or child sums,
 * and must match what the draw methods later use. The renderer keeps a typeface cache across calls
 * and resolves drawables and fonts by name through its Context.
 */
package com.privalio.camera.media.watermark;

import kotlin.Pair;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.privalio.camera.R;
import com.privalio.camera.debug.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 声明式水印渲染器 —— 消费 [WatermarkSpec] 把水印画到照片 Bitmap 上。
 *
 * 由 spec 的 layout 树 + 槽位驱动。先用 minSide/640 归一化得到 dp，
 * 所有 spec 的 dp 值 (textSize / width / margin 等) × dp 得到真实像素。
 */
public final class WatermarkRenderer {

    // ── 渲染上下文 ──────────────────────────────────────────
    public static final class DrawContext {
        /**
         * Every node draws onto this same canvas; no per-node layers or clipping are created.
         */
        private final Canvas canvas;
        private final WatermarkSpec spec;
        private final RenderData data;
        private final ThemeSpec theme;   // 本次渲染实际使用的主题
        private final float dp;          // minSide / 640
        private final RectF photoRect;   // 底图在最终画布上的位置
        private final RectF canvasRect;  // 最终画布范围

        /**
         * Stores the given references as-is; each render method builds fresh RectF instances for
         * photoRect and canvasRect before calling this.
         */
        public DrawContext(Canvas canvas, WatermarkSpec spec, RenderData data, ThemeSpec theme, float dp, RectF photoRect, RectF canvasRect) {
            this.canvas = canvas; this.spec = spec; this.data = data;
            this.theme = theme; this.dp = dp; this.photoRect = photoRect; this.canvasRect = canvasRect;
        }

        public final Canvas getCanvas() { return canvas; }
        public final RectF getCanvasRect() { return canvasRect; }
        public final RenderData getData() { return data; }
        public final float getDp() { return dp; }
        public final WatermarkSpec getSpec() { return spec; }
        public final ThemeSpec getTheme() { return theme; }
    }

    // ── 渲染数据 ────────────────────────────────────────────
    public static final class RenderData {
        /**
         * Any string field may be null: resolveText returns them unchanged, and measureText turns
         * a null or blank value into nothing drawn for that node.
         */
        private final String deviceModel;
        private final String appVersion;
        private final long timeMillis;
        private final String focalLength;
        private final String aperture;
        private final String shutterSpeed;
        private final String iso;
        private final String location;
        private final String filterName;
        private final String themeName;

        public RenderData(String deviceModel, String appVersion, long timeMillis, String focalLength, String aperture,
                String shutterSpeed, String iso, String location, String filterName, String themeName) {
            this.deviceModel = deviceModel; this.appVersion = appVersion; this.timeMillis = timeMillis;
            this.focalLength = focalLength; this.aperture = aperture; this.shutterSpeed = shutterSpeed;
            this.iso = iso; this.location = location; this.filterName = filterName; this.themeName = themeName;
        }

        public final String getAperture() { return aperture; }
        public final String getAppVersion() { return appVersion; }
        public final String getDeviceModel() { return deviceModel; }
        public final String getFilterName() { return filterName; }
        public final String getFocalLength() { return focalLength; }
        public final String getIso() { return iso; }
        public final String getLocation() { return location; }
        public final String getShutterSpeed() { return shutterSpeed; }
        public final String getThemeName() { return themeName; }
        public final long getTimeMillis() { return timeMillis; }

        /**
         * Compares every string field with null-tolerant Objects.equals and timeMillis by value.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RenderData)) return false;
            RenderData other = (RenderData) o;
            return Objects.equals(deviceModel, other.deviceModel)
                    && Objects.equals(appVersion, other.appVersion)
                    && timeMillis == other.timeMillis
                    && Objects.equals(focalLength, other.focalLength)
                    && Objects.equals(aperture, other.aperture)
                    && Objects.equals(shutterSpeed, other.shutterSpeed)
                    && Objects.equals(iso, other.iso)
                    && Objects.equals(location, other.location)
                    && Objects.equals(filterName, other.filterName)
                    && Objects.equals(themeName, other.themeName);
        }

        @Override
        public int hashCode() {
            // Combines fields in declaration order with multiplier 31; focalLength through
            // filterName contribute 0 when null.
            int result = deviceModel.hashCode();
            result = result * 31 + appVersion.hashCode();
            // Folds the high 32 bits of the long into the low 32 so both halves affect the hash.
            result = result * 31 + (int) (timeMillis ^ (timeMillis >>> 32));
            result = result * 31 + (focalLength == null ? 0 : focalLength.hashCode());
            result = result * 31 + (aperture == null ? 0 : aperture.hashCode());
            result = result * 31 + (shutterSpeed == null ? 0 : shutterSpeed.hashCode());
            result = result * 31 + (iso == null ? 0 : iso.hashCode());
            result = result * 31 + (location == null ? 0 : location.hashCode());
            result = result * 31 + (filterName == null ? 0 : filterName.hashCode());
            result = result * 31 + themeName.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "RenderData(deviceModel=" + deviceModel + ", appVersion=" + appVersion + ", timeMillis=" + timeMillis
                    + ", focalLength=" + focalLength + ", aperture=" + aperture + ", shutterSpeed=" + shutterSpeed
                    + ", iso=" + iso + ", location=" + location + ", filterName=" + filterName
                    + ", themeName=" + themeName + ")";
        }
    }

    /**
     * Used for drawable lookups by name, logo and background decoding, and bundled font loading.
     */
    private final Context context;
    private final HashMap<String, Float> dpBaseCache = new HashMap<>();
    // 字体缓存 key=familyKey, value=Typeface (key 在 FontSpec 里, 由 Renderer 按名解析)
    private final HashMap<String, Typeface> typefaces = new HashMap<>();

    public WatermarkRenderer(Context context) {
        this.context = context;
    }

    // ── 入口 ───────────────────────────────────────────────
    public Bitmap apply(Bitmap photo, WatermarkSpec spec, RenderData data) {
        // Any Exception from a mode renderer is logged with the spec id and swallowed, so the
        // caller gets either the new composite or the untouched input photo.
        try {
            switch (spec.getRenderMode()) {
                case FRAME:     return renderFrame(photo, spec, data);
                case FILMSTRIP: return renderFilmstrip(photo, spec, data);
                case SIDE:      return renderSide(photo, spec, data);
                case OVERLAY:   return renderOverlay(photo, spec, data);
                case BORDER:    return renderBorder(photo, spec, data);
            }
        } catch (Exception e) {
            DebugLog.log("Watermark", "渲染失败 " + spec.getId() + ": " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        return photo;
    }

    // ── 归一化 ──────────────────────────────────────────────
    private float dpBase(Bitmap bitmap) {
        // Shorter side over 640: a 4000x3000 photo gives 3000 / 640 = 4.6875, so a 20dp text size
        // becomes 93.75 px.
        return Math.min(bitmap.getWidth(), bitmap.getHeight()) / 640f;
    }

    // ── FRAME：底图水平居中 (topH 顶栏) ──────────────────────
    private Bitmap renderFrame(Bitmap photo, WatermarkSpec spec, RenderData data) {
        float dp = dpBase(photo);
        // Frame sizes are spec dp values, scaled and then truncated to whole pixels; without a
        // frame spec the top and bottom bars are 0.
        int topH = (int) (spec.getFrame() != null ? spec.getFrame().getTopH() * dp : 0);
        int totalBottom = (int) (spec.getFrame() != null ? spec.getFrame().getBottomTotal() * dp : 0);
        int paddingH = (int) (spec.getFrame() != null ? spec.getFrame().getPaddingH() * dp : 0);
        // Example: with dp 4.6875 the default is (int) 375.0 = 375 px on each side.
        if (paddingH <= 0) paddingH = (int) (80f * dp); // 默认横向留边 80dp

        // Canvas widens by the padding on both sides and grows by top bar plus bottom total, so
        // the photo sits at (paddingH, topH).
        int canvasW = photo.getWidth() + paddingH * 2;
        int canvasH = photo.getHeight() + topH + totalBottom;
        Bitmap canvas = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(canvas);

        ThemeSpec theme = pickTheme(spec, data.getThemeName());
        // The background fills the whole canvas, including the photo area, so it must come before
        // drawBitmap or it would cover the photo.
        drawBackground(cv, new RectF(0, 0, canvasW, canvasH), theme, photo);
        cv.drawBitmap(photo, paddingH, topH, new Paint(Paint.FILTER_BITMAP_FLAG)); // 底图水平居中

        DrawContext dc = new DrawContext(cv, spec, data, theme, dp,
                new RectF(paddingH, topH, paddingH + photo.getWidth(), topH + photo.getHeight()),
                new RectF(0, 0, canvasW, canvasH));
        // Only the slot keyed "layout" is drawn; a spec without it yields background and photo
        // only.
        drawSlots(dc, spec.getSlots().getOrDefault("layout", Collections.emptyList()));
        return canvas;
    }

    // ── FILMSTRIP：顶部 topH + 底部 bottomTotal 边栏 ──────────────
    private Bitmap renderFilmstrip(Bitmap photo, WatermarkSpec spec, RenderData data) {
        float dp = dpBase(photo);
        // Unlike FRAME, a missing frame spec defaults both bars to 60dp instead of 0.
        int topH = (int) ((spec.getFrame() != null ? spec.getFrame().getTopH() : 60f) * dp);
        int totalBottom = (int) ((spec.getFrame() != null ? spec.getFrame().getBottomTotal() : 60f) * dp);
        // Width stays the photo width; the photo is drawn at x 0 just below the top bar.
        int canvasW = photo.getWidth();
        int canvasH = photo.getHeight() + topH + totalBottom;
        Bitmap canvas = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(canvas);

        ThemeSpec theme = pickTheme(spec, data.getThemeName());
        drawBackground(cv, new RectF(0, 0, canvasW, canvasH), theme, photo);
        cv.drawBitmap(photo, 0, topH, new Paint(Paint.FILTER_BITMAP_FLAG));

        DrawContext dc = new DrawContext(cv, spec, data, theme, dp,
                new RectF(0, topH, photo.getWidth(), topH + photo.getHeight()),
                new RectF(0, 0, canvasW, canvasH));
        drawSlots(dc, spec.getSlots().getOrDefault("layout", Collections.emptyList()));
        return canvas;
    }

    // ── SIDE：底图左右留边 ─────────────────────────────
    private Bitmap renderSide(Bitmap photo, WatermarkSpec spec, RenderData data) {
        float dp = dpBase(photo);
        int paddingL = (int) (spec.getFrame() != null ? spec.getFrame().getPaddingLeft() * dp : 0);
        int paddingR = (int) (spec.getFrame() != null ? spec.getFrame().getPaddingRight() * dp : 0);
        // Each side is raised to at least 40dp, so a zero or missing frame value both give 40dp;
        // e.g. dp 4.6875 gives 187.5, truncated to 187 px.
        if (paddingL < 40f * dp) paddingL = (int) (40f * dp); // 左留边 ≥ 40dp
        if (paddingR < 40f * dp) paddingR = (int) (40f * dp); // 右留边 ≥ 40dp

        int canvasW = photo.getWidth() + paddingL + paddingR;
        int canvasH = photo.getHeight();
        Bitmap canvas = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(canvas);

        ThemeSpec theme = pickTheme(spec, data.getThemeName());
        drawBackground(cv, new RectF(0, 0, canvasW, canvasH), theme, photo);
        cv.drawBitmap(photo, paddingL, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        DrawContext dc = new DrawContext(cv, spec, data, theme, dp,
                new RectF(paddingL, 0, paddingL + photo.getWidth(), photo.getHeight()),
                new RectF(0, 0, canvasW, canvasH));
        drawSlots(dc, spec.getSlots().getOrDefault("layout", Collections.emptyList()));
        return canvas;
    }

    // ── OVERLAY：不扩画布，直接在底图副本上叠加槽位 ──
    private Bitmap renderOverlay(Bitmap photo, WatermarkSpec spec, RenderData data) {
        // The mutable ARGB_8888 copy leaves the input untouched; photo and canvas rects are
        // identical because nothing is added around it.
        Bitmap canvas = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(canvas);
        float dp = dpBase(photo);
        ThemeSpec theme = pickTheme(spec, data.getThemeName());
        DrawContext dc = new DrawContext(cv, spec, data, theme, dp,
                new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                new RectF(0, 0, photo.getWidth(), photo.getHeight()));
        // OVERLAY 取第一个非空槽位
        List<LayoutNode> nodes = Collections.emptyList();
        // Takes the first non-empty list in the slots map's iteration order, whatever its key;
        // when every list is empty or the map has no entries, nothing is drawn.
        for (Map.Entry<String, List<LayoutNode>> e : spec.getSlots().entrySet()) {
            if (!e.getValue().isEmpty()) { nodes = e.getValue(); break; }
        }
        drawSlots(dc, nodes);
        return canvas;
    }

    // ── BORDER：左侧加边框，照片内嵌 + 水印信息 ──
    private Bitmap renderBorder(Bitmap photo, WatermarkSpec spec, RenderData data) {
        float dp = dpBase(photo);
        // Border width is a fixed 60dp and is not read from the frame spec; the photo is shifted
        // right by it.
        int paddingH = (int) (60f * dp); // 左侧 60dp 边框
        int canvasW  = photo.getWidth() + paddingH;
        int canvasH  = photo.getHeight();
        Bitmap canvas = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(canvas);

        ThemeSpec theme = pickTheme(spec, data.getThemeName());

        // 画布整体背景 (边框底色 + 渐变 + 模糊)
        drawBackground(cv, new RectF(0, 0, canvasW, canvasH), theme, photo);
        // 照片右移内嵌，左侧即为边框
        cv.drawBitmap(photo, paddingH, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        DrawContext dc = new DrawContext(cv, spec, data, theme, dp,
                new RectF(paddingH, 0, paddingH + photo.getWidth(), photo.getHeight()),
                new RectF(0, 0, canvasW, canvasH));
        drawSlots(dc, spec.getSlots().getOrDefault("layout", Collections.emptyList()));
        return canvas;
    }

    // ── 槽位调度：画一组 LayoutNode ────────────────────────
    private void drawSlots(DrawContext dc, List<LayoutNode> nodes) {
        // Each top-level node is measured against the full canvas on its own; they do not stack,
        // so siblings at this level can overlap.
        for (LayoutNode node : nodes) {
            RectF bounds = measure(node, dc.canvasRect, dc);
            drawNode(node, bounds, dc);
        }
    }

    // ── 尺寸测量 ──────────────────
    private RectF measure(LayoutNode node, RectF parent, DrawContext dc) {
        // Sizes come first from the dimension kind, then position from gravity and margins, both
        // relative to the parent rect.
        float dp = dc.dp;
        float contentW = contentWidth(node, dc);
        float contentH = contentHeight(node, dc);

        // 顶层节点：MATCH 扣除外边距，PERCENT 直接按父尺寸
        Float widthValue = node.getWidth().getValue();
        float w;
        switch (node.getWidth().getKind()) {
            // A null DP value becomes 0 px.
            case DP:      w = (widthValue != null ? widthValue : 0f) * dp; break;
            // MATCH subtracts both margins and is clamped at 0 so large margins cannot produce a
            // negative size.
            case MATCH:   w = Math.max(parent.width() - (node.getMarginLeft() + node.getMarginRight()) * dp, 0f); break;
            // PERCENT ignores margins: 50 on a 1000 px wide parent gives 500 px.
            case PERCENT: w = parent.width() * ((widthValue != null ? widthValue : 0f) / 100f); break;
            case WRAP:
            default:      w = contentW; break;
        }
        w = Math.max(w, 0f);
        Float heightValue = node.getHeight().getValue();
        float h;
        switch (node.getHeight().getKind()) {
            case DP:      h = (heightValue != null ? heightValue : 0f) * dp; break;
            case MATCH:   h = Math.max(parent.height() - (node.getMarginTop() + node.getMarginBottom()) * dp, 0f); break;
            case PERCENT: h = parent.height() * ((heightValue != null ? heightValue : 0f) / 100f); break;
            case WRAP:
            default:      h = contentH; break;
        }
        h = Math.max(h, 0f);

        float x;
        float y;
        // Gravity tokens are lowercased and matched by substring; right or end beats any centering
        // entry when both are present.
        List<String> gravity = node.getGravity().stream().map(g -> g.toLowerCase(Locale.ROOT)).collect(Collectors.toList());
        if (gravity.stream().anyMatch(g -> g.contains("right") || g.contains("end"))) {
            // Right alignment honours marginRight; centering ignores both horizontal margins.
            x = parent.right - node.getMarginRight() * dp - w;
        } else if (gravity.stream().anyMatch(g -> g.contains("center_horizontal") || g.equals("center") || g.equals("center_horizontal"))) {
            // Example: parent spanning x 0..1000 and w 400 gives x = 300.
            x = parent.left + (parent.width() - w) / 2f;
        } else {
            x = parent.left + node.getMarginLeft() * dp;
        }
        // Mirrors the horizontal checks, except a plain "center" entry does not center vertically
        // here; only a token containing center_vertical does.
        if (gravity.stream().anyMatch(g -> g.contains("bottom"))) {
            y = parent.bottom - node.getMarginBottom() * dp - h;
        } else if (gravity.stream().anyMatch(g -> g.contains("center_vertical"))) {
            y = parent.top + (parent.height() - h) / 2f;
        } else {
            y = parent.top + node.getMarginTop() * dp;
        }
        return new RectF(x, y, x + w, y + h);
    }

    /**
     * Child sizing rules differ from measure: MATCH takes the full parent size without subtracting
     * margins, and MATCH and PERCENT fall back to the content size when the parent extent is not
     * positive.
     */
    private float resolveSize(Dim dim, float parentSize, float contentSize, float dp) {
        Float value = dim.getValue();
        float size;
        switch (dim.getKind()) {
            case DP:       size = (value != null ? value : 0f) * dp; break;
            // Example: value 25 on a 400 px parent gives 100 px; a zero-height parent gives the
            // content size instead.
            case PERCENT:  size = parentSize > 0 ? parentSize * ((value != null ? value : 0f) / 100f) : contentSize; break;
            case MATCH:    size = parentSize > 0 ? parentSize : contentSize; break;
            case WRAP:
            default:       size = contentSize; break;
        }
        return Math.max(size, 0f);
    }

    /**
     * Text width uses the same TextPaint that drawText builds, so measured and drawn widths agree;
     * unresolved or blank text gives 0.
     */
    private float contentWidth(LayoutNode node, DrawContext dc) {
        switch (node.getType()) {
            case TEXT: {
                String text = measureText(node, dc);
                if (text == null) return 0;
                return buildTextPaint(node, dc).measureText(text);
            }
            case IMAGE: {
                Pair<Float, Float> s = imageAspectSize(node, dc);
                return s == null ? 0 : s.getFirst();
            }
            default:   return layoutContentWidth(node, dc);
        }
    }

    /**
     * Height is descent minus ascent (ascent is negative), the font's full line box rather than
     * the ink of the actual glyphs.
     */
    private float contentHeight(LayoutNode node, DrawContext dc) {
        switch (node.getType()) {
            case TEXT: {
                String text = measureText(node, dc);
                if (text == null) return 0;
                Paint p = buildTextPaint(node, dc);
                return p.descent() - p.ascent();
            }
            case IMAGE: {
                Pair<Float, Float> s = imageAspectSize(node, dc);
                return s == null ? 0 : s.getSecond();
            }
            default:   return layoutContentHeight(node, dc);
        }
    }

    /**
     * Vertical stacks take the widest child plus its horizontal margins; rows sum them. Only
     * children's content sizes are used here, not their declared width kinds.
     */
    private float layoutContentWidth(LayoutNode node, DrawContext dc) {
        if (node.getChildren().isEmpty()) return 0;
        if ("vertical".equals(node.getOrientation())) {
            // The empty case returned 0 above, so at least one child always replaces this starting
            // value.
            float max = Float.NEGATIVE_INFINITY;
            for (LayoutNode c : node.getChildren()) {
                float w = contentWidth(c, dc) + (c.getMarginLeft() + c.getMarginRight()) * dc.dp;
                max = Math.max(max, w);
            }
            return max;
        } else {
            // Accumulates in double before narrowing back to float.
            double sum = 0;
            for (LayoutNode c : node.getChildren()) {
                sum += contentWidth(c, dc) + (c.getMarginLeft() + c.getMarginRight()) * dc.dp;
            }
            return (float) sum;
        }
    }

    /**
     * Transposed counterpart of layoutContentWidth: vertical stacks sum heights with vertical
     * margins, rows take the tallest.
     */
    private float layoutContentHeight(LayoutNode node, DrawContext dc) {
        if (node.getChildren().isEmpty()) return 0;
        if ("vertical".equals(node.getOrientation())) {
            double sum = 0;
            for (LayoutNode c : node.getChildren()) {
                sum += contentHeight(c, dc) + (c.getMarginTop() + c.getMarginBottom()) * dc.dp;
            }
            return (float) sum;
        } else {
            float max = Float.NEGATIVE_INFINITY;
            for (LayoutNode c : node.getChildren()) {
                float h = contentHeight(c, dc) + (c.getMarginTop() + c.getMarginBottom()) * dc.dp;
                max = Math.max(max, h);
            }
            return max;
        }
    }

    /**
     * Drawable name order: manufacturer-keyed candidate, then the "_fallback" candidate, then
     * imageRes; drawImage repeats this order so measuring and drawing pick the same resource.
     */
    private Pair<Float, Float> imageAspectSize(LayoutNode node, DrawContext dc) {
        // 解析 logo 资源的原始尺寸做比例
        Map<String, String> candidates = node.getLogoCandidates();
        String resName = node.getImageRes();
        if (candidates != null) {
            resName = candidates.get(brandKey());
            if (resName == null) resName = candidates.get("_fallback");
            if (resName == null) resName = node.getImageRes();
        }
        if (resName == null || resName.trim().isEmpty()) return null;
        int resId = resId(resName);
        if (resId == 0) return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decode fills outWidth and outHeight without allocating the pixel buffer.
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeResource(context.getResources(), resId, opts);
        } catch (Exception e) { return null; }
        int iw = opts.outWidth, ih = opts.outHeight;
        if (iw <= 0 || ih <= 0) return null;
        // displayWidth/Height 是 dp 值，乘以 dp 转成像素
        float dw = node.getDisplayWidth() != null  ? node.getDisplayWidth()  * dc.dp : 0;
        float dh = node.getDisplayHeight() != null ? node.getDisplayHeight() * dc.dp : 0;
        // Both display sizes set: used as given. Only height: width keeps the aspect ratio, e.g. a
        // 200x100 image with dh 40 px gives 80x40. Only width: height follows likewise. Neither:
        // the decoded size is returned without dp scaling.
        if (dw > 0 && dh > 0) return new Pair<>(dw, dh);
        if (dh > 0) return new Pair<>(iw * dh / ih, dh);
        if (dw > 0) return new Pair<>(dw, dw * ih / iw);
        return new Pair<>((float) iw, (float) ih);
    }

    // ── 绘制一个节点 ────────────────────────────────────────
    private void drawNode(LayoutNode node, RectF bounds, DrawContext dc) {
        // Paint order per node: backgroundColor fill, theme-reference fill, own text or image,
        // then children, so later layers cover earlier ones.
        Canvas cv = dc.canvas;

        // 节点背景铺色（有值才画）
        String bgColor = node.getBackgroundColor();
        // An unparseable backgroundColor is skipped silently.
        if (bgColor != null) {
            Integer color = parseColor(bgColor);
            if (color != null) {
                Paint bgPaint = new Paint();
                bgPaint.setColor(color);
                cv.drawRect(bounds, bgPaint);
            }
        }
        // background 引用：主题色块，否则取当前主题的前景色
        BackgroundRef bgRef = node.getBackground();
        // The named theme block's color wins; only when that block is missing or colorless is
        // foregroundIndex looked up in the active theme. With no parseable result nothing is
        // filled; when both fills apply, this one covers backgroundColor.
        if (bgRef != null) {
            String tk = bgRef.getTheme();
            String colorStr = null;
            boolean resolved = false;
            if (tk != null) {
                ThemeSpec block = dc.spec.getThemes().get(tk);
                if (block != null && block.getColor() != null) { colorStr = block.getColor(); resolved = true; }
            }
            if (!resolved && bgRef.getForegroundIndex() != null) {
                colorStr = dc.theme != null ? dc.theme.foregroundAt(bgRef.getForegroundIndex()) : null;
            }
            Integer color = parseColor(colorStr);
            if (color != null) {
                Paint bgPaint = new Paint();
                bgPaint.setColor(color);
                cv.drawRect(bounds, bgPaint);
            }
        }

        switch (node.getType()) {
            case TEXT:   drawText(node, bounds, dc); break;
            case IMAGE:  drawImage(node, bounds, dc); break;
            default:     break;
        }
        List<LayoutNode> children = node.getChildren();
        // Children are positioned inside this node's bounds, not the canvas.
        if (!children.isEmpty()) layoutChildren(node, bounds, dc);
    }

    // ── 子节点排版 ─────────────────────
    private void layoutChildren(LayoutNode node, RectF parent, DrawContext dc) {
        // Children advance a cursor from the parent's top or left edge, consuming leading margin,
        // size and trailing margin. Example row: parent left 100, child marginLeft 10, width 50,
        // marginRight 5 gives x 110..160 and cursor 165. Children are not clipped, and the cursor
        // can run past the parent's far edge.
        float dp = dc.dp;
        boolean vertical = "vertical".equals(node.getOrientation());
        float cursor = vertical ? parent.top : parent.left;
        for (LayoutNode child : node.getChildren()) {
            // Uses resolveSize against the parent bounds, so a MATCH child gets the full parent
            // size regardless of its margins.
            float cw = resolveSize(child.getWidth(), parent.width(), contentWidth(child, dc), dp);
            float ch = resolveSize(child.getHeight(), parent.height(), contentHeight(child, dc), dp);
            List<String> gravity = child.getGravity().stream().map(g -> g.toLowerCase(Locale.ROOT)).collect(Collectors.toList());
            float cx;
            float cy;
            if (vertical) {
                // 垂直方向：按 gravity 定 x
                if (gravity.stream().anyMatch(g -> g.contains("right") || g.contains("end"))) {
                    cx = parent.right - child.getMarginRight() * dp - cw; // 靠右
                } else if (gravity.stream().anyMatch(g -> g.contains("center_horizontal") || g.equals("center"))) {
                    cx = parent.left + (parent.width() - cw) / 2f; // 居中
                } else {
                    cx = parent.left + child.getMarginLeft() * dp; // 默认靠左
                }
                cy = cursor + child.getMarginTop() * dp;
                cursor = cy + ch + child.getMarginBottom() * dp;
            } else {
                cx = cursor + child.getMarginLeft() * dp;
                // In a row only the cross axis follows gravity; bottom beats center_vertical, and
                // the default is the top plus marginTop.
                if (gravity.stream().anyMatch(g -> g.contains("bottom"))) {
                    cy = parent.bottom - child.getMarginBottom() * dp - ch; // 靠底
                } else if (gravity.stream().anyMatch(g -> g.contains("center_vertical"))) {
                    cy = parent.top + (parent.height() - ch) / 2f; // 垂直居中
                } else {
                    cy = parent.top + child.getMarginTop() * dp; // 默认靠顶
                }
                cursor = cx + cw + child.getMarginRight() * dp;
            }
            RectF childBounds = new RectF(cx, cy, cx + cw, cy + ch);
            drawNode(child, childBounds, dc);
        }
    }

    // ── 绘制文字 ────────────────────────────────────────────
    private void drawText(LayoutNode node, RectF bounds, DrawContext dc) {
        // Text is drawn left-aligned from bounds.left; the baseline centers the ascent-to-descent
        // box on the bounds' vertical center, e.g. ascent -80 and descent 20 give baseline =
        // centerY + 30.
        String text = measureText(node, dc);
        if (text == null) return;
        Paint paint = buildTextPaint(node, dc);
        Canvas cv = dc.canvas;
        // save and restoreToCount bracket the rotation so it does not carry over to later nodes.
        int saveCount = cv.save();
        // Rotations within half a degree are skipped; the pivot is the bounds center while text
        // still starts at bounds.left.
        if (Math.abs(node.getDegree()) > 0.5f) {
            cv.rotate(node.getDegree(), bounds.centerX(), bounds.centerY());
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = bounds.centerY() - (fm.ascent + fm.descent) / 2f;
        cv.drawText(text, bounds.left, baseline, paint);
        cv.restoreToCount(saveCount);
    }

    private TextPaint buildTextPaint(LayoutNode node, DrawContext dc) {
        FontSpec font = node.getFontRef() != null ? dc.spec.getFonts().get(node.getFontRef()) : null;
        Float fontSize = font != null ? font.getSize() : null;
        // Size priority is node textSize, then the referenced font's size, then 20dp, all
        // multiplied by dp.
        float sizeDp = node.getTextSize() != null ? node.getTextSize() : (fontSize != null ? fontSize : 20f);
        float sizePx = sizeDp * dc.dp;

        TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(sizePx);
        // 文字颜色：node.textColor > font.color(按主题) > theme.foregroundAt(0) > 黑色
        String colorStr = node.getTextColor();
        // Without a node color, the active theme's first foreground, or opaque black, is passed to
        // font.colorIn as its default; its non-null result is used, otherwise that foreground.
        if (colorStr == null) {
            String foreground = dc.theme != null ? dc.theme.foregroundAt(0) : null;
            if (foreground == null) foreground = "#FF000000";
            String resolved = font != null ? font.colorIn(dc.theme != null ? dc.theme.getName() : null, foreground) : null;
            colorStr = resolved != null ? resolved : foreground;
        }
        Integer color = parseColor(colorStr);
        // A color string that fails to parse falls back to black.
        p.setColor(color != null ? color : Color.BLACK);
        float letterSpacing = font != null ? font.getLetterSpacing() : 0f;
        p.setLetterSpacing(letterSpacing);
        // 字体族
        String family = font != null ? font.getFontFamily() : null;
        if (family == null) family = "default";
        // A null typeface leaves the paint's default font.
        Typeface tf = typeface(family);
        if (tf != null) p.setTypeface(tf);
        // A positive stroke width switches to outline text, with the width scaled by dp; otherwise
        // the default fill style remains.
        if ((font != null ? font.getStrokeWidth() : 0) > 0) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth((font != null ? font.getStrokeWidth() : 0) * dc.dp);
        }
        return p;
    }

    // ── 绘制图片 logo ──────────────────────────────────────
    private void drawImage(LayoutNode node, RectF bounds, DrawContext dc) {
        // 按手机品牌解析 logo 候选
        Map<String, String> candidates = node.getLogoCandidates();
        String resName = node.getImageRes();
        if (candidates != null) {
            resName = candidates.get(brandKey());
            if (resName == null) resName = candidates.get("_fallback");
            if (resName == null) resName = node.getImageRes();
        }
        if (resName == null || resName.trim().isEmpty()) return;
        int resId = resId(resName);
        // Drawable names that do not resolve draw nothing.
        if (resId == 0) return;
        try {
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), resId);
            if (logo == null) return;
            // The logo is scaled to the bounds height keeping its aspect ratio, anchored at
            // bounds.left, so its width can differ from the bounds width when measure used
            // explicit or DP sizes.
            float scale = bounds.height() / logo.getHeight();
            float scaledW = logo.getWidth() * scale;
            RectF dst = new RectF(bounds.left, bounds.top, bounds.left + scaledW, bounds.bottom);
            dc.canvas.drawBitmap(logo, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Each call decodes the resource anew and recycles it right after drawing; nothing is
            // cached.
            logo.recycle();
        } catch (Exception e) {
            // Failures are logged and skip only this image; the rest of the layout continues.
            DebugLog.log("Watermark", "图片绘制失败 " + resName + ": " + e.getMessage());
        }
    }

    // ── 文字内容解析 ────────────────────────────────────────
    private String measureText(LayoutNode node, DrawContext dc) {
        String text = resolveText(node, dc);
        // Null, empty and whitespace-only text all become null, which every caller treats as
        // nothing to measure or draw.
        return text == null || text.trim().isEmpty() ? null : text;
    }

    private String resolveText(LayoutNode node, DrawContext dc) {
        TextSpec text = node.getTextParsed();
        if (text == null) {
            // 无 text 字段 → 当作系统字段 (id=model/time)
            String id = node.getId();
            if ("model".equals(id)) return dc.data.getDeviceModel();
            if ("time".equals(id)) return formatTime(dc.data.getTimeMillis());
            return null;
        }
        switch (text.getKind()) {
            case MODEL:   return dc.data.getDeviceModel();
            case TIME:    return formatTime(dc.data.getTimeMillis());
            case LOCATION:return dc.data.getLocation();
            case FILTER:  return dc.data.getFilterName();
            case CUSTOM:  return dc.data.getAppVersion(); // custom 用 appVersion
            // The template string is returned verbatim; this code substitutes nothing into it.
            case LITERAL: return text.getTemplate();
            case EXIF:    return buildExif(text, dc.data);
            case UNKNOWN:
            default:      return null;
        }
    }

    /**
     * Field names match case-insensitively and unknown ones are ignored; "speed" and "shutter"
     * both add the shutter speed, so listing both repeats it. Null or blank values are dropped
     * before joining with two spaces, e.g. focal "35mm", aperture null, iso "100" gives "35mm
     * 100"; an empty result returns null.
     */
    private String buildExif(TextSpec t, RenderData d) {
        List<String> parts = new ArrayList<>();
        for (String field : t.getFields()) {
            switch (field.toLowerCase(Locale.ROOT)) {
                case "focal":    parts.add(d.getFocalLength()); break;
                case "aperture": parts.add(d.getAperture()); break;
                case "speed":    parts.add(d.getShutterSpeed()); break;
                case "iso":      parts.add(d.getIso()); break;
                case "shutter":  parts.add(d.getShutterSpeed()); break;
            }
        }
        parts.removeIf(s -> s == null || s.trim().isEmpty());
        return parts.isEmpty() ? null : TextUtils.join("  ", parts);
    }

    private String formatTime(long millis) {
        // A new formatter each call: year-first dotted date with 24-hour minutes, in the default
        // time zone; Locale.US keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
        return sdf.format(new Date(millis));
    }

    // ── 工具 ────────────────────────────────────────────────
    private ThemeSpec pickTheme(WatermarkSpec spec, String name) {
        // Lookup order is the requested name, then the spec's default theme, then the first value
        // in the themes map's iteration order; the result is null only when the map has no
        // entries.
        ThemeSpec t = spec.getThemes().get(name);
        if (t == null) t = spec.getThemes().get(spec.getDefaultTheme());
        if (t == null) {
            Iterator<ThemeSpec> it = spec.getThemes().values().iterator();
            t = it.hasNext() ? it.next() : null;
        }
        return t;
    }

    private void drawBackground(Canvas cv, RectF area, ThemeSpec theme, Bitmap photo) {
        // At most one of gradient, blur, image or solid color fills the area. A gradient with
        // fewer than two parseable colors falls through to the solid color, skipping blur and
        // image because those sit in the else branch.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 渐变
        if (theme != null && theme.getGradient() != null) {
            GradientSpec g = theme.getGradient();
            List<Integer> colors = new ArrayList<>();
            for (String s : g.getColors()) { Integer c = parseColor(s); if (c != null) colors.add(c); }
            int[] cols = new int[colors.size()];
            for (int n = 0; n < cols.length; n++) cols[n] = colors.get(n);
            if (cols.length >= 2) {
                double rad = Math.toRadians(g.getAngle());
                // The gradient axis points along the angle, scaled per axis by the area size and
                // centered on it: angle 0 on a 1000 px wide area runs from the left edge to the
                // right at centerY; angle 90 runs top to bottom.
                float dx = (float) (Math.cos(rad) * area.width());
                float dy = (float) (Math.sin(rad) * area.height());
                float sx = area.centerX() - dx / 2, sy = area.centerY() - dy / 2;
                float ex = area.centerX() + dx / 2, ey = area.centerY() + dy / 2;
                float[] stops = null;
                // Stops are used only when their count equals the parsed color count; otherwise
                // null stops make LinearGradient space the colors evenly.
                if (g.getStops().size() == cols.length) {
                    stops = new float[cols.length];
                    int n = 0;
                    for (Float stop : g.getStops()) stops[n++] = stop;
                }
                LinearGradient lg = new LinearGradient(sx, sy, ex, ey, cols, stops, Shader.TileMode.CLAMP);
                p.setShader(lg);
                cv.drawRect(area, p);
                p.setShader(null);
                return;
            }
        } else {
            // 模糊：缩小→放大近似
            if (theme != null && theme.getAlgo() != null) {
                // Reached only when the theme has no gradient; blur takes priority over a
                // background image.
                drawBlurredBackground(cv, area, photo, theme.getAlgo());
                return;
            }
            // 背景图 (非底图)
            if (theme != null && theme.getImageRes() != null) {
                int resId = resId(theme.getImageRes());
                if (resId != 0) {
                    Bitmap bg = BitmapFactory.decodeResource(context.getResources(), resId);
                    if (bg != null) {
                        // 背景颜色兜底（透明 PNG 背后用）
                        Integer bgColor = parseColor(theme.getColor());
                        if (bgColor != null) cv.drawColor(bgColor);
                        Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        bgPaint.setAlpha(255);
                        cv.drawBitmap(bg, null, area, bgPaint);
                        // The decoded background is recycled once drawn; each render decodes it
                        // again.
                        bg.recycle();
                        return;
                    }
                }
            }
        }
        // 纯色背景
        Integer color = parseColor(theme != null ? theme.getColor() : null);
        cv.drawColor(color != null ? color : Color.WHITE);
    }

    private void drawBlurredBackground(Canvas cv, RectF area, Bitmap photo, String algo) {
        // Blur is approximated by shrinking the photo to 24x24 with filtering and stretching it
        // over the area, ignoring the photo's aspect ratio.
        Bitmap scaled = Bitmap.createScaledBitmap(photo, 24, 24, true);
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        cv.drawBitmap(scaled, null, area, p);
        // 叠一层半透明遮罩
        Paint tint = new Paint();
        // "dark" is checked first, so a name containing both words gets the dark overlay; names
        // with neither get a lighter 90-alpha black.
        String lowerAlgo = algo.toLowerCase(Locale.ROOT);
        if (lowerAlgo.contains("dark")) tint.setColor(Color.argb(150, 0, 0, 0));
        else if (lowerAlgo.contains("light")) tint.setColor(Color.argb(150, 255, 255, 255));
        else tint.setColor(Color.argb(90, 0, 0, 0));
        cv.drawRect(area, tint);
        scaled.recycle();
    }

    private Typeface typeface(String family) {
        // Cached by the family string exactly as given. A null result is stored too, but get
        // returns null for it, so those families are looked up again on each call.
        Typeface cached = typefaces.get(family);
        if (cached != null) return cached;
        Typeface tf = null;
        // Only "lg1056" in any case maps to a bundled font; every other name yields null and keeps
        // the paint's default typeface.
        switch (family.toLowerCase(Locale.ROOT)) {
            case "lg1056": tf = ResourcesCompat.getFont(context, R.font.leica_lg1056); break;
            case "oxanium":
            case "default": default: tf = null;
        }
        typefaces.put(family, tf);
        return tf;
    }

    private int resId(String name) {
        // Resolves a drawable by name in the app's own package; 0 means not found, which every
        // caller treats as no image.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private Integer parseColor(String s) {
        // Accepts "#"-prefixed hex that Color.parseColor understands, such as #RRGGBB or
        // #AARRGGBB, and three keywords case-insensitively; anything else, including malformed
        // hex, yields null instead of throwing.
        if (s == null || s.trim().isEmpty()) return null;
        try {
            if (s.startsWith("#")) return Color.parseColor(s);
            if (s.equalsIgnoreCase("white")) return Color.WHITE;
            if (s.equalsIgnoreCase("black")) return Color.BLACK;
            if (s.equalsIgnoreCase("transparent")) return Color.TRANSPARENT;
        } catch (Exception ignored) {}
        return null;
    }

    private String brandKey() {
        // Matches the lowercased manufacturer by substring in a fixed order; a manufacturer
        // matching none of the checks gets the same key as the third check.
        String mfr = Build.MANUFACTURER.toLowerCase(Locale.US);
        if (mfr.contains("redmi")) return "redmi";
        if (mfr.contains("poco")) return "poco";
        if (mfr.contains("xiaomi")) return "xiaomi";
        return "xiaomi";
    }

}
