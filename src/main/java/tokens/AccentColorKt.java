package tokens;

import m3.g1_2;

public abstract class AccentColorKt {
    /**
     * Colour computed once at class load from a fixed ARGB literal.
     */
    private static final long accentColor = g1_2.d(4292993505L);

    public static final long getAccentColor() {
        return accentColor;
    }
}
