/*
 * Holds three consecutive dimension resource identifiers for small, medium and large spacing.
 */
package app.resources8;

public abstract class DimenIds {
    public static int spacingSmall = 2131165372;
    public static int spacingMedium = 2131165373;
    public static int spacingLarge = 2131165374;
}
