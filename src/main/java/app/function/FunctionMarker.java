/*
 * An empty interface with no methods; it only tags the types that implement it.
 */
package app.function;

public interface FunctionMarker {
}
