/*
 * Holds one static check that always returns true.
 */
package app.config.keys;

public abstract class KeyFlagsA {
    public static boolean isEnabledA(){
        return true;
    }
}
