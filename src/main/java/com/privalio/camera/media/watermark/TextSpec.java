/*
 * Immutable description of one text element: a kind, a template string, a list of field strings
 * and an optional default alpha. LayoutNode holds it as its parsed text, so its equals and
 * hashCode feed into the node's.
 */
package com.privalio.camera.media.watermark;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class TextSpec {

    /**
     * The only nullable field; it has no getter here, yet it still takes part in equals, hashCode
     * and toString.
     */
    private final Float defaultAlpha;

    private final List<String> fields;

    private final TextKind kind;

    private final String template;

    public TextSpec(TextKind kind, String template, List<String> fields, Float defaultAlpha) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.kind = kind;
        this.template = template;
        this.fields = fields;
        this.defaultAlpha = defaultAlpha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextSpec)) {
            return false;
        }
        TextSpec spec = (TextSpec) other;
        if (this.kind != spec.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.template, spec.template)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fields, spec.fields)) {
            return false;
        }
        return Intrinsics.areEqual(this.defaultAlpha, spec.defaultAlpha);
    }

    public final List<String> getFields() {
        return this.fields;
    }

    public final TextKind getKind() {
        return this.kind;
    }

    public final String getTemplate() {
        return this.template;
    }

    /**
     * The first three fields combine as ((kind*31 + template)*31 + fields)*31, and then the
     * alpha's hash is added, or 0 when defaultAlpha is null. A null alpha and an alpha of 0.0f,
     * whose Float hash is 0, therefore hash alike, yet they are not equal.
     */
    @Override
    public int hashCode() {
        int result = ((this.kind.hashCode() * 31 + this.template.hashCode()) * 31 + this.fields.hashCode()) * 31;
        return result + (defaultAlpha == null ? 0 : defaultAlpha.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TextSpec(kind=");
        sb.append(kind);
        sb.append(", template=");
        sb.append(template);
        sb.append(", fields=");
        sb.append(fields);
        sb.append(", defaultAlpha=");
        sb.append(defaultAlpha);
        sb.append(")");
        return sb.toString();
    }
}
