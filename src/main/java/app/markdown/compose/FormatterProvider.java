/*
 * Supplies a one-argument Kotlin function through its single getter.
 */
package app.markdown.compose;

import kotlin.jvm.functions.Function1;

public interface FormatterProvider {
    Function1 getFormatter();
}
