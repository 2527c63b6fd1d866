/*
 * Receives a ClientConfig and one untyped value in a single write call.
 */
package app.sink;

import app.config.ClientConfig;

public interface ValueSink {
    public void write(ClientConfig config, Object value);
}
