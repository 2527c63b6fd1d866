package app.di2;

import dispatch.DispatcherSource;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Default {@link DispatcherProvider} that always points to the shared process-wide instances.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider {

  /**
   * Shared instance.
   */
  public static final DefaultDispatcherProvider instance = new DefaultDispatcherProvider();

  public static final int parallelismLimit = 8;

  /**
   * The dispatchers are read once, when the class initializes, and every caller then gets these
   * same references.
   */
  private static final CoroutineDispatcher ioDispatcher = DispatcherSource.getIo();
  private static final CoroutineDispatcher limitedIoDispatcher = DispatcherSource.getDefault().getLimited();
  private static final CoroutineDispatcher defaultDispatcher = DispatcherSource.getDefault();
  private static final CoroutineDispatcher unconfinedDispatcher = DispatcherSource.getUnconfined();

  /**
   * Private so that the shared instance is the only one.
   */
  private DefaultDispatcherProvider() {
  }

  @Override
  public CoroutineDispatcher getIo() {
    return ioDispatcher;
  }
}
