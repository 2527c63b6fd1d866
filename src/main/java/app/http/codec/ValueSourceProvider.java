/*
 * A single getter that yields a ValueSource from whatever backs the implementation.
 */
package app.http.codec;

public interface ValueSourceProvider {
    ValueSource getSource();
}
