/*
 * Singleton exposing two fixed spacing values, 20 and 24, through getters; the private constructor
 * keeps INSTANCE the only object.
 */
package compose.ui.theme;


public final class SpacingTokens {
    public static final SpacingTokens INSTANCE = new SpacingTokens();
    private static final float smallSpacing = 20f;
    private static final float mediumSpacing = 24f;

    private SpacingTokens() {
    }

    public final float getSmallSpacing() {
        return smallSpacing;
    }

    public final float getMediumSpacing() {
        return mediumSpacing;
    }
}
