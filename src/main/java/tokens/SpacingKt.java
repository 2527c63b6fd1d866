package tokens;

public abstract class SpacingKt {
    /**
     * Has no getter, so it is not readable outside this class.
     */
    private static final float extraLarge;
    private static final float large;
    private static final float medium;
    private static final float small;

    public static final float getMedium() {
        return medium;
    }

    public static final float getSmall() {
        return small;
    }

    // Dp values: a Dp is its float value on the JVM, and Java cannot call Dp's constructor.
    static {
        small = 4f;
        medium = 8f;
        large = 16f;
        extraLarge = 32f;
    }

    public static final float getLarge() {
        return large;
    }
}
