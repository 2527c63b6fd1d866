/*
 * A single-method predicate that decides whether a given ktor ContentType is accepted.
 */
package app.http.codec;

import io.ktor.http.ContentType;

public interface ContentTypeMatcher {
    boolean matches(ContentType contentType);
}
