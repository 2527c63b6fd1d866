/*
 * Minimal queue contract in which only poll may throw a checked Throwable.
 */
package app.rx;

public interface SimpleQueue {

    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll() throws Throwable;
}
