/*
 * Holds one node of a watermark layout tree as an immutable value: a node type, id, size,
 * orientation, gravity, four margins, optional background, text, font, image and display-size
 * settings, and a list of child nodes of this same class, which makes the tree recursive. Callers
 * build nodes through the constructor and read them back through the getters, and no field changes
 * after construction. equals, hashCode and toString all cover every one of the 22 fields, and each
 * of them descends into children through the list's own methods, so its cost and recursion depth
 * grow with the size of the subtree.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class LayoutNode {

    /**
     * Optional, and null is allowed; a null background and a non-null one are never equal, and
     * null adds 0 to the hash.
     */
    private final BackgroundRef background;

    private final String backgroundColor;

    /**
     * Never null, because the constructor checks it, and an empty list marks a leaf; each element
     * is itself a LayoutNode, so equality and hashing of a node cover its whole subtree.
     */
    private final List<LayoutNode> children;

    /**
     * Boxed Float so that it can be null, unlike the primitive margins and degree, which always
     * hold a number.
     */
    private final Float displayHeight;

    private final Float displayWidth;
    /**
     * Primitive, so there is no null case; equals compares it with Float.compare.
     */
    private final float degree;

    private final String fontRef;

    /**
     * Never null, and it is compared as a whole list, so the same entries in a different order
     * make two nodes unequal.
     */
    private final List<String> gravity;

    private final Dim height;

    private final String id;

    private final String imageRes;

    /**
     * May be null, and a null map does not equal an empty map in equals.
     */
    private final Map<String, String> logoCandidates;
    /**
     * The four margins are primitive floats, so whatever value the caller passes, including 0, is
     * stored and compared as is.
     */
    private final float marginBottom;
    private final float marginLeft;
    private final float marginRight;
    private final float marginTop;

    private final String orientation;

    private final String textColor;

    /**
     * May be null; when present, its own equals and hashCode take part in this node's.
     */
    private final TextSpec textParsed;

    private final Float textSize;

    /**
     * Never null, because the constructor checks it; equals compares it by identity since it is an
     * enum.
     */
    private final NodeType type;

    private final Dim width;

    /**
     * Stores every argument as given, keeping the references to the passed lists and map rather
     * than copying them, so a mutable list changed later also changes this node and its hash.
     * Fails fast on null for type, id, width, height, orientation, gravity and children; every
     * other reference argument may be null.
     */
    public LayoutNode(NodeType type, String id, Dim width, Dim height, String orientation, List<String> gravity, float marginLeft, float marginTop, float marginRight, float marginBottom, BackgroundRef background, String backgroundColor, float degree, TextSpec textParsed, String fontRef, Float textSize, String textColor, String imageRes, Map<String, String> logoCandidates, Float displayHeight, Float displayWidth, List<LayoutNode> children) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(width, "width");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(gravity, "gravity");
        Intrinsics.checkNotNullParameter(children, "children");
        this.type = type;
        this.id = id;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.gravity = gravity;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.degree = degree;
        this.textParsed = textParsed;
        this.fontRef = fontRef;
        this.textSize = textSize;
        this.textColor = textColor;
        this.imageRes = imageRes;
        this.logoCandidates = logoCandidates;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
        this.children = children;
    }

    /**
     * Checks fields in constructor order and returns at the first mismatch. Floats go through
     * Float.compare rather than ==, so two NaN values count as equal while 0.0f and -0.0f do not,
     * which keeps equals consistent with Float.hashCode. Nullable fields go through
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(other instanceof LayoutNode)) {
            return false;
        }
        LayoutNode node = (LayoutNode) other;
        if (this.type != node.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, node.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.width, node.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, node.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orientation, node.orientation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gravity, node.gravity)) {
            return false;
        }
        if (Float.compare(this.marginLeft, node.marginLeft) != 0) {
            return false;
        }
        if (Float.compare(this.marginTop, node.marginTop) != 0) {
            return false;
        }
        if (Float.compare(this.marginRight, node.marginRight) != 0) {
            return false;
        }
        if (Float.compare(this.marginBottom, node.marginBottom) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.background, node.background)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, node.backgroundColor)) {
            return false;
        }
        if (Float.compare(this.degree, node.degree) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textParsed, node.textParsed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fontRef, node.fontRef)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textSize, node.textSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, node.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageRes, node.imageRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoCandidates, node.logoCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayHeight, node.displayHeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayWidth, node.displayWidth)) {
            return false;
        }
        // This last check recurses, because list equality calls equals on each pair of children,
        // so two trees are equal only if every node all the way down matches, in order.
        return Intrinsics.areEqual(this.children, node.children);
    }

    public final BackgroundRef getBackground() {
        return this.background;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<LayoutNode> getChildren() {
        return this.children;
    }

    public final float getDegree() {
        return this.degree;
    }

    public final Float getDisplayHeight() {
        return this.displayHeight;
    }

    public final Float getDisplayWidth() {
        return this.displayWidth;
    }

    public final String getFontRef() {
        return this.fontRef;
    }

    public final List<String> getGravity() {
        return this.gravity;
    }

    public final Dim getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageRes() {
        return this.imageRes;
    }

    public final Map<String, String> getLogoCandidates() {
        return this.logoCandidates;
    }

    public final float getMarginBottom() {
        return this.marginBottom;
    }

    public final float getMarginLeft() {
        return this.marginLeft;
    }

    public final float getMarginRight() {
        return this.marginRight;
    }

    public final float getMarginTop() {
        return this.marginTop;
    }

    public final String getOrientation() {
        return this.orientation;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final TextSpec getTextParsed() {
        return this.textParsed;
    }

    public final Float getTextSize() {
        return this.textSize;
    }

    public final NodeType getType() {
        return this.type;
    }

    public final Dim getWidth() {
        return this.width;
    }

    /**
     * Folds all 22 fields in constructor order with the multiply-by-31 scheme, and each null field
     * adds 0, so equal nodes always hash alike. For example, a type hash of 3 and an id hash of 5
     * give a seed of 3 * 31 + 5 = 98, which is multiplied by 31 before width is added; int
     * overflow simply wraps. The type's enum hash is identity-based, so the result can differ
     * between runs and should not be stored.
     */
    @Override
    public int hashCode() {
        // Expanded, the first steps read ((((type*31 + id)*31 + width)*31 + height)*31 +
        // orientation)*31.
        int result = ((this.height.hashCode() + ((this.width.hashCode() + (this.type.hashCode() * 31 + this.id.hashCode()) * 31) * 31)) * 31 + this.orientation.hashCode()) * 31;
        result = (((((result + this.gravity.hashCode()) * 31 + Float.hashCode(this.marginLeft)) * 31 + Float.hashCode(this.marginTop)) * 31 + Float.hashCode(this.marginRight)) * 31 + Float.hashCode(this.marginBottom)) * 31;
        result = (result + (background == null ? 0 : background.hashCode())) * 31;
        result = ((result + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31 + Float.hashCode(this.degree)) * 31;
        result = (result + (textParsed == null ? 0 : textParsed.hashCode())) * 31;
        result = (result + (fontRef == null ? 0 : fontRef.hashCode())) * 31;
        result = (result + (textSize == null ? 0 : textSize.hashCode())) * 31;
        result = (result + (textColor == null ? 0 : textColor.hashCode())) * 31;
        result = (result + (imageRes == null ? 0 : imageRes.hashCode())) * 31;
        result = (result + (logoCandidates == null ? 0 : logoCandidates.hashCode())) * 31;
        result = (result + (displayHeight == null ? 0 : displayHeight.hashCode())) * 31;
        // The children's list hash is added last with no multiply after it, and that list hash
        // already folds in the hash of every descendant.
        return this.children.hashCode() + ((result + (displayWidth != null ? displayWidth.hashCode() : 0)) * 31);
    }

    /**
     * Prints every field in constructor order; children print through their own toString, so a
     * deep tree gives one long nested string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LayoutNode(type=");
        sb.append(type);
        sb.append(", id=");
        sb.append(id);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(", orientation=");
        sb.append(orientation);
        sb.append(", gravity=");
        sb.append(gravity);
        sb.append(", marginLeft=");
        sb.append(marginLeft);
        sb.append(", marginTop=");
        sb.append(marginTop);
        sb.append(", marginRight=");
        sb.append(marginRight);
        sb.append(", marginBottom=");
        sb.append(marginBottom);
        sb.append(", background=");
        sb.append(background);
        sb.append(", backgroundColor=");
        sb.append(backgroundColor);
        sb.append(", degree=");
        sb.append(degree);
        sb.append(", textParsed=");
        sb.append(textParsed);
        sb.append(", fontRef=");
        sb.append(fontRef);
        sb.append(", textSize=");
        sb.append(textSize);
        sb.append(", textColor=");
        sb.append(textColor);
        sb.append(", imageRes=");
        sb.append(imageRes);
        sb.append(", logoCandidates=");
        sb.append(logoCandidates);
        sb.append(", displayHeight=");
        sb.append(displayHeight);
        sb.append(", displayWidth=");
        sb.append(displayWidth);
        sb.append(", children=");
        sb.append(children);
        sb.append(")");
        return sb.toString();
    }
}
