/*
 * Dagger factory that builds a Logger from SdkEnvironment, taking the debug flag from a second
 * provider each time get() runs, so a changed flag takes effect on the next call.
 */
package sdkprovider;

import com.stripe.android.core.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggerProvider implements Factory<Logger> {

  private final SdkEnvironment environment;
  private final Provider<Boolean> debugEnabledProvider;

  public LoggerProvider(final SdkEnvironment environment,
      final Provider<Boolean> debugEnabledProvider) {
    this.environment = environment;
    this.debugEnabledProvider = debugEnabledProvider;
  }

  public static LoggerProvider create(final SdkEnvironment environment,
      final Provider<Boolean> debugEnabledProvider) {
    return new LoggerProvider(environment, debugEnabledProvider);
  }

  /**
   * The result of Preconditions.checkNotNullFromProvides is cast back to Logger, so whatever it returns must still be a Logger.
   */
  public static Logger provideLogger(final SdkEnvironment environment, boolean debugEnabled) {
    // getLogger receives the flag exactly as passed; a null logger fails in
    // checkNotNullFromProvides instead of being returned.
    Object instance = Preconditions.checkNotNullFromProvides(environment.getLogger(debugEnabled));
    return (Logger) instance;
  }

  @Override
  public Logger get() {
    // The Boolean from debugEnabledProvider is unboxed here, so a null value throws
    // NullPointerException before provideLogger runs.
    return provideLogger(environment, debugEnabledProvider.get());
  }
}
