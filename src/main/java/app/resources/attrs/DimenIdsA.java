/*
 * Holds three integer values in public static fields that are not final.
 */
package app.resources.attrs;

public abstract class DimenIdsA {
    public static int dimenA = 2131165272;
    public static int dimenB = 2131165273;
    public static int dimenC = 2131165276;
}
