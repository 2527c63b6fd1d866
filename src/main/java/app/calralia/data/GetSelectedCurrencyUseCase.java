/*
 * A suspend-style load that takes an untyped List and the Kotlin Continuation, and returns Object.
 */
package app.calralia.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GetSelectedCurrencyUseCase {
    Object load(List list, Continuation continuation);
}
