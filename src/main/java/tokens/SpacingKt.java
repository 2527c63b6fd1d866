package tokens;

import androidx.compose.ui.unit.Dp;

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

    static {
        small = Dp.h(4);
        medium = Dp.h(8);
        large = Dp.h(16);
        extraLarge = Dp.h(32);
    }

    public static final float getLarge() {
        return large;
    }
}
