/*
 * Exposes the TLS Handshake and the Protocol that a connection uses.
 */
package okhttp3;

public interface Connection {
    Handshake handshake();

    Protocol protocol();
}
