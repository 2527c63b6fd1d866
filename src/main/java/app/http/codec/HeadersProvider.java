/*
 * Exposes a ktor Headers instance through one getter and has no other members.
 */
package app.http.codec;

import io.ktor.http.Headers;

public interface HeadersProvider {
    Headers getHeaders();
}
