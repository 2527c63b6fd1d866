/*
 * Light-theme color set reached through the single INSTANCE, whose getters return longs that the
 * static block copies from the grey, cyan, green and blue palettes.
 */
package app.theme.colors;

final class LightThemeColors {
    private LightThemeColors() {}

    static {
        // INSTANCE can come first because the constructor is empty and the getters only read
        // static fields, which are all set before initialization ends.
        INSTANCE = new LightThemeColors();
        // white is GreyPalette.V900 (0xffffffff) and black below is V0 (0xff000000), the reverse
        // of how DarkThemeColors reads ReversedGreyPalette.
        white = GreyPalette.V900.getValue_0d7_KjU();
        cyan900 = CyanPalette.V900.getValue_0d7_KjU();
        green900 = GreenPalette.V900.getValue_0d7_KjU();
        green500 = GreenPalette.V500.getValue_0d7_KjU();
        blue900 = BluePalette.V900.getValue_0d7_KjU();
        black = GreyPalette.V0.getValue_0d7_KjU();
        grey600 = GreyPalette.V600.getValue_0d7_KjU();
    }

    public final long getWhite() {
        return white;
    }

    public final long getCyan900() {
        return cyan900;
    }

    public final long getGreen900() {
        return green900;
    }

    public final long getGreen500() {
        return green500;
    }

    public final long getBlue900() {
        return blue900;
    }

    public final long getBlack() {
        return black;
    }

    public final long getGrey600() {
        return grey600;
    }

    private static final long white;
    private static final long cyan900;
    private static final long green900;
    private static final long green500;
    private static final long blue900;
    private static final long black;
    private static final long grey600;
    public static final LightThemeColors INSTANCE;
}
