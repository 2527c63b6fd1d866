/*
 * Holds named padding and margin ids as public static ints that, not being final, code can
 * reassign.
 */
package app.res.ids;

public abstract class DimenIds {
    public static int paddingSmall = 2131428142;
    public static int paddingMedium = 2131428720;
    public static int paddingLarge = 2131429337;
    public static int marginSmall = 2131430073;
    public static int marginLarge = 2131430074;
}
