/*
 * Holds one plurals resource id as a literal number in a reassignable static field.
 */
package app.resources;

public abstract class PluralsIds {
    public static int pluralsCount = 2132084393;
}
