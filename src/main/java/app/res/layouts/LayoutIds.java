/*
 * Holds one named layout id as a public, non-final static int.
 */
package app.res.layouts;

public abstract class LayoutIds {
    public static int layoutId = 2131232436;
}
