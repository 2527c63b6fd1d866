/*
 * Declares no members. It serves only as a type that classes can implement.
 */
package app.ktor;

public interface RequestMarker {
}
