/*
 * Holds a single named int value in a reassignable public static field.
 */
package app.resources.ids;

public abstract class StringIds {
    public static int stringIdA = 2132148936;
}
