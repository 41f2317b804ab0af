/*
 * Turns object detections into a single framing hint for the camera view. From the list it picks
 * one primary subject, the largest person if any, otherwise the largest detection. It then chooses
 * a target point, either a golden-ratio power point or the frame centre. It measures how far the
 * subject's centre sits from that target, picks a text resource describing the correction, and
 * builds an optional crop rectangle centred on the target. All coordinates are normalized to the
 * 0..1 frame, and the engine keeps no state between calls.
 */
package com.privalio.camera.camera.analyzer;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.privalio.camera.R;
import com.privalio.camera.camera.core.CompositionHint;
import com.privalio.camera.camera.core.FaceBox;
import com.privalio.camera.camera.detect.Detection;
import com.privalio.camera.camera.detect.NormRect;
import com.privalio.camera.camera.detect.SubjectKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

@StabilityInferred(
        parameters = 0
)
public final class CompositionEngine {
    public static final int $stable = 8;
    public static final CompositionEngine INSTANCE = new CompositionEngine();
    // Golden-ratio intersections used as framing targets.
    private static final List<Pair<Float, Float>> powerPoints = CollectionsKt.listOf(new Pair<>(0.382F, 0.382F), new Pair<>(0.618F, 0.382F), new Pair<>(0.382F, 0.618F), new Pair<>(0.618F, 0.618F));

    private CompositionEngine() {
    }

    /**
     * The crop is about 3.2 times the subject box on each axis, kept between 0.35 and 1.0 of the
     * frame. For example, a box 0.1 wide gives 0.32, which is raised to 0.35.
     */
    private final NormRect buildCrop(NormRect box, float targetX, float targetY) {
        float cropW = RangesKt.coerceIn(box.getWidth() * 3.2F, 0.35F, 1.0F);
        float cropH = RangesKt.coerceIn(box.getHeight() * 3.2F, 0.35F, 1.0F);
        // The centre terms cancel, so the crop is centred on the target and then clamped so it
        // stays inside the frame. Since cropW is at most 1, the upper bound never drops below
        // zero.
        float left = RangesKt.coerceIn(targetX - box.getCenterX() + box.getCenterX() - cropW / 2.0F, 0.0F, 1.0F - cropW);
        float top = RangesKt.coerceIn(targetY - box.getCenterY() + box.getCenterY() - cropH / 2.0F, 0.0F, 1.0F - cropH);
        // A crop covering nearly the whole frame on both axes would not change anything, so null
        // means no crop is suggested.
        return cropW >= 0.99F && cropH >= 0.99F ? null : new NormRect(left, top, left + cropW, top + cropH);
    }

    /**
     * Compares squared Euclidean distances, so no square root is needed. The strict comparison
     * means a tie keeps the point listed first.
     */
    private final Pair<Float, Float> nearestPowerPoint(float x, float y) {
        float bestX = powerPoints.get(0).getFirst();
        float bestY = powerPoints.get(0).getSecond();
        float minDistance = Float.MAX_VALUE;
        for (Pair<Float, Float> point : powerPoints) {
            float px = point.getFirst();
            float py = point.getSecond();
            float dx = px - x;
            float dy = py - y;
            float distance = dx * dx + dy * dy;
            if (distance < minDistance) {
                bestY = py;
                bestX = px;
                minDistance = distance;
            }
        }

        return new Pair<>(bestX, bestY);
    }

    // Squared distance to the closest power point.
    private final float nearestPowerPointDistance(float x, float y) {
        float minDistance = Float.MAX_VALUE;
        for (Pair<Float, Float> point : powerPoints) {
            float px = point.getFirst();
            float py = point.getSecond();
            float dx = px - x;
            float dy = py - y;
            float distance = dy * dy + dx * dx;
            if (distance < minDistance) {
                minDistance = distance;
            }
        }

        return minDistance;
    }

    /**
     * Returns null when there are no detections. The faces list is not inspected here; it is
     * passed unchanged into the result.
     */
    public final CompositionHint evaluateDetections(List<Detection> detections, List<FaceBox> faces) {
        Intrinsics.checkNotNullParameter(detections, "detections");
        Intrinsics.checkNotNullParameter(faces, "faces");
        if (detections.isEmpty()) {
            return null;
        } else {
            List<Detection> persons = new ArrayList<>();
            for (Detection it : detections) {
                if (it.getKind() == SubjectKind.PERSON) {
                    persons.add(it);
                }
            }

            // Largest person wins; otherwise the largest detection of any kind.
            Iterator<Detection> personIterator = persons.iterator();
            Detection person = null;
            if (personIterator.hasNext()) {
                person = personIterator.next();
                float maxArea = person.getArea();
                while (personIterator.hasNext()) {
                    Detection candidate = personIterator.next();
                    float area = candidate.getArea();
                    if (Float.compare(maxArea, area) < 0) {
                        person = candidate;
                        maxArea = area;
                    }
                }
            }

            Detection primary = person;
            if (primary == null) {
                Iterator<Detection> detectionIterator = detections.iterator();
                if (detectionIterator.hasNext()) {
                    primary = detectionIterator.next();
                    float maxArea = primary.getArea();
                    while (detectionIterator.hasNext()) {
                        Detection candidate = detectionIterator.next();
                        float area = candidate.getArea();
                        if (Float.compare(maxArea, area) < 0) {
                            primary = candidate;
                            maxArea = area;
                        }
                    }
                }
            }

            if (primary == null) {
                return null;
            } else {
                float cx = primary.getCenterX();
                float cy = primary.getCenterY();
                Pair<Float, Float> target;
                // Subjects whose kind prefers the rule of thirds always aim at a power point.
                // Other kinds aim at the centre when it is at least as close as the nearest power
                // point. For example, a subject at (0.45, 0.5) is 0.0025 from the centre and about
                // 0.0186 from (0.382, 0.382), so the centre wins.
                if (primary.getKind().getPrefersRuleOfThirds()) {
                    target = this.nearestPowerPoint(cx, cy);
                } else {
                    float dx = 0.5F - cx;
                    float dy = 0.5F - cy;
                    Pair<Float, Float> ruleOfThirdsTarget = this.nearestPowerPoint(cx, cy);
                    target = dx * dx + dy * dy <= this.nearestPowerPointDistance(cx, cy) ? new Pair<>(0.5F, 0.5F) : ruleOfThirdsTarget;
                }

                // A positive error means the target lies right of or below the subject centre. A
                // subject counts as aligned only when both axes are within 0.055.
                float errorX = target.getFirst() - cx;
                float errorY = target.getSecond() - cy;
                boolean aligned = Math.abs(errorX) < 0.055F && Math.abs(errorY) < 0.055F;
                int labelRes;
                if (aligned) {
                    labelRes = R.string.composition_aligned;
                } else if (Math.abs(errorX) >= Math.abs(errorY)) {
                    labelRes = errorX < 0.0F ? R.string.composition_hint_left : R.string.composition_hint_right;
                } else {
                    labelRes = errorY < 0.0F ? R.string.composition_hint_up : R.string.composition_hint_down;
                }

                return new CompositionHint(faces, errorX, errorY, aligned, labelRes, this.buildCrop(primary.getRect(), target.getFirst(), target.getSecond()));
            }
        }
    }
}
