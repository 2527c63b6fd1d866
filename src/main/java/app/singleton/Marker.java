package app.singleton;

/**
 * Marker interface.
 */
public interface Marker {
}
