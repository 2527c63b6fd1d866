/*
 * Holds one Android theme resource ID in a mutable static field.
 */
package resources;

public abstract class ThemeIds {
    public static int themeId = 2132279307;
}
