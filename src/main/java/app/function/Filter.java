/*
 * A predicate over one untyped value that returns true when the value passes.
 */
package app.function;

public interface Filter {
    boolean test(Object value);
}
