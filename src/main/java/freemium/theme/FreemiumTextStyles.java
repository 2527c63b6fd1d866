package freemium.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import res.StringResolver;
import app.resources.ColorIds;
import theme.FontFamilies;
import units.TextUnits;

/**
 * Text colour is resolved through the composer, so these getters must be called during
 * composition.
 */
public abstract class FreemiumTextStyles {
    /**
     * Title: 28sp semi-bold on a 33sp line height with -0.2em tracking. At 28sp that is -5.6sp per
     * glyph.
     */
    public static final TextStyle getHowFreemiumWorksTitle(Composer composer, int changed) {
        // Trace start and end must stay paired; both are skipped when no trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1422317572, changed, -1, "com.calralia.freemium.presentation.theme.getHowFreemiumWorksTitle (FreemiumTextStyle.kt:13)");
        }
        TextStyle textStyle = new TextStyle(StringResolver.resolveColor(ColorIds.textColor, composer, 0), TextUnits.sp(28), FontWeight.Companion.getSemiBold(), null, null, FontFamilies.INSTANCE.getFontFamily(), null, TextUnits.em(-0.2d), null, null, null, 0L, null, null, null, 0, 0, TextUnits.sp(33), null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textStyle;
    }

    /**
     * Subtitle: 14sp normal weight on a 20sp line height.
     */
    public static final TextStyle getFreemiumSubTitle(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-181252386, changed, -1, "com.calralia.freemium.presentation.theme.getFreemiumSubTitle (FreemiumTextStyle.kt:24)");
        }
        TextStyle textStyle = new TextStyle(StringResolver.resolveColor(ColorIds.textColor, composer, 0), TextUnits.sp(14), FontWeight.Companion.getNormal(), null, null, FontFamilies.INSTANCE.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnits.sp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textStyle;
    }

    /**
     * Same size and line height as the subtitle, only heavier, so mixed runs share one baseline
     * grid.
     */
    public static final TextStyle getFreemiumSubTitleSemiBold(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1339225071, changed, -1, "com.calralia.freemium.presentation.theme.getFreemiumSubTitleSemiBold (FreemiumTextStyle.kt:34)");
        }
        TextStyle textStyle = new TextStyle(StringResolver.resolveColor(ColorIds.textColor, composer, 0), TextUnits.sp(14), FontWeight.Companion.getSemiBold(), null, null, FontFamilies.INSTANCE.getFontFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnits.sp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textStyle;
    }
}
