/*
 * Table of int identifiers named as layout resources. They are public static non-final fields, so
 * readers see the current value at run time rather than an inlined constant, and any code can
 * reassign them.
 */
package app.pdf.res;

public abstract class LayoutResIds {
    /**
     * layoutPrimary, layoutSecondary, layoutSlot17 and layoutSlot18 hold the same values as
     * ViewIds.viewSlot1 to viewSlot4. The tables are separate fields, so changing one does not
     * change the other.
     */
    public static int layoutPrimary = 2131427472;
    public static int layoutSecondary = 2131427515;
    public static int layoutTertiary = 2131427633;
    public static int layoutHeader = 2131428435;
    public static int layoutFooter = 2131428439;
    public static int layoutSlot6 = 2131428475;
    public static int layoutSlot7 = 2131428591;
    public static int layoutSlot8 = 2131428593;
    public static int layoutSlot9 = 2131428706;
    public static int layoutSlot10 = 2131428754;
    public static int layoutSlot11 = 2131428947;
    public static int layoutSlot12 = 2131429255;
    public static int layoutSlot13 = 2131429259;
    public static int layoutSlot14 = 2131429279;
    public static int layoutSlot15 = 2131429688;
    public static int layoutSlot16 = 2131429731;
    public static int layoutSlot17 = 2131429733;
    public static int layoutSlot18 = 2131429807;
    public static int layoutSlot19 = 2131429845;
    public static int layoutSlot20 = 2131429851;
    public static int layoutSlot21 = 2131429857;
    public static int layoutSlot22 = 2131429878;
    public static int layoutSlot23 = 2131429881;
    public static int layoutSlot24 = 2131429891;
    public static int layoutSlot25 = 2131429924;
    public static int layoutSlot26 = 2131430040;
}
