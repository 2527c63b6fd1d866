/*
 * Holds named icon and background ids as public, non-final static ints.
 */
package app.res.ids;

public abstract class DrawableIds {
    public static int iconId = 2131232361;
    public static int backgroundId = 2131232421;
}
