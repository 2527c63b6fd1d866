/*
 * Holds a class-name string in a non-final public static field.
 */
package app.config.keys;

public abstract class KeyNameA {
    public static String keyNameA = "app.config.keys.FreemiumViewModel";
}
