/*
 * Exposes a two-argument Kotlin function through a single getter.
 */
package app.markdown.compose;

import kotlin.jvm.functions.Function2;

public interface ExtendedSpans {
    Function2 getBlock();
}
