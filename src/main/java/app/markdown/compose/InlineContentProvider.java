/*
 * Exposes an untyped Map of content through a single getter.
 */
package app.markdown.compose;

import java.util.Map;

public interface InlineContentProvider {
    Map getContent();
}
