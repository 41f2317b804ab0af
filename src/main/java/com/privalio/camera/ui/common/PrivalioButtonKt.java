package com.privalio.camera.ui.common;

import border.BorderStroke;

import foundation.ButtonDefaultsType;
import foundation.ButtonScope;

import functions.TwoArgComposable;
import functions.ValueSupplier;
import functions.ZeroArgCallback;

import graphics.SolidColor;

import intrinsics.Intrinsics;

import lang.NoWhenBranchMatchedException;
import lang.Unit;

import material.ButtonDefaults;
import material.ButtonKt;
import material.IconKt;
import material.LocalTypographyKey;
import material.TextKt;
import material.Typography;

import shape.ButtonShapes;
import shape.ListState;

import spacer.SpacerKt;

import ui.Modifier;
import ui.ModifierCompanion;

import vector.ItemStyle;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable for the app's standard text button, drawn as either a filled or an outlined Material
 * button.
 */
public abstract class PrivalioButtonKt {
    /**
     * Draws a button labelled with text and an optional 18 dp leading icon. dirty holds three
     * change bits per parameter, starting at bit 1, and bit 0 forces a rerun. i2 has bit n set
     * when parameter n was left out. Omitted values become an empty Modifier, Outline, enabled and
     * no icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PrivalioButton(String text, ZeroArgCallback onClick, Modifier modifier2, PrivalioButtonStyle style,
            boolean enabled, ItemStyle leadingIcon, Composer composer, int dirty, int i2) {
        int i3 = dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(536908328);
        // An omitted parameter is marked 6, meaning it needs no comparison. Otherwise changed()
        // writes 4 when the value differs and 2 when it matches.
        if ((i2 & 1) != 0) {
            i3 = dirty | 6;
        } else if ((dirty & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(text) ? 4 : 2) | dirty;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((dirty & 48) == 0) {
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
        ItemStyle itemStyle2;
        if (i7 != 0) {
            i3 |= 196608;
            itemStyle2 = leadingIcon;
        } else {
            itemStyle2 = leadingIcon;
            if ((dirty & 196608) == 0) {
                i3 |= composerStartRestartGroup.changed(leadingIcon) ? 131072 : 65536;
            }
        }
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the "unchanged" bit of all six slots.
        // Because bit 0 is in the mask, a forced call never skips, and any slot holding 4 also
        // blocks the skip.
        if ((i3 & 74899) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Defaults are filled in only after the skip test, so a skipped call leaves the
            // previous output untouched.
            if (i4 != 0) {
                modifier4 = ModifierCompanion.INSTANCE;
            }
            if (i5 != 0) {
                style2 = PrivalioButtonStyle.Outline;
            }
            if (i6 != 0) {
                enabled = true;
            }
            if (i7 != 0) {
                itemStyle2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(536908328, i3, -1, "com.privalio.camera.ui.common.PrivalioButton (PrivalioButton.kt:40)");
            }
            final ItemStyle itemStyle3 = itemStyle2;
            // The icon and label are built once here so both styles show identical content. The
            // fixed key keeps the lambda in the same slot across recompositions.
            final TwoArgComposable twoArgComposableRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-2109467499, true, new TwoArgComposable() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                @Composable
                @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                public final void invoke(Composer composer2, int i8) {
                    // Skips only when bit 0 is clear and the slot bits say unchanged.
                    if ((i8 & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2109467499, i8, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:42)");
                    }
                    // The replace group keeps the slots after it in the same place whether or not
                    // an icon is present.
                    composer2.startReplaceGroup(-124973662);
                    ItemStyle vector = itemStyle3;
                    if (vector != null) {
                        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                        // The icon has no content description, because the text beside it already
                        // labels the button.
                        IconKt.Icon(vector, null, SizeKt.g(modifierCompanion, 18), 0L, composer2, 432, 8);
                        SpacerKt.Spacer(SizeKt.i(modifierCompanion, 8), composer2, 6);
                    }
                    composer2.endReplaceGroup();
                    String str2 = text;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    Typography typography = (Typography) composer2.consume(LocalTypographyKey.INSTANCE);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextKt.Text(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.labelLarge, composer2, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }, composerStartRestartGroup, 54);
            // style must be non-null, since a switch over a null enum throws NullPointerException.
            switch (style2) {
                case Solid: {
                    composerStartRestartGroup.startReplaceGroup(-370983785);
                    Modifier modifierMinimumTouchHeight = SizeKt.c(modifier4, 48);
                    ListState listStateSmall = ButtonShapes.small;
                    ButtonDefaultsType buttonDefaultsType = ButtonDefaults.INSTANCE;
                    // (i3 >> 3) & 14 moves the onClick slot to slot 0, and (i3 >> 6) & 896 moves
                    // enabled from bits 13 to 15 into slot 2. 805306368 is 6 << 27, which marks
                    // the content lambda in slot 9 as needing no comparison. The default mask 480
                    // sets bits 5 to 8 for the four nulls passed before the content.
                    ButtonKt.Button(onClick, modifierMinimumTouchHeight, enabled, listStateSmall, ButtonDefaults.buttonColors(ButtonKt.getColorScheme(composerStartRestartGroup).primary, ButtonKt.getColorScheme(composerStartRestartGroup).onPrimary, ButtonKt.getColorScheme(composerStartRestartGroup).surface, ButtonKt.getColorScheme(composerStartRestartGroup).onSurface, composerStartRestartGroup, 0), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(562080704, true, new ValueSupplier() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        @Composable
                        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                        public final void invoke(ButtonScope Button, Composer composer2, int i9) {
                            Intrinsics.checkNotNullParameter(Button, "$this$Button");
                            if ((i9 & 17) == 16 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(562080704, i9, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:65)");
                            }
                            // Renders the shared icon-and-label lambda. 6 tells it its arguments
                            // need no comparison.
                            twoArgComposableRememberComposableLambda.invoke(composer2, 6);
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
                    ListState listStateSmall2 = ButtonShapes.small;
                    long outline = ButtonKt.getColorScheme(composerStartRestartGroup).outline;
                    BorderStroke borderStroke = new BorderStroke(1, new SolidColor(outline));
                    ButtonDefaultsType buttonDefaultsType2 = ButtonDefaults.INSTANCE;
                    // Uses the same flag layout as the Solid branch, but the default mask is 416,
                    // which drops bit 6 because a border is passed here. The border is 1 wide in
                    // the theme's outline color.
                    ButtonKt.OutlinedButton(onClick, modifierMinimumTouchHeight2, enabled, listStateSmall2, ButtonDefaults.outlinedButtonColors(ButtonKt.getColorScheme(composerStartRestartGroup).primary, ButtonKt.getColorScheme(composerStartRestartGroup).onSurface, composerStartRestartGroup, 5), null, borderStroke, null, null, ComposableLambdaKt.rememberComposableLambda(-1593255755, true, new ValueSupplier() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((ButtonScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        @Composable
                        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
                        public final void invoke(ButtonScope OutlinedButton, Composer composer2, int i11) {
                            Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                            if ((i11 & 17) == 16 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1593255755, i11, -1, "com.privalio.camera.ui.common.PrivalioButton.<anonymous> (PrivalioButton.kt:79)");
                            }
                            twoArgComposableRememberComposableLambda.invoke(composer2, 6);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, ((i3 >> 3) & 14) | 805306368 | ((i3 >> 6) & 896), 416);
                    composerStartRestartGroup.endReplaceGroup();
                    break;
                }
                // Unreachable for the two current styles. The empty group keeps start and end
                // calls balanced before the throw.
                default:
                    composerStartRestartGroup.startReplaceGroup(-370984789);
                    composerStartRestartGroup.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means nothing read here can invalidate the call, so no rerun is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier3 = modifier4;
            PrivalioButtonStyle style3 = style2;
            boolean enabled2 = enabled;
            ItemStyle itemStyle = itemStyle2;
            // The original dirty and i2 are passed back, so omitted parameters take their defaults
            // again on a rerun.
            scopeUpdateScopeEndRestartGroup.updateScope((given0, given1) -> recomposePrivalioButton(text, onClick, modifier3, style3, enabled2, itemStyle, dirty, i2,
                    (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit PrivalioButton$lambda$0(String str, ZeroArgCallback zeroArgCallback, Modifier modifier, PrivalioButtonStyle privalioButtonStyle, boolean z, ItemStyle itemStyle, int i, int i2, Composer composer, int i3) {
        // OR-ing 1 sets the force bit so the rerun cannot skip.
        PrivalioButton(str, zeroArgCallback, modifier, privalioButtonStyle, z, itemStyle, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Entry point the restart scope uses to rerun the button.
     */
    public static Unit recomposePrivalioButton(String str, ZeroArgCallback zeroArgCallback, Modifier modifier, PrivalioButtonStyle privalioButtonStyle, boolean z, ItemStyle itemStyle, int i, int i2, Composer composer, int i3) {
        return PrivalioButton$lambda$0(str, zeroArgCallback, modifier, privalioButtonStyle, z, itemStyle, i, i2, composer, i3);
    }
}
