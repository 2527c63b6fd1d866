package compose.ui.theme;

import androidx.compose.ui.unit.Dp;

public final class SpacingTokens {
    public static final SpacingTokens INSTANCE = new SpacingTokens();
    /**
     * Kept as raw floats; callers read them through the getters on INSTANCE.
     */
    private static final float smallSpacing = Dp.h(20);
    private static final float mediumSpacing = Dp.h(24);

    private SpacingTokens() {
    }

    public final float getSmallSpacing() {
        return smallSpacing;
    }

    public final float getMediumSpacing() {
        return mediumSpacing;
    }
}
