package app.di2;

/**
 * Provider module that surfaces common coroutine dispatchers for injection.
 */
public final class DispatcherModule {

  /**
   * Shared instance.
   */
  public static final DispatcherModule instance = new DispatcherModule();

  private DispatcherModule() {
  }

  /**
   * Always returns the single DefaultDispatcherProvider instance.
   */
  public final DispatcherProvider provideDispatchers() {
    return DefaultDispatcherProvider.instance;
  }
}
