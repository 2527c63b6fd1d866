/*
 * Five mutable static int view identifiers; the first four repeat values from LayoutResIds.
 */
package app.pdf.res2;

public abstract class ViewIds {
    public static int viewSlot1 = 2131427472;
    public static int viewSlot2 = 2131427515;
    public static int viewSlot3 = 2131429733;
    public static int viewSlot4 = 2131429807;
    public static int viewSlot5 = 2131430212;
}
