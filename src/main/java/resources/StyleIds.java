/*
 * Holds one Android style resource ID in a mutable static field.
 */
package resources;

public abstract class StyleIds {
    public static int styleId = 2132082734;
}
