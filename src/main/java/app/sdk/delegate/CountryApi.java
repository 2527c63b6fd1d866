/*
 * Declares one suspend function that loads countries, taking only its Continuation.
 */
package app.sdk.delegate;

import kotlin.coroutines.Continuation;

public interface CountryApi {
    Object getCountries(Continuation continuation);
}
