/*
 * Routes a one-argument call to one of five GallerySheetKt$PreviewSheet$2 helpers, picked by the
 * variant fixed at construction. Variant 0 casts its argument to AnimatedContentTransitionScope;
 * the others cast it to Integer.
 */
package com.privalio.camera.ui.gallery;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

public final class PreviewSheetDispatcher implements Function1 {
    // Selects which lambda of the preview sheet this instance runs.
    public final int variant;

    public PreviewSheetDispatcher(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return GallerySheetKt$PreviewSheet$2.contentTransform((AnimatedContentTransitionScope) obj);
            case 1:
                return GallerySheetKt$PreviewSheet$2.exitOffsetBackward((Integer) obj);
            case 2:
                return GallerySheetKt$PreviewSheet$2.exitOffsetForward((Integer) obj);
            case 3:
                return GallerySheetKt$PreviewSheet$2.enterOffsetForward((Integer) obj);
            // Every variant outside 0 to 3, such as 4 or -1, falls through to enterOffsetBackward.
            default:
                return GallerySheetKt$PreviewSheet$2.enterOffsetBackward((Integer) obj);
        }
    }
}
