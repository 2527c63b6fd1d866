package app.http.codec;

/**
 * Where the codec reads values from (written from ValueSourceProvider, which names no member of it).
 */
public interface ValueSource {
}
