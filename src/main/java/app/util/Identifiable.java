/*
 * Contract for objects that expose a string identifier.
 */
package app.util;

public interface Identifiable {
    String getIdentifier();
}
