/*
 * Single-method supplier contract that returns an untyped Object from each get call.
 */
package supplier;

public interface ValueProvider {
   Object get();
}
