/*
 * Holds one shared set of vector icons, each created once when the class loads by passing a name
 * and a private draw method to PrivalioIconsKt.vector. Each draw method lays out points, most of
 * them centred on (12, 12) and all between 1 and 22, through a g_2 builder with the
 * PrivalioIconsKt.circle helper or as a hand-built node list. It hands each finished path to e_2.a
 * with a brush made from v_2.b. That brush goes either in the third slot with a float from 1.6 to
 * 1.9, or in the second slot with 0.0f and two zeros. The getters return the stored fields, so
 * every caller shares the same objects.
 */
package com.privalio.camera.ui.common;

import G2.p_2;

import V.T_2;
import V.v_2;

import androidx.compose.runtime.internal.StabilityInferred;

import b0.I_2;
import b0.e_2;
import b0.f_2;
import b0.g_2;
import b0.k_2;
import b0.n_2;
import b0.o_2;
import b0.s_2;
import b0.t_2;
import b0.y;

import java.util.ArrayList;

/**
 * Vector icon set used by the camera UI.
 */
@StabilityInferred(parameters = 1)
public final class PrivalioIcons {

    /**
     * Created before any icon field during static initialisation; this order is harmless because
     * the constructor touches no field.
     */
    public static final PrivalioIcons INSTANCE = new PrivalioIcons();

    /**
     * Private, so INSTANCE is the only instance and callers reach the icons through it.
     */
    private PrivalioIcons() {}

    /**
     * Each getter returns the static field as is, so repeated calls and different callers get the
     * very same object rather than a fresh icon.
     */
    public final f_2 getPlay() {
        return Play;
    }

    public final f_2 getPause() {
        return Pause;
    }

    public final f_2 getArrowUp() {
        return ArrowUp;
    }

    public final f_2 getArrowDown() {
        return ArrowDown;
    }

    public final f_2 getArrowRight() {
        return ArrowRight;
    }

    public final f_2 getTorch() {
        return Torch;
    }

    public final f_2 getAspect() {
        return Aspect;
    }

    public final f_2 getAperture() {
        return Aperture;
    }

    public final f_2 getTimer() {
        return Timer;
    }

    public final f_2 getLivePhoto() {
        return LivePhoto;
    }

    public final f_2 getFlashAuto() {
        return FlashAuto;
    }

    public final f_2 getFlashOn() {
        return FlashOn;
    }

    public final f_2 getFlashOff() {
        return FlashOff;
    }

    public final f_2 getSettings() {
        return Settings;
    }

    public final f_2 getSwitchCamera() {
        return SwitchCamera;
    }

    public final f_2 getClose() {
        return Close;
    }

    public final f_2 getCheck() {
        return Check;
    }

    public final f_2 getGrid() {
        return Grid;
    }

    public final f_2 getVisibility() {
        return Visibility;
    }

    public final f_2 getVisibilityOff() {
        return VisibilityOff;
    }

    public final f_2 getRefresh() {
        return Refresh;
    }

    public final f_2 getFeedback() {
        return Feedback;
    }

    public final f_2 getSparkle() {
        return Sparkle;
    }

    public final f_2 getGallery() {
        return Gallery;
    }

    /**
     * Static finals are set in declaration order when the class loads, so each vector call here
     * runs once and its result is reused for the life of the class.
     */
    private static final f_2 Shutter = PrivalioIconsKt.vector("Shutter", PrivalioIcons::drawShutter);

    private static final f_2 Aperture = PrivalioIconsKt.vector("Aperture", PrivalioIcons::drawAperture);

    private static final f_2 FlashAuto = PrivalioIconsKt.vector("FlashAuto", PrivalioIcons::drawFlashAuto);

    private static final f_2 FlashOn = PrivalioIconsKt.vector("FlashOn", PrivalioIcons::drawFlashOn);

    private static final f_2 FlashOff = PrivalioIconsKt.vector("FlashOff", PrivalioIcons::drawFlashOff);

    private static final f_2 Settings = PrivalioIconsKt.vector("Settings", PrivalioIcons::drawSettings);

    private static final f_2 SwitchCamera =
            PrivalioIconsKt.vector("SwitchCamera", PrivalioIcons::drawSwitchCamera);

    private static final f_2 Close = PrivalioIconsKt.vector("Close", PrivalioIcons::drawClose);

    private static final f_2 Check = PrivalioIconsKt.vector("Check", PrivalioIcons::drawCheck);

    private static final f_2 Grid = PrivalioIconsKt.vector("Grid", PrivalioIcons::drawGrid);

