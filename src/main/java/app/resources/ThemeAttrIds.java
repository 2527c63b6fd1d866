package app.resources;

/**
 * Theme attribute resource id used for the closable highlight color.
 */
public abstract class ThemeAttrIds {
    public static int themeAttrClosableHighlightColor = 2130969699;
}
