/*
 * Holds one fixed theme built once in the static initializer: light and dark color sets, shapes,
 * typography, several button color groups and embedded-list styles. Every value lives in a static
 * final field, so the getters on INSTANCE always return the same shared objects. The initializer
 * depends on its own order, because later values are derived from earlier ones through getColors
 * and the shape and typography getters.
 */
package app.stripe.embedded;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;

import graphics.ColorValues;

import palette.ColorPalettes;

import units.TextUnits;

public final class StripeThemes {
    public static final StripeThemes INSTANCE;

    /**
     * true selects darkColors and false selects lightColors. The static block itself calls this
     * method, so both fields must be set before that point.
     */
    public final PaymentMode getColors(boolean isDark) {
        return isDark ? darkColors : lightColors;
    }

    /**
     * Returns the group built from the default dark component and the dark primary;
     * getButtonWithBorder returns the matching light group.
     */
    public final ApnListScreenContentKt getShapesWithBorder() {
        return shapesWithBorder;
    }

    public final ApnListScreenContentKt getButtonWithBorder() {
        return buttonWithBorder;
    }

    private static final PaymentMode lightColors;

    private static final PaymentMode darkColors;

    private static final StripeShapes shapes;

    private static final LoadingSkeletonAdapter typography;

    private static final ContentFragmentArgs primaryButtonColors;

    private static final InputType secondaryButtonColors;

    private static final InputType tertiaryButtonColors;

    private static final EmbeddedFlatStyle embeddedFlatStyle;

    private static final EmbeddedInsets embeddedInsets;

    private static final EmbeddedFloatingStyle embeddedFloatingStyle;

    private static final ApnListScreenContentKt shapesWithBorder;

    private static final ApnListScreenContentKt buttonWithBorder;

    private StripeThemes() {
    }

    public final PaymentMode getLightColors() {
        return lightColors;
    }

    public final PaymentMode getDarkColors() {
        return darkColors;
    }

    public final EmbeddedInsets getEmbeddedInsets() {
        return embeddedInsets;
    }

    public final EmbeddedFlatStyle getEmbeddedFlatStyle() {
        return embeddedFlatStyle;
    }

    public final EmbeddedFloatingStyle getEmbeddedFloatingStyle() {
        return embeddedFloatingStyle;
    }

    public final ContentFragmentArgs getPrimaryButtonColors() {
        return primaryButtonColors;
    }

    public final InputType getSecondaryButtonColors() {
        return secondaryButtonColors;
    }

    public final InputType getTertiaryButtonColors() {
        return tertiaryButtonColors;
    }

    public final StripeShapes getShapes() {
        return shapes;
    }

    public final LoadingSkeletonAdapter getTypography() {
        return typography;
    }

