/*
 * Holds one named color id as a public, non-final static int.
 */
package app.res.ids;

public abstract class ColorIds {
    public static int colorPrimary = 2131624006;
}
