package app.config;

/**
 * The client configuration ValueSink.write takes (written from it; it reads no member).
 */
public class ClientConfig {
}
