/*
 * Two mutable static int identifiers named as layout resources.
 */
package app.pdf.res2;

public abstract class LayoutIds {

    public static int layoutPrimary = 2131623995;
    public static int layoutSecondary = 2131624145;
}
