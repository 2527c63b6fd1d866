/*
 * Produces an untyped value on demand with no input; this is separate from
 * java.util.function.Supplier.
 */
package app.function;

public interface Supplier {
    Object get();
}
