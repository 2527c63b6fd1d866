/*
 * Holds a static helper that returns its int argument unchanged.
 */
package app.links;

public abstract class IntIdentity {
    public static int identity(int i) {
        return i;
    }
}
