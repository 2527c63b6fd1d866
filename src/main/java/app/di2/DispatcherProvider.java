package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the coroutine dispatchers used by the app.
 */
public interface DispatcherProvider {

  /**
   * Dispatcher for IO-bound work.
   */
  CoroutineDispatcher getIo();
}