    private static final f_2 ArrowLeft = PrivalioIconsKt.vector("ArrowLeft", PrivalioIcons::drawArrowLeft);

    private static final f_2 ArrowRight = PrivalioIconsKt.vector("ArrowRight", PrivalioIcons::drawArrowRight);

    private static final f_2 ArrowUp = PrivalioIconsKt.vector("ArrowUp", PrivalioIcons::drawArrowUp);

    private static final f_2 ArrowDown = PrivalioIconsKt.vector("ArrowDown", PrivalioIcons::drawArrowDown);

    private static final f_2 Play = PrivalioIconsKt.vector("Play", PrivalioIcons::drawPlay);

    private static final f_2 Pause = PrivalioIconsKt.vector("Pause", PrivalioIcons::drawPause);

    private static final f_2 Exposure = PrivalioIconsKt.vector("Exposure", PrivalioIcons::drawExposure);

    private static final f_2 Torch = PrivalioIconsKt.vector("Torch", PrivalioIcons::drawTorch);

    private static final f_2 Aspect = PrivalioIconsKt.vector("Aspect", PrivalioIcons::drawAspect);

    private static final f_2 Record = PrivalioIconsKt.vector("Record", PrivalioIcons::drawRecord);

    private static final f_2 Timer = PrivalioIconsKt.vector("Timer", PrivalioIcons::drawTimer);

    private static final f_2 LivePhoto = PrivalioIconsKt.vector("LivePhoto", PrivalioIcons::drawLivePhoto);

    private static final f_2 Feedback = PrivalioIconsKt.vector("Feedback", PrivalioIcons::drawFeedback);

    private static final f_2 Gallery = PrivalioIconsKt.vector("Gallery", PrivalioIcons::drawGallery);

    private static final f_2 Language = PrivalioIconsKt.vector("Language", PrivalioIcons::drawLanguage);

    private static final f_2 Sparkle = PrivalioIconsKt.vector("Sparkle", PrivalioIcons::drawSparkle);

    private static final f_2 Info = PrivalioIconsKt.vector("Info", PrivalioIcons::drawInfo);

    private static final f_2 Refresh = PrivalioIconsKt.vector("Refresh", PrivalioIcons::drawRefresh);

    private static final f_2 Visibility = PrivalioIconsKt.vector("Visibility", PrivalioIcons::drawVisibility);

    private static final f_2 VisibilityOff =
            PrivalioIconsKt.vector("VisibilityOff", PrivalioIcons::drawVisibilityOff);

