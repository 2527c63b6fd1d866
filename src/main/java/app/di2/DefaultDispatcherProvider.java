/*
 * Resolves the coroutine dispatchers once, in static fields set when the class initializes, and
 * hands them out through one instance behind a private constructor; getIo returns the same IO
 * dispatcher object on every call.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Default {@link DispatcherProvider} that always points to the shared process-wide instances.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider {

  /**
   * Shared instance.
   */
  public static final DefaultDispatcherProvider instance = new DefaultDispatcherProvider();

  public static final int parallelismLimit = 8;

  private static final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
  /**
   * A view over the IO dispatcher that runs at most parallelismLimit (8) tasks at the same time.
   */
  private static final CoroutineDispatcher limitedIoDispatcher = Dispatchers.getIO().limitedParallelism(parallelismLimit, null);
  private static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
  private static final CoroutineDispatcher unconfinedDispatcher = Dispatchers.getUnconfined();

  private DefaultDispatcherProvider() {
  }

  @Override
  public CoroutineDispatcher getIo() {
    return ioDispatcher;
  }
}
