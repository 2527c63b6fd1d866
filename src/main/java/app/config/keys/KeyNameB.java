/*
 * Holds the same class-name string as KeyNameA.keyNameA, reassignable.
 */
package app.config.keys;

public abstract class KeyNameB {
    public static String keyNameB = "app.config.keys.FreemiumViewModel";
}
