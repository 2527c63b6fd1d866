package app.stream;

/**
 * The sink ExtendedSink extends (written from it; it names no member).
 */
public interface Sink {
}
