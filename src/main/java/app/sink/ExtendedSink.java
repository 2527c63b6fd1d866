/*
 * A sub-interface of app.stream.Sink that adds no members of its own.
 */
package app.sink;

import app.stream.Sink;

public interface ExtendedSink extends Sink {
}
