/*
 * Declares a suspend-style loader that takes a Locale plus a Kotlin Continuation.
 */
package app.calralia.data;

import java.util.Locale;

import kotlin.coroutines.Continuation;

public interface GetDefaultCurrencyUseCase {
    Object load(Locale locale, Continuation continuation);
}
