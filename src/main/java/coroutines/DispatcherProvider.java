/*
 * Static accessor that returns the CoroutineDispatcher given by DispatcherSource.dispatcher() on
 * each call.
 */
package coroutines;

import concurrency.DispatcherSource;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherProvider {
   public static final CoroutineDispatcher getDispatcher() {
      return DispatcherSource.dispatcher();
   }
}
