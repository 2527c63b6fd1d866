package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DispatcherBindings implements Factory {

  /**
   * Binding that exposes the shared dispatcher provider, checked by checkNotNullFromProvides.
   */
  public static DispatcherProvider provideDispatcherProvider() {
    DispatcherProvider dispatcherProvider =
        DispatcherModule.instance.provideDispatchers();
    return Preconditions.checkNotNullFromProvides(dispatcherProvider);
  }
}
