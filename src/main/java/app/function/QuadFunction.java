/*
 * Combines four untyped arguments into one untyped result, in the given order.
 */
package app.function;

public interface QuadFunction {
    Object apply(Object first, Object second, Object third, Object fourth);
}
