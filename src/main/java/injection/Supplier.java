/*
 * Generic source of a value of type T, read by calling get().
 */
package injection;

public interface Supplier<T> {
    T get();
}