    static {
        // INSTANCE is assigned first because the block later calls getColors through it. A null
        // INSTANCE there would throw NullPointerException during class initialization.
        INSTANCE = new StripeThemes();
        final Color.Companion colors = Color.Companion;
        // The color constants are passed to ColorValues and the palette builders exactly as
        // written. lightColors and darkColors have the same structure and differ only in the
        // colors chosen.
        lightColors = new PaymentMode(colors.getWhite_0d7_KjU(), ColorValues.fromInt(863533184), ColorValues.fromInt(863533184), colors.getBlack_0d7_KjU(), ColorValues.fromLong(2566914048L), colors.getBlack_0d7_KjU(), ColorValues.fromLong(2570861635L), ColorValues.fromLong(2566914048L), ColorPalettes.lightPalette(ColorValues.fromLong(4278221567L), 0L, 0L, 0L, 0L, colors.getWhite_0d7_KjU(), colors.getRed_0d7_KjU(), 0L, 0L, 0L, colors.getBlack_0d7_KjU(), 0L, 2974, null), null);
        darkColors = new PaymentMode(colors.getDarkGray_0d7_KjU(), ColorValues.fromLong(4286085248L), ColorValues.fromLong(4286085248L), colors.getWhite_0d7_KjU(), ColorValues.fromLong(2583691263L), colors.getWhite_0d7_KjU(), ColorValues.fromInt(1644167167), colors.getWhite_0d7_KjU(), ColorPalettes.darkPalette(ColorValues.fromLong(4278219988L), 0L, 0L, 0L, 0L, ColorValues.fromLong(4281216558L), colors.getRed_0d7_KjU(), 0L, 0L, 0L, colors.getWhite_0d7_KjU(), 0L, 2974, null), null);
        // Corner radius 6.0 and border width 1.0. The corner radius is reused by the primary
        // button shape below, so changing it affects both.
        shapes = new StripeShapes(6.0f, 1.0f);
        final FontWeight.Companion fontWeights = FontWeight.Companion;
        // Normal, medium and bold weights, a 1.0 scale and six sp sizes from 9 to 20. The font
        // resource id and the font size are read back from it for the button typography.
        typography = new LoadingSkeletonAdapter(fontWeights.getNormal().getWeight(), fontWeights.getMedium().getWeight(), fontWeights.getBold().getWeight(), 1.0f, TextUnits.sp(9), TextUnits.sp(12), TextUnits.sp(13), TextUnits.sp(14), TextUnits.sp(16), TextUnits.sp(20), null, null, null, null, null, null, null, null, 260096, null);
        // The first button style takes its leading color from the light palette's primary; the
        // second, at the getColors(true) call, takes it from the dark palette's primary.
        final long primaryText = INSTANCE.getColors(false).getMaterialColors().getPrimary();
        final long white_0d7_KjU = colors.getWhite_0d7_KjU();
        final long transparent_0d7_KjU = colors.getTransparent_0d7_KjU();
        final long x = StripeColorDefaults.buttonBorder();
        final long white_0d7_KjU2 = colors.getWhite_0d7_KjU();
        // The two ButtonStyle objects differ only in that leading color. Both use white,
        // transparent, the default button border and white for the remaining colors.
        final ButtonStyle primaryButtonStyle = new ButtonStyle(primaryText, white_0d7_KjU, transparent_0d7_KjU, x, white_0d7_KjU2, null);
        final long secondaryText = INSTANCE.getColors(true).getMaterialColors().getPrimary();
        final long white_0d7_KjU3 = colors.getWhite_0d7_KjU();
        final long transparent_0d7_KjU2 = colors.getTransparent_0d7_KjU();
        final long x2 = StripeColorDefaults.buttonBorder();
        final long white_0d7_KjU4 = colors.getWhite_0d7_KjU();
        final ButtonStyle secondaryButtonStyles = new ButtonStyle(secondaryText, white_0d7_KjU3, transparent_0d7_KjU2, x2, white_0d7_KjU4, null);
        // Combines both styles with a PrimaryButtonShape of radius 6.0 and border width 0.0 and a
        // ButtonTypography taken from the typography above, so shapes and typography must already
        // be assigned.
        primaryButtonColors = new ContentFragmentArgs(primaryButtonStyle, secondaryButtonStyles, new PrimaryButtonShape(shapes.getCornerRadius(), 0.0f), new ButtonTypography(typography.getFontResId(), typography.getFontSize(), null));
        // secondaryButtonColors uses the light component and light primary; tertiaryButtonColors
        // uses the default dark component and dark primary.
        secondaryButtonColors = new InputType(lightColors.getComponent(), lightColors.getMaterialColors().getPrimary(), lightColors.getComponent(), null);
        tertiaryButtonColors = new InputType(StripeColorDefaults.darkComponent(), darkColors.getMaterialColors().getPrimary(), StripeColorDefaults.darkComponent(), null);
        // Flat style: thickness 1.0, inset 0.0, top and bottom separators both on. The insets that
        // follow are all zero, and the floating spacing is 12.0.
        embeddedFlatStyle = new EmbeddedFlatStyle(1.0f, 0.0f, true, true);
        embeddedInsets = new EmbeddedInsets(0.0f, 0.0f, 0.0f);
        embeddedFloatingStyle = new EmbeddedFloatingStyle(12.0f);
        // buttonWithBorder repeats the light component and primary used for secondaryButtonColors,
        // and shapesWithBorder repeats the dark pair used for tertiaryButtonColors.
        buttonWithBorder = new ApnListScreenContentKt(lightColors.getComponent(), lightColors.getMaterialColors().getPrimary(), null);
        shapesWithBorder = new ApnListScreenContentKt(StripeColorDefaults.darkComponent(), darkColors.getMaterialColors().getPrimary(), null);
    }

}
