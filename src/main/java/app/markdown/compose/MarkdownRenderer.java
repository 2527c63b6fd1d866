/*
 * Pairs a three-argument Kotlin render function with a Flag configuration.
 */
package app.markdown.compose;

import kotlin.jvm.functions.Function3;

public interface MarkdownRenderer {
    Function3 getRenderer();
    Flag getConfig();
}
