/*
 * Names the five render modes a watermark item can carry and maps free-form mode strings onto them
 * through Companion.from, which never returns null.
 */
package com.privalio.camera.media.watermark;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum RenderMode {
    FRAME,
    SIDE,
    OVERLAY,
    BORDER,
    FILMSTRIP;

    private static final EnumEntries<RenderMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Parses a render mode name case-insensitively; unknown or null names fall back to OVERLAY. */
        public static RenderMode from(String mode) {
            String lowerCase;
            if (mode != null) {
                lowerCase = mode.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            } else {
                lowerCase = null;
            }
            if (lowerCase != null) {
                switch (lowerCase) {
                    case "border":
                        return RenderMode.BORDER;
                    case "overlay":
                        return RenderMode.OVERLAY;
                    case "filmstrip":
                        return RenderMode.FILMSTRIP;
                    case "side":
                        return RenderMode.SIDE;
                    case "frame":
                        return RenderMode.FRAME;
                    default:
                        break;
                }
            }
            // Reached for null, for any name that does not match and for names with extra
            // characters, since nothing is trimmed: " Side" becomes " side" and falls through to
            // OVERLAY.
            return RenderMode.OVERLAY;
        }
    }
}