    /**
     * Two passes share one color read once from v_2.b: a ring of radius 8.2 in the third-slot
     * pattern, then a dot of radius 2.3 at the same centre in the second-slot pattern.
     */
    private static final p_2 drawShutter(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.2f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        PrivalioIconsKt.circle(pathBuilder2, 12.0f, 12.0f, 2.3f);
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * A regular hexagon sits inside a ring of radius 8.3, with four spokes running from the ring
     * to the hexagon's flat sides.
     */
    private static final p_2 drawAperture(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.3f);
        // The hexagon's corners are 5.2 from the centre: (17.2, 12) is 5.2 across, and (14.6,
        // 16.5) is sqrt(2.6² + 4.5²) ≈ 5.2.
        pathBuilder.f(17.2f, 12.0f);
        pathBuilder.d(14.6f, 16.5f);
        pathBuilder.d(9.4f, 16.5f);
        pathBuilder.d(6.8f, 12.0f);
        pathBuilder.d(9.4f, 7.5f);
        pathBuilder.d(14.6f, 7.5f);
        pathBuilder.a();
        // Each spoke runs from 8.3 to 4.5 from the centre, for example y 3.7 to 7.5. That 4.5
        // equals 5.2 × cos 30°, so the top and bottom spokes end on the flat edges at y 7.5 and
        // 16.5.
        pathBuilder.f(12.0f, 3.7f);
        pathBuilder.d(12.0f, 7.5f);
        pathBuilder.f(20.3f, 12.0f);
        pathBuilder.d(16.5f, 12.0f);
        pathBuilder.f(12.0f, 20.3f);
        pathBuilder.d(12.0f, 16.5f);
        pathBuilder.f(3.7f, 12.0f);
        pathBuilder.d(7.5f, 12.0f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * Uses the same six bolt points as drawFlashOn. Only the e_2.a call differs, with the brush in
     * the third slot and 1.7f.
     */
    private static final p_2 drawFlashAuto(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(13.0f, 2.2f));
        nodes.add(new n_2(5.8f, 12.8f));
        nodes.add(new n_2(11.0f, 12.8f));
        nodes.add(new n_2(10.0f, 21.8f));
        nodes.add(new n_2(18.2f, 10.6f));
        nodes.add(new n_2(13.0f, 10.6f));
        // The closing node k_2.c ends this list here. The smaller bolt in drawFlashOff has no such
        // node.
        nodes.add(k_2.c);
        e_2.a($this$ic, nodes, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * Same bolt as drawFlashAuto, but the brush goes in the second slot with 0.0f, 0, 0. Editing
     * one bolt's points without the other makes the three flash icons stop matching.
     */
    private static final p_2 drawFlashOn(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(13.0f, 2.2f));
        nodes.add(new n_2(5.8f, 12.8f));
        nodes.add(new n_2(11.0f, 12.8f));
        nodes.add(new n_2(10.0f, 21.8f));
        nodes.add(new n_2(18.2f, 10.6f));
        nodes.add(new n_2(13.0f, 10.6f));
        nodes.add(k_2.c);
        e_2.a($this$ic, nodes, brush, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * Two passes share one color: a bolt inset from the other flash icons, then a 45° line from
     * (4, 4) to (20, 20) across it.
     */
    private static final p_2 drawFlashOff(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        // Each point sits slightly inside the auto/on bolt, for example x 5.8 becomes 7.4 and y
        // 21.8 becomes 20.2. The list has no closing k_2.c node.
        nodes.add(new o_2(13.2f, 4.4f));
        nodes.add(new n_2(7.4f, 12.8f));
        nodes.add(new n_2(11.4f, 12.8f));
        nodes.add(new n_2(10.6f, 20.2f));
        nodes.add(new n_2(17.4f, 10.6f));
        nodes.add(new n_2(13.4f, 10.6f));
        e_2.a($this$ic, nodes, null, brush, 1.7f, 1, 1);
        // Diagonal strike-through
        T_2 brush2 = new T_2(color);
        ArrayList nodes2 = new ArrayList<>(32);
        nodes2.add(new o_2(4.0f, 4.0f));
        nodes2.add(new n_2(20.0f, 20.0f));
        // Ends in 1, 0 instead of 1, 1, the same tail drawClose uses for its straight segments.
        e_2.a($this$ic, nodes2, null, brush2, 1.7f, 1, 0);
        return p_2.a;
    }

    /**
     * Two rings of radius 3.2 and 7.0, then eight short ticks at 45° steps all on the same
     * builder.
     */
    private static final p_2 drawSettings(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 3.2f);
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 7.0f);
        // The axis ticks run from 6.8 to 8.9 out from (12, 12). The diagonal ones reach about the
        // same distances: (16.8, 16.8) is 4.8 × √2 ≈ 6.8 and (18.2, 18.2) is 6.2 × √2 ≈ 8.8. The
        // ticks start 0.2 inside the 7.0 ring.
        pathBuilder.f(18.8f, 12.0f);
        pathBuilder.d(20.9f, 12.0f);
        pathBuilder.f(16.8f, 16.8f);
        pathBuilder.d(18.2f, 18.2f);
        pathBuilder.f(12.0f, 18.8f);
        pathBuilder.d(12.0f, 20.9f);
        pathBuilder.f(7.2f, 16.8f);
        pathBuilder.d(5.8f, 18.2f);
        pathBuilder.f(5.2f, 12.0f);
        pathBuilder.d(3.1f, 12.0f);
        pathBuilder.f(7.2f, 7.2f);
        pathBuilder.d(5.8f, 5.8f);
        pathBuilder.f(12.0f, 5.2f);
        pathBuilder.d(12.0f, 3.1f);
        pathBuilder.f(16.8f, 7.2f);
        pathBuilder.d(18.2f, 5.8f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        return p_2.a;
    }

    /**
     * Two arrows in opposite directions on one builder. The top one runs along y 9 from x 4 to 18
     * with a head at 18. The bottom one runs along y 15 from 20 to 6 with a head at 6.
     */
    private static final p_2 drawSwitchCamera(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        // Each head's two arms end 3 units back and 3 units to either side of the tip, for example
        // (15, 6) and (15, 12) around the tip (18, 9).
        pathBuilder.f(4.0f, 9.0f);
        pathBuilder.d(18.0f, 9.0f);
        pathBuilder.f(15.0f, 6.0f);
        pathBuilder.d(18.0f, 9.0f);
        pathBuilder.d(15.0f, 12.0f);
        pathBuilder.f(20.0f, 15.0f);
        pathBuilder.d(6.0f, 15.0f);
        pathBuilder.f(9.0f, 12.0f);
        pathBuilder.d(6.0f, 15.0f);
        pathBuilder.d(9.0f, 18.0f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * Two crossing segments from corner to corner of the square 6 to 18. Each starts at its own
     * o_2 node, so the two are not joined.
     */
    private static final p_2 drawClose(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(6.0f, 6.0f));
        nodes.add(new n_2(18.0f, 18.0f));
        nodes.add(new o_2(18.0f, 6.0f));
        nodes.add(new n_2(6.0f, 18.0f));
        e_2.a($this$ic, nodes, null, brush, 1.8f, 1, 0);
        return p_2.a;
    }

    /**
     * Three points give a short 45° stroke down from (5, 12.6) to (10, 17.6) and a longer rise of
     * 9 across by 11 up to (19, 6.6).
     */
    private static final p_2 drawCheck(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(5.0f, 12.6f));
        nodes.add(new n_2(10.0f, 17.6f));
        nodes.add(new n_2(19.0f, 6.6f));
        e_2.a($this$ic, nodes, null, brush, 1.9f, 1, 1);
        return p_2.a;
    }

    /**
     * A 16 by 16 square from 4 to 20, split into thirds by two lines in each direction.
     */
    private static final p_2 drawGrid(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        pathBuilder.f(4.0f, 4.0f);
        pathBuilder.d(20.0f, 4.0f);
        pathBuilder.d(20.0f, 20.0f);
        pathBuilder.d(4.0f, 20.0f);
        pathBuilder.a();
        // 9.33 and 14.67 are 4 + 16/3 and 4 + 32/3, so the three cells are about 5.33 wide.
        // Changing the frame means recomputing these values.
        pathBuilder.f(9.33f, 4.0f);
        pathBuilder.d(9.33f, 20.0f);
        pathBuilder.f(14.67f, 4.0f);
        pathBuilder.d(14.67f, 20.0f);
        pathBuilder.f(4.0f, 9.33f);
        pathBuilder.d(20.0f, 9.33f);
        pathBuilder.f(4.0f, 14.67f);
        pathBuilder.d(20.0f, 14.67f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        return p_2.a;
    }

    /**
     * Mirror image of drawArrowRight across x = 12: each x becomes 24 − x, so 19 ↔ 5 and 13 ↔ 11.
     */
    private static final p_2 drawArrowLeft(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(19.0f, 12.0f));
        nodes.add(new n_2(5.0f, 12.0f));
        nodes.add(new o_2(11.0f, 6.0f));
        nodes.add(new n_2(5.0f, 12.0f));
        nodes.add(new n_2(11.0f, 18.0f));
        e_2.a($this$ic, nodes, null, brush, 1.8f, 1, 1);
        return p_2.a;
    }

    /**
     * A shaft 14 long along y = 12, plus a head whose arms end 6 back and 6 to each side of the
     * tip (19, 12). The second o_2 node starts the head apart from the shaft.
     */
    private static final p_2 drawArrowRight(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(5.0f, 12.0f));
        nodes.add(new n_2(19.0f, 12.0f));
        nodes.add(new o_2(13.0f, 6.0f));
        nodes.add(new n_2(19.0f, 12.0f));
        nodes.add(new n_2(13.0f, 18.0f));
        e_2.a($this$ic, nodes, null, brush, 1.8f, 1, 1);
        return p_2.a;
    }

    /**
     * Same shape as drawArrowRight turned upright: shaft from y 19 up to 5, arms ending at (6, 11)
     * and (18, 11).
     */
    private static final p_2 drawArrowUp(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(12.0f, 19.0f));
        nodes.add(new n_2(12.0f, 5.0f));
        nodes.add(new o_2(6.0f, 11.0f));
        nodes.add(new n_2(12.0f, 5.0f));
        nodes.add(new n_2(18.0f, 11.0f));
        e_2.a($this$ic, nodes, null, brush, 1.8f, 1, 1);
        return p_2.a;
    }

    /**
     * Mirror of drawArrowUp across y = 12: 5 ↔ 19 and 11 ↔ 13.
     */
    private static final p_2 drawArrowDown(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(12.0f, 5.0f));
        nodes.add(new n_2(12.0f, 19.0f));
        nodes.add(new o_2(6.0f, 13.0f));
        nodes.add(new n_2(12.0f, 19.0f));
        nodes.add(new n_2(18.0f, 13.0f));
        e_2.a($this$ic, nodes, null, brush, 1.8f, 1, 1);
        return p_2.a;
    }

