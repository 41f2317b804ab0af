/*
 * Runs one of four no-argument actions, picked by the variant and applied to the Context captured
 * at construction. Variants 0 and 1 call BugReportSheetKt$BugReportSheet$2$1 helpers; variant 2
 * and all remaining values call SettingsSheetKt$SettingsSheet$2$1$11 helpers.
 */
package com.privalio.camera.ui.settings;

import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class ContextActionDispatcher implements Function0 {
    // Selects which context action this instance runs.
    public final int variant;
    public final Context $context;

    public ContextActionDispatcher(Context context, int i) {
        this.variant = i;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BugReportSheetKt$BugReportSheet$2$1.openIssuePage(this.$context);
            case 1:
                return BugReportSheetKt$BugReportSheet$2$1.openProfilePage(this.$context);
            case 2:
                return SettingsSheetKt$SettingsSheet$2$1$11.onAuthorClick(this.$context);
            // Any variant above 2 or below 0 runs onRepositoryClick.
            default:
                return SettingsSheetKt$SettingsSheet$2$1$11.onRepositoryClick(this.$context);
        }
    }
}
