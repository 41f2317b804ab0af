/*
 * Draws a Material 3 button with a label made of an optional leading icon followed by text in the
 * theme's labelLarge style. The Solid style gives a filled button and the Outline style an
 * outlined one with a 1 dp border in the theme outline color. PrivalioButton fills the
 * per-argument change flags, substitutes defaults for omitted arguments and builds one remembered
 * label lambda. The style then picks a branch, and each branch forwards onClick, enabled and their
 * change flags to the library button, whose content lambda calls the label. After the body,
 * recomposePrivalioButton is registered so the composer can rerun the call with the resolved
 * arguments.
 */
package com.privalio.camera.ui.common;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrivalioButtonKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PrivalioButton(String text, Function0 onClick, Modifier modifier2, PrivalioButtonStyle style,
            boolean enabled, ImageVector leadingIcon, Composer composer, int dirty, int i2) {
        // i3 gathers per-argument change state in three-bit slots from bit 1: 4 means changed, 2
        // unchanged and 6 omitted, while slots the caller already set in dirty are kept.
        int i3 = dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(536908328);
        // text and onClick are null-checked as required, yet they still get the omitted marking
        // when their bits in i2 are set.
        if ((i2 & 1) != 0) {
            i3 = dirty | 6;
        } else if ((dirty & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(text) ? 4 : 2) | dirty;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((dirty & 48) == 0) {
            // onClick is a lambda, so changedInstance compares it by reference.
            i3 |= composerStartRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        int i4 = i2 & 4;
        Modifier modifier4;
        if (i4 != 0) {
            i3 |= 384;
            modifier4 = modifier2;
        } else if ((dirty & 384) == 0) {
            modifier4 = modifier2;
            i3 |= composerStartRestartGroup.changed(modifier2) ? 256 : 128;
        } else {
            modifier4 = modifier2;
        }
        int i5 = i2 & 8;
        PrivalioButtonStyle style2;
        if (i5 != 0) {
            i3 |= 3072;
            style2 = style;
        } else if ((dirty & 3072) == 0) {
            style2 = style;
            i3 |= composerStartRestartGroup.changed(style) ? 2048 : 1024;
        } else {
            style2 = style;
        }
        int i6 = i2 & 16;
        if (i6 != 0) {
            i3 |= 24576;
        } else if ((dirty & 24576) == 0) {
            i3 |= composerStartRestartGroup.changed(enabled) ? 16384 : 8192;
        }
        int i7 = i2 & 32;
        ImageVector icon2;
        if (i7 != 0) {
            i3 |= 196608;
            icon2 = leadingIcon;
        } else {
            icon2 = leadingIcon;
            if ((dirty & 196608) == 0) {
                i3 |= composerStartRestartGroup.changed(leadingIcon) ? 131072 : 65536;
            }
        }
        // The body is skipped only when bit 0 is clear and each slot's low bit is set, meaning
        // every argument is unchanged or omitted and nothing forced a rerun. For example, a
        // changed enabled puts 16384 in its slot, which leaves 8192 clear and fails the test.
        if ((i3 & 74899) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Omitted arguments become the empty Modifier, the Outline style, enabled true and no
            // icon.
            if (i4 != 0) {
                modifier4 = Modifier.Companion;
            }
            if (i5 != 0) {
                style2 = PrivalioButtonStyle.Outline;
            }
            if (i6 != 0) {
                enabled = true;
            }
            if (i7 != 0) {
                icon2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(536908328, i3, -1, "com.privalio.camera.ui.common.PrivalioButton (PrivalioButton.kt:40)");
            }
            // icon2 is reassigned above, so it is copied into a final local that the anonymous
            // label class can capture.
            final ImageVector icon3 = icon2;
            // The label is remembered under its key, so the same lambda object is reused across
            // recompositions. It reads text and the icon through captured variables, and both
            // branches call it, so the label looks the same in either style.
            final Function2 label = ComposableLambdaKt.rememberComposableLambda(-2109467499, true, new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Composer composer2, int i8) {
                    // The label takes only the composer and its flags. Bit 0 clear with bit 1 set
                    // means nothing forces it, so it may skip; callers pass 6, which yields 2
                    // here.
                    if ((i8 & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2109467499, i8, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:42)");
                    }
                    // The optional icon and spacer sit in their own replace group, so whether the
                    // icon is present does not shift the groups that follow.
                    composer2.startReplaceGroup(-124973662);
                    ImageVector vector = icon3;
                    if (vector != null) {
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The icon gets no content description and a modifier from SizeKt.g with
                        // 18, and a Spacer whose modifier comes from SizeKt.i with 8 follows it.
                        IconKt.Icon(vector, null, SizeKt.g(modifierCompanion, 18), 0L, composer2, 432, 8);
                        SpacerKt.Spacer(SizeKt.i(modifierCompanion, 8), composer2, 6);
                    }
                    composer2.endReplaceGroup();
                    String str2 = text;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    // Typography is read straight from LocalTypography, inside the trace section
                    // of the MaterialTheme typography getter.
                    Typography typography = (Typography) composer2.consume(TypographyKt.getLocalTypography());
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Only the text and the labelLarge style are given; every other Text argument
                    // takes its default.
                    TextKt.Text(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.getLabelLarge(), composer2, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54);
            // The style decides which library button is emitted, and a value not handled by either
            // case reaches the default branch.
            switch (style2) {
                case Solid: {
                    composerStartRestartGroup.startReplaceGroup(-370983785);
                    // Both branches build the button modifier with SizeKt.c and 48 and use the
                    // small theme shape; they differ in colors and border.
                    Modifier modifierMinimumTouchHeight = SizeKt.c(modifier4, 48);
                    CornerBasedShape shapeSmall = ShapeDefaults.INSTANCE.getSmall();
                    ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                    // The colors are primary and onPrimary from the current theme, followed by
                    // surface and onSurface. The flags map this call's slots onto Button's:
                    // onClick's slot shifts down three bits to the first slot, enabled's shifts
                    // down six bits to the third, and 805306368 marks the tenth argument, the
                    // content lambda, as static. For example, a changed enabled gives 16384, which
                    // becomes 256, the changed value of Button's third slot. The mask 480 marks
                    // the four null arguments after colors as defaults.
                    ButtonKt.Button(onClick, modifierMinimumTouchHeight, enabled, shapeSmall, ButtonDefaults.buttonColors(MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).primary, MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).onPrimary, MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).surface, MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).onSurface, composerStartRestartGroup, 0), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(562080704, true, new Function3() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        @Composable
                        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                        public final void invoke(RowScope Button, Composer composer2, int i9) {
                            Intrinsics.checkNotNullParameter(Button, "$this$Button");
                            if ((i9 & 17) == 16 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(562080704, i9, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:65)");
                            }
                            label.invoke(composer2, 6);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, ((i3 >> 3) & 14) | 805306368 | ((i3 >> 6) & 896), 480);
                    composerStartRestartGroup.endReplaceGroup();
                    break;
                }
                case Outline: {
                    composerStartRestartGroup.startReplaceGroup(1384998856);
                    Modifier modifierMinimumTouchHeight2 = SizeKt.c(modifier4, 48);
                    CornerBasedShape shapeSmall2 = ShapeDefaults.INSTANCE.getSmall();
                    // Outline reads the theme outline color for a 1 dp solid border.
                    long outline = MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).outline;
                    BorderStroke borderStroke = new BorderStroke(1, new SolidColor(outline));
                    ButtonDefaults buttonDefaults2 = ButtonDefaults.INSTANCE;
                    // Colors come from the theme primary and onSurface, and the flags follow the
                    // Solid branch. The default mask 416 is Solid's 480 minus 64, the bit for the
                    // seventh argument, because the border is passed here instead of null.
                    ButtonKt.OutlinedButton(onClick, modifierMinimumTouchHeight2, enabled, shapeSmall2, ButtonDefaults.outlinedButtonColors(MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).primary, MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup, MaterialTheme.$stable).onSurface, composerStartRestartGroup, 5), null, borderStroke, null, null, ComposableLambdaKt.rememberComposableLambda(-1593255755, true, new Function3() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        @Composable
                        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                        public final void invoke(RowScope OutlinedButton, Composer composer2, int i11) {
                            Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                            if ((i11 & 17) == 16 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1593255755, i11, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:79)");
                            }
                            label.invoke(composer2, 6);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, ((i3 >> 3) & 14) | 805306368 | ((i3 >> 6) & 896), 416);
                    composerStartRestartGroup.endReplaceGroup();
                    break;
                }
                // Opening and closing the group before throwing keeps the composer's groups
                // balanced in this branch too.
                default:
                    composerStartRestartGroup.startReplaceGroup(-370984789);
                    composerStartRestartGroup.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved arguments along with the original dirty and i2.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier3 = modifier4;
            PrivalioButtonStyle style3 = style2;
            boolean enabled2 = enabled;
            ImageVector icon = icon2;
            scopeUpdateScopeEndRestartGroup.updateScope((given0, given1) -> recomposePrivalioButton(text, onClick, modifier3, style3, enabled2, icon, dirty, i2,
                    (Composer) given0, (Integer) given1));
        }
    }

    /**
     * The composer-supplied i3 is ignored. The saved dirty gets bit 0 set so the rerun cannot
     * skip, and i2 is reused so omitted arguments are replaced by defaults again.
     */
    private static final Unit PrivalioButton$lambda$0(String str, Function0 onClick, Modifier modifier, PrivalioButtonStyle privalioButtonStyle, boolean z, ImageVector leadingIcon, int i, int i2, Composer composer, int i3) {
        PrivalioButton(str, onClick, modifier, privalioButtonStyle, z, leadingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Public forwarder through which the restart scope reaches the private body.
     */
    public static Unit recomposePrivalioButton(String str, Function0 onClick, Modifier modifier, PrivalioButtonStyle privalioButtonStyle, boolean z, ImageVector leadingIcon, int i, int i2, Composer composer, int i3) {
        return PrivalioButton$lambda$0(str, onClick, modifier, privalioButtonStyle, z, leadingIcon, i, i2, composer, i3);
    }
}
