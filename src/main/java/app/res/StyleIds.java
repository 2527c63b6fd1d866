/*
 * Holds one style resource ID in a mutable static field.
 */
package app.res;

public abstract class StyleIds {
    public static int styleId = 2132082724;
}
