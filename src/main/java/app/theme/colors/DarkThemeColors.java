/*
 * Dark-theme color set reached through the single INSTANCE, whose getters return longs that the
 * static block copies from ReversedGreyPalette and from one shade each of the indigo, orange, deep
 * orange and purple palettes.
 */
package app.theme.colors;

final class DarkThemeColors {
    private DarkThemeColors() {}

    static {
        // Creating INSTANCE before the fields are set does no harm, because the constructor is
        // empty and the getters read static fields that are all assigned before initialization
        // ends.
        INSTANCE = new DarkThemeColors();
        // black is ReversedGreyPalette.V900 (0xff000000) and white is V0 (0xffffffff), since that
        // palette runs from light to dark.
        black = ReversedGreyPalette.V900.getValue_0d7_KjU();
        indigo900 = IndigoPalette.V900.getValue_0d7_KjU();
        orange900 = OrangePalette.V900.getValue_0d7_KjU();
        deepOrange500 = DeepOrangePalette.V500.getValue_0d7_KjU();
        purple900 = PurplePalette.V900.getValue_0d7_KjU();
        white = ReversedGreyPalette.V0.getValue_0d7_KjU();
        reversedGrey600 = ReversedGreyPalette.V600.getValue_0d7_KjU();
    }

    public final long getIndigo900() {
        return indigo900;
    }

    public final long getOrange900() {
        return orange900;
    }

    public final long getDeepOrange500() {
        return deepOrange500;
    }

    public final long getPurple900() {
        return purple900;
    }

    public final long getBlack() {
        return black;
    }

    public final long getWhite() {
        return white;
    }

    public final long getReversedGrey600() {
        return reversedGrey600;
    }

    private static final long black;
    private static final long indigo900;
    private static final long orange900;
    private static final long deepOrange500;
    private static final long purple900;
    private static final long white;
    private static final long reversedGrey600;
    public static final DarkThemeColors INSTANCE;
}
