/*
 * Holds one named theme id as a public, non-final static int.
 */
package app.res.ids;

public abstract class StyleIds {
    public static int themeId = 2132084363;
}
