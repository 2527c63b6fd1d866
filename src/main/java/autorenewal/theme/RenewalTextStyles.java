/*
 * Builds the Compose TextStyle objects for the auto-renewal screens. Each static function takes
 * the current Composer and an int that is only forwarded to tracing. Each one opens a trace
 * section when Compose tracing is on, reads the shared font family, resolves the colorExtra11
 * color through the composer, builds a new TextStyle from sp and em sizes, closes the trace
 * section and returns. The styles differ only in size, line height, weight and letter spacing.
 */
package autorenewal.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.resources.ColorIds;

import units.TextUnits;

import res.StringResolver;

import theme.FontFamilies;

public abstract class RenewalTextStyles {

    /**
     * Title style: 28 sp semi-bold text on a 33 sp line height, with -0.2 em letter spacing.
     */
    public static final TextStyle howRenewalWorksTitleStyle(Composer composer, int i) {
        // The start here and the traceEventEnd before the return are guarded by the same check, so
        // they must stay paired; an early return placed between them would leave a trace section
        // open.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1019320, i, -1, "com.calralia.autorenewal.presentation.v1.theme.getHowRenewalWorksTitle (RenewalTextStyle.kt:24)");
        }
        FontFamily fontFamily = FontFamilies.INSTANCE.getFontFamily();
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        long sp = TextUnits.getSp(28);
        long sp2 = TextUnits.getSp(33);
        // The color is looked up through the composer on every call rather than held as a
        // constant, and all five styles use the same colorExtra11 id.
        long resolveColor = StringResolver.resolveColor(ColorIds.colorExtra11, composer, 0);
        long em = TextUnits.getEm(-0.2d);

        // Arguments are positional: color first, font size second, weight third, family sixth,
        // letter spacing eighth and line height eighteenth. Several slots share the long type, so
        // moving a value one place changes which attribute it sets without a compile error.
        TextStyle style = new TextStyle(resolveColor, sp, semiBold, null, null, fontFamily, null, em, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }

    public static final TextStyle renewalSemiBoldStyle(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1894304667, i, -1, "com.calralia.autorenewal.presentation.v1.theme.getRenewalSemiBold (RenewalTextStyle.kt:54)");
        }
        FontFamily fontFamily = FontFamilies.INSTANCE.getFontFamily();
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        long sp = TextUnits.getSp(12);
        long sp2 = TextUnits.getSp(14);
        long resolveColor = StringResolver.resolveColor(ColorIds.colorExtra11, composer, 0);
        // Unlike the other styles, letter spacing here is a positive 1 sp rather than an em value,
        // giving 12 sp semi-bold text on a 14 sp line height.
        long sp3 = TextUnits.getSp(1);
        TextStyle style = new TextStyle(resolveColor, sp, semiBold, null, null, fontFamily, null, sp3, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }


    public static final TextStyle renewalSubTitleStyle(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-95182890, i, -1, "com.calralia.autorenewal.presentation.v1.theme.getRenewalSubTitle (RenewalTextStyle.kt:35)");
        }
        FontFamily fontFamily = FontFamilies.INSTANCE.getFontFamily();
        long sp = TextUnits.getSp(14);
        long sp2 = TextUnits.getSp(20);
        long resolveColor = StringResolver.resolveColor(ColorIds.colorExtra11, composer, 0);

        // The arguments match renewalSubTitleSemiBoldStyle except that no font weight is passed;
        // both use 14 sp text on a 20 sp line height.
        TextStyle style = new TextStyle(resolveColor, sp, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16646108, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }

    public static final TextStyle renewalSubTitleSemiBoldStyle(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1516647043, i, -1, "com.calralia.autorenewal.presentation.v1.theme.getRenewalSubTitleSemiBold (RenewalTextStyle.kt:44)");
        }
        FontFamily fontFamily = FontFamilies.INSTANCE.getFontFamily();
        long sp = TextUnits.getSp(14);
        long sp2 = TextUnits.getSp(20);
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        long resolveColor = StringResolver.resolveColor(ColorIds.colorExtra11, composer, 0);

        TextStyle style = new TextStyle(resolveColor, sp, semiBold, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }


    /**
     * Smaller counterpart of howRenewalWorksTitleStyle, with the same semi-bold weight and -0.2 em
     * letter spacing but 20 sp text on a 23 sp line height.
     */
    public static final TextStyle renewalTitleStyle(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(370160726, i, -1, "com.calralia.autorenewal.presentation.v1.theme.getRenewalTitle (RenewalTextStyle.kt:13)");
        }
        FontFamily fontFamily = FontFamilies.INSTANCE.getFontFamily();
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        long sp = TextUnits.getSp(20);
        long sp2 = TextUnits.getSp(23);
        long resolveColor = StringResolver.resolveColor(ColorIds.colorExtra11, composer, 0);
        long em = TextUnits.getEm(-0.2d);

        TextStyle style = new TextStyle(resolveColor, sp, semiBold, null, null, fontFamily, null, em, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return style;
    }
}
