/*
 * Holds a single shared instance of a stateless class whose constructor is private.
 */
package app.singleton;

public final class SharedSingleton {
    public static final SharedSingleton INSTANCE = new SharedSingleton();

    private SharedSingleton() {
    }
}
