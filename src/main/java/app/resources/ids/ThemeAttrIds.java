/*
 * Holds two named int values in reassignable public static fields.
 */
package app.resources.ids;

public abstract class ThemeAttrIds {
    public static int themeAttrPrimary = 2130772047;
    public static int themeAttrSecondary = 2130772048;
}
