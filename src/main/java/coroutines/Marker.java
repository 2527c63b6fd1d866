/*
 * Empty interface with no members; implementers gain only the type.
 */
package coroutines;

public interface Marker {
}
