/*
 * Builds HazeStyle blur styles from a base color, with a tint derived from that color and one of
 * two numbers chosen by the color's luminance. thin and ultraThin differ only in the pair of
 * numbers they pass. Each of them uses the theme's surface color when bit 0 of defaults is set.
 * Each wraps style creation in Compose trace start and end calls while tracing is on. INSTANCE is
 * the only instance because the constructor is private.
 */
package app.haze;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import dev.chrisbanes.haze.HazeStyle;
import dev.chrisbanes.haze.HazeTint;

import graphics.ColorFunctions;

import theme.AppTheme;

public final class HazeMaterials {
    public static final int $stable = 0;
    public static final HazeMaterials INSTANCE = new HazeMaterials();

    private HazeMaterials() {
    }

    // Picks the tint alpha depending on whether the base color is light or dark.
    private final HazeStyle createStyle(long color, float lightAlpha, float darkAlpha) {
        // The same Dp.h(24) value is the blur radius for every style built here.
        float blurRadius = Dp.h(24);
        HazeTint tint;
        // Luminance at or above 0.5 counts as light. For example, a white base in thin passes 0.6,
        // and a black base passes 0.65.
        if (ColorFunctions.luminance(color) >= 0.5) {
            tint = new HazeTint(Color.r(color, lightAlpha, 0.0F, 0.0F, 0.0F, 14, null), 0, 2, null);
        } else {
            tint = new HazeTint(Color.r(color, darkAlpha, 0.0F, 0.0F, 0.0F, 14, null), 0, 2, null);
        }

        // The base color is passed to HazeStyle alongside the tint.
        return new HazeStyle(color, tint, blurRadius, 0.0F, null, 24, null);
    }

    public final HazeStyle thin(long values, Composer composer, int changed, int defaults) {
        // When bit 0 is set, the caller omitted the color, so the theme surface color replaces
        // whatever value was passed.
        if ((defaults & 1) != 0) {
            values = AppTheme.INSTANCE.getColorScheme(composer, AppTheme.$stable).getSurface();
        }

        // Start and end trace calls are both guarded by the same check, so they stay paired while
        // tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(120876732, changed, -1, "dev.chrisbanes.haze.materials.HazeMaterials.thin (HazeMaterials.kt:52)");
        }

        // thin passes 0.6 for light bases and 0.65 for dark ones.
        HazeStyle style = this.createStyle(values, 0.6F, 0.65F);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return style;
    }

    public final HazeStyle ultraThin(long values, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            values = AppTheme.INSTANCE.getColorScheme(composer, AppTheme.$stable).getSurface();
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(781217324, changed, -1, "dev.chrisbanes.haze.materials.HazeMaterials.ultraThin (HazeMaterials.kt:37)");
        }

        // ultraThin passes smaller numbers than thin, 0.35 and 0.55 against 0.6 and 0.65.
        HazeStyle style = this.createStyle(values, 0.35F, 0.55F);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return style;
    }
}
