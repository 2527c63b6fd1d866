/*
 * A final class with no fields or methods beyond the implicit constructor.
 */
package app.sink;

public final class Holder {
}
