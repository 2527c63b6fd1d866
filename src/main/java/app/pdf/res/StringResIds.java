/*
 * Nine public static int identifiers named as string resources; non-final, so reads see the
 * current value and any code may reassign them.
 */
package app.pdf.res;

public abstract class StringResIds {
    public static int stringPrimary = 2131624094;
    public static int stringSecondary = 2131624096;
    public static int stringSlot3 = 2131624101;
    public static int stringSlot4 = 2131624117;
    public static int stringSlot5 = 2131624177;
    public static int stringSlot6 = 2131624180;
    public static int stringSlot7 = 2131624186;
    public static int stringSlot8 = 2131624200;
    public static int stringSlot9 = 2131624201;
}
