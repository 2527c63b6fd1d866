package app.di2;

import inject.BindingFactory;
import inject.Checks;

public abstract class DispatcherBindings implements BindingFactory {

  /**
   * Binding that exposes the shared dispatcher provider, checked by requireProvided.
   */
  public static DispatcherProvider provideDispatcherProvider() {
    DispatcherProvider dispatcherProvider =
        DispatcherModule.instance.provideDispatchers();
    return (DispatcherProvider) Checks.requireProvided(dispatcherProvider);
  }
}