    /**
     * A closed triangle in the second-slot pattern. Its left edge spans y 5 to 19 at x 8, and its
     * tip (19, 12) sits on the centre line.
     */
    private static final p_2 drawPlay(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(8.0f, 5.0f));
        nodes.add(new n_2(19.0f, 12.0f));
        nodes.add(new n_2(8.0f, 19.0f));
        nodes.add(k_2.c);
        e_2.a($this$ic, nodes, brush, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * Two closed rectangles drawn in two passes with the same color. The local close holds k_2.c
     * so both lists end with the same node object.
     */
    private static final p_2 drawPause(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        // Each bar is 3.4 wide (7.2 to 10.6 and 13.4 to 16.8), and both stand 1.4 from x = 12, so
        // the pair is centred.
        nodes.add(new o_2(7.2f, 5.2f));
        nodes.add(new n_2(10.6f, 5.2f));
        nodes.add(new n_2(10.6f, 18.8f));
        nodes.add(new n_2(7.2f, 18.8f));
        k_2 close = k_2.c;
        nodes.add(close);
        e_2.a($this$ic, nodes, brush, null, 0.0f, 0, 0);
        T_2 brush2 = new T_2(color);
        ArrayList nodes2 = new ArrayList<>(32);
        nodes2.add(new o_2(13.4f, 5.2f));
        nodes2.add(new n_2(16.8f, 5.2f));
        nodes2.add(new n_2(16.8f, 18.8f));
        nodes2.add(new n_2(13.4f, 18.8f));
        nodes2.add(close);
        e_2.a($this$ic, nodes2, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * The diagonal from (6.2, 17.8) to (17.8, 6.2) lies 5.8 × √2 ≈ 8.2 from the centre at each
     * end, so it runs exactly from rim to rim of the radius-8.2 ring.
     */
    private static final p_2 drawExposure(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.2f);
        pathBuilder.f(6.2f, 17.8f);
        pathBuilder.d(17.8f, 6.2f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * One closed outline: a head from y 3.4 to 8.2, a taper inward by 1 on each side, then a
     * handle 4 wide down to y 20.6. A separate line at y 6.4 crosses the head.
     */
    private static final p_2 drawTorch(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        pathBuilder.f(9.0f, 3.4f);
        pathBuilder.d(15.0f, 3.4f);
        pathBuilder.d(15.0f, 8.2f);
        pathBuilder.d(14.0f, 10.0f);
        pathBuilder.d(14.0f, 20.6f);
        pathBuilder.d(10.0f, 20.6f);
        pathBuilder.d(10.0f, 10.0f);
        pathBuilder.d(9.0f, 8.2f);
        pathBuilder.a();
        pathBuilder.f(10.6f, 6.4f);
        pathBuilder.d(13.4f, 6.4f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * A closed rectangle 16.8 by 11.2, so its sides have a ratio of 1.5 (3:2), centred on (12,
     * 12).
     */
    private static final p_2 drawAspect(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(3.6f, 6.4f));
        nodes.add(new n_2(20.4f, 6.4f));
        nodes.add(new n_2(20.4f, 17.6f));
        nodes.add(new n_2(3.6f, 17.6f));
        nodes.add(k_2.c);
        e_2.a($this$ic, nodes, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * The ring passes 0, 0 after its float instead of the 1, 1 most third-slot calls use. The
     * filled disc of radius 4.6 follows with the same color.
     */
    private static final p_2 drawRecord(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.5f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 0, 0);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        PrivalioIconsKt.circle(pathBuilder2, 12.0f, 12.0f, 4.6f);
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * The ring is centred at (12, 13.6) with radius 7.4, so its top is at y 6.2. That is where the
     * stem from the crossbar at y 3.0 ends.
     */
    private static final p_2 drawTimer(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 13.6f, 7.4f);
        // Both hands start at the ring's centre: one 3.8 up to y 9.8, one 3.2 right to x 15.2.
        // Each starts from (12, 13.6) again rather than chaining.
        pathBuilder.f(12.0f, 13.6f);
        pathBuilder.d(12.0f, 9.8f);
        pathBuilder.f(12.0f, 13.6f);
        pathBuilder.d(15.2f, 13.6f);
        // The crossbar is 5.2 wide and centred on x = 12, with the stem dropping from its middle.
        pathBuilder.f(9.4f, 3.0f);
        pathBuilder.d(14.6f, 3.0f);
        pathBuilder.f(12.0f, 3.0f);
        pathBuilder.d(12.0f, 6.2f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.7f, 1, 1);
        return p_2.a;
    }

    /**
     * A ring of radius 5.8 at (9, 12), three short strokes to its right, and in a second pass a
     * dot of radius 1.5 at the same centre in the same color.
     */
    private static final p_2 drawLivePhoto(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 9.0f, 12.0f, 5.8f);
        pathBuilder.f(11.8f, 14.8f);
        pathBuilder.d(15.8f, 18.2f);
        pathBuilder.f(17.0f, 11.6f);
        pathBuilder.d(20.8f, 11.6f);
        pathBuilder.f(13.4f, 7.6f);
        pathBuilder.d(16.0f, 4.9f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        PrivalioIconsKt.circle(pathBuilder2, 9.0f, 12.0f, 1.5f);
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * A body ring of radius 4.8 at (9, 13), a smaller ring of radius 1.9 up and to the right, and
     * strokes sticking out of both, all drawn in one pass.
     */
    private static final p_2 drawFeedback(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        // The centres are sqrt(5.8² + 4²) ≈ 7.05 apart, more than 4.8 + 1.9 = 6.7, so the two
        // rings leave a gap of about 0.35.
        PrivalioIconsKt.circle(pathBuilder, 9.0f, 13.0f, 4.8f);
        PrivalioIconsKt.circle(pathBuilder, 14.8f, 9.0f, 1.9f);
        pathBuilder.f(15.8f, 7.4f);
        pathBuilder.d(17.8f, 5.4f);
        pathBuilder.f(14.0f, 7.0f);
        pathBuilder.d(13.8f, 4.8f);
        // Six strokes in mirrored pairs about x = 9. They start at 9 ∓ 3.4 and end 5.2 or 5.4 out.
        // Their heights 10.6, 13 and 15.4 are symmetric about y 13.
        pathBuilder.f(5.6f, 10.6f);
        pathBuilder.d(3.8f, 9.0f);
        pathBuilder.f(5.6f, 13.0f);
        pathBuilder.d(3.6f, 13.0f);
        pathBuilder.f(5.6f, 15.4f);
        pathBuilder.d(3.8f, 17.0f);
        pathBuilder.f(12.4f, 10.6f);
        pathBuilder.d(14.2f, 9.0f);
        pathBuilder.f(12.4f, 13.0f);
        pathBuilder.d(14.4f, 13.0f);
        pathBuilder.f(12.4f, 15.4f);
        pathBuilder.d(14.2f, 17.0f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        return p_2.a;
    }

    /**
     * A closed frame 15 wide and 13.5 tall, a zigzag inside it with peaks at y 12.6, and in a
     * second pass a dot of radius 1.5 at (9, 9.6).
     */
    private static final p_2 drawGallery(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        pathBuilder.f(4.5f, 6.0f);
        pathBuilder.d(19.5f, 6.0f);
        pathBuilder.d(19.5f, 19.5f);
        pathBuilder.d(4.5f, 19.5f);
        pathBuilder.a();
        pathBuilder.f(5.5f, 17.6f);
        pathBuilder.d(9.6f, 12.6f);
        pathBuilder.d(12.8f, 16.0f);
        pathBuilder.d(15.6f, 12.6f);
        pathBuilder.d(18.6f, 16.6f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        PrivalioIconsKt.circle(pathBuilder2, 9.0f, 9.6f, 1.5f);
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * A ring of radius 8.2, a horizontal diameter, and a vertical oval through the top and bottom
     * points.
     */
    private static final p_2 drawLanguage(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.2f);
        // The line runs from 3.8 to 20.2, which is 12 ∓ 8.2, so it spans the ring's full width.
        pathBuilder.f(3.8f, 12.0f);
        pathBuilder.d(20.2f, 12.0f);
        pathBuilder.f(12.0f, 3.8f);
        // Two half-ellipse arcs forming the meridian
        ArrayList nodes = pathBuilder.a;
        // The last values 16.4 and −16.4 equal the ring's diameter of 2 × 8.2: 3.8 + 16.4 = 20.2,
        // the bottom of the ring. The second node returns to the top.
        nodes.add(new s_2(4.2f, 8.2f, 0.0f, false, true, 0.0f, 16.4f));
        nodes.add(new s_2(4.2f, 8.2f, 0.0f, false, true, 0.0f, -16.4f));
        pathBuilder.a();
        e_2.a($this$ic, nodes, null, brush, 1.6f, 1, 1);
        return p_2.a;
    }

    /**
     * Two closed four-pointed stars built from the b calls, filled in one pass: a large one
     * centred at (11, 12) and a small one centred at (19, 6.1).
     */
    private static final p_2 drawSparkle(e_2 $this$ic) {
        T_2 brush = new T_2(v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        // The large star's tips are (11, 3.4), (19.6, 12), (11, 20.6) and (2.4, 12), so it reaches
        // 8.6 from its centre on each axis. Each b call's first four values pull toward the
        // centre.
        pathBuilder.f(11.0f, 3.4f);
        pathBuilder.b(11.8f, 9.4f, 13.6f, 11.2f, 19.6f, 12.0f);
        pathBuilder.b(13.6f, 12.8f, 11.8f, 14.6f, 11.0f, 20.6f);
        pathBuilder.b(10.2f, 14.6f, 8.4f, 12.8f, 2.4f, 12.0f);
        pathBuilder.b(8.4f, 11.2f, 10.2f, 9.4f, 11.0f, 3.4f);
        pathBuilder.a();
        // The small star reaches 2.9 from (19, 6.1) on each axis. Its tip at 21.9 is the furthest
        // right point in the set.
        pathBuilder.f(19.0f, 3.2f);
        pathBuilder.b(19.3f, 5.2f, 19.9f, 5.8f, 21.9f, 6.1f);
        pathBuilder.b(19.9f, 6.4f, 19.3f, 7.0f, 19.0f, 9.0f);
        pathBuilder.b(18.7f, 7.0f, 18.1f, 6.4f, 16.1f, 6.1f);
        pathBuilder.b(18.1f, 5.8f, 18.7f, 5.2f, 19.0f, 3.2f);
        pathBuilder.a();
        e_2.a($this$ic, pathBuilder.a, brush, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * Ring of radius 8.4 with a stem from y 11.2 to 16.6, then a dot of radius 1.1 at y 8.1. The
     * dot's bottom edge at 9.2 leaves a 2.0 gap above the stem.
     */
    private static final p_2 drawInfo(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        PrivalioIconsKt.circle(pathBuilder, 12.0f, 12.0f, 8.4f);
        pathBuilder.f(12.0f, 11.2f);
        pathBuilder.d(12.0f, 16.6f);
        e_2.a($this$ic, pathBuilder.a, null, brush, 1.6f, 1, 1);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        PrivalioIconsKt.circle(pathBuilder2, 12.0f, 8.1f, 1.1f);
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * An s_2 node with radius 8, then a filled triangle as the arrow head, both in the same color.
     */
    private static final p_2 drawRefresh(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new o_2(17.7f, 6.3f));
        // The start (17.7, 6.3) is about 8.06 from (12, 12). Adding the node's last two values to
        // the start gives (12.0, 4.0), which is 8 above the centre, so both ends lie near a
        // radius-8 circle.
        nodes.add(new s_2(8.0f, 8.0f, 0.0f, true, true, -5.7f, -2.3f));
        e_2.a($this$ic, nodes, null, brush, 1.7f, 1, 1);
        // Arrow head
        T_2 brush2 = new T_2(color);
        // The triangle's points average to about (12.9, 4.1), close to the arc's end at (12, 4).
        ArrayList nodes2 = new ArrayList<>(32);
        nodes2.add(new o_2(11.6f, 1.4f));
        nodes2.add(new n_2(15.9f, 4.3f));
        nodes2.add(new n_2(11.1f, 6.6f));
        nodes2.add(k_2.c);
        e_2.a($this$ic, nodes2, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * Two closed loops share one list and one fill pass: the eye outline and a circle of radius 5
     * inside it. A separate pass fills the circle of radius 3.
     */
    private static final p_2 drawVisibility(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        ArrayList nodes = new ArrayList<>(32);
        // Taken as offsets, the nodes visit (1, 12), (12, 19.5), (23, 12) and back to (12, 4.5).
        // The outline is 22 wide and 15 tall.
        nodes.add(new o_2(12.0f, 4.5f));
        nodes.add(new t_2(-5.0f, 0.0f, -9.27f, 3.11f, -11.0f, 7.5f));
        nodes.add(new t_2(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f));
        nodes.add(new y(9.27f, -3.11f, 11.0f, -7.5f));
        nodes.add(new t_2(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f));
        nodes.add(k_2.c);
        // This loop goes bottom, left, top, right, which is the opposite way round from the
        // outline. Its control values keep the ratio 2.76 / 5 ≈ 0.552 that drawVisibilityOff
        // reuses.
        nodes.add(new o_2(12.0f, 17.0f));
        nodes.add(new t_2(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f));
        nodes.add(new y(2.24f, -5.0f, 5.0f, -5.0f));
        nodes.add(new y(5.0f, 2.24f, 5.0f, 5.0f));
        nodes.add(new y(-2.24f, 5.0f, -5.0f, 5.0f));
        nodes.add(k_2.c);
        e_2.a($this$ic, nodes, brush, null, 0.0f, 0, 0);
        T_2 brush2 = new T_2(color);
        ArrayList nodes2 = new ArrayList<>(32);
        // The radius-3 circle uses 1.66 and 1.34, which are 0.553 × 3 and 3 − 1.66. Scaling this
        // radius means scaling those values together.
        nodes2.add(new o_2(12.0f, 9.0f));
        nodes2.add(new t_2(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f));
        nodes2.add(new y(1.34f, 3.0f, 3.0f, 3.0f));
        nodes2.add(new y(3.0f, -1.34f, 3.0f, -3.0f));
        nodes2.add(new y(-1.34f, -3.0f, -3.0f, -3.0f));
        nodes2.add(k_2.c);
        e_2.a($this$ic, nodes2, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }

    /**
     * Two filled passes in the same color: a partial eye and ring on the right, then a diagonal
     * bar with the lower-left part of the eye and an inner arc.
     */
    private static final p_2 drawVisibilityOff(e_2 $this$ic) {
        long color;
        T_2 brush = new T_2(color = v_2.b);
        int fillType = I_2.a;
        g_2 pathBuilder = new g_2();
        // Starts at the top of the radius-5 circle from drawVisibility, (12, 7), and reuses its
        // 2.76 and 2.24 values to reach (17, 12).
        pathBuilder.f(12.0f, 7.0f);
        pathBuilder.c(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
        pathBuilder.c(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
        pathBuilder.e(2.92f, 2.92f);
        pathBuilder.c(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
        pathBuilder.c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
        pathBuilder.c(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
        pathBuilder.e(2.16f, 2.16f);
        pathBuilder.b(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
        pathBuilder.a();
        e_2.a($this$ic, pathBuilder.a, brush, null, 0.0f, 0, 0);
        T_2 brush2 = new T_2(color);
        g_2 pathBuilder2 = new g_2();
        // Starts at (2, 4.27), and this subpath returns there after the four corner points below.
        pathBuilder2.f(2.0f, 4.27f);
        pathBuilder2.e(2.28f, 2.28f);
        pathBuilder2.e(0.46f, 0.46f);
        pathBuilder2.b(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
        pathBuilder2.c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
        pathBuilder2.c(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
        pathBuilder2.e(0.42f, 0.42f);
        // These points make the slash: corner pairs differ by 1.27 in x and y, and (2, 4.27) to
        // (19.73, 22) moves 17.73 in both, so the bar runs at 45°.
        pathBuilder2.d(19.73f, 22.0f);
        pathBuilder2.d(21.0f, 20.73f);
        pathBuilder2.d(3.27f, 3.0f);
        pathBuilder2.d(2.0f, 4.27f);
        pathBuilder2.a();
        // Starting at (7.53, 9.8), this subpath rebuilds the lower-left part of the inner ring
        // with the same 1.66 / 1.34 and 2.76 / 2.24 values used in drawVisibility.
        pathBuilder2.f(7.53f, 9.8f);
        pathBuilder2.e(1.55f, 1.55f);
        pathBuilder2.c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
        pathBuilder2.c(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
        pathBuilder2.c(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
        pathBuilder2.e(1.55f, 1.55f);
        pathBuilder2.c(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
        pathBuilder2.c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
        pathBuilder2.c(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
        pathBuilder2.a();
        // The last subpath is a small piece near the top of the radius-3 circle, closed with a()
        // like the others.
        pathBuilder2.f(11.84f, 9.02f);
        pathBuilder2.e(3.15f, 3.15f);
        pathBuilder2.e(0.02f, -0.16f);
        pathBuilder2.c(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
        pathBuilder2.e(-0.17f, 0.01f);
        pathBuilder2.a();
        e_2.a($this$ic, pathBuilder2.a, brush2, null, 0.0f, 0, 0);
        return p_2.a;
    }
}
