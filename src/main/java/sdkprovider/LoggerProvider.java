package sdkprovider;

import com.stripe.android.core.Logger;

import zi0.e_2;
import zi0.j_2;
import zi0.k_2;

/**
 * Builds a Logger from SdkEnvironment, with the debug setting read from the injected provider.
 */
public final class LoggerProvider implements e_2<Logger> {

  private final SdkEnvironment environment;
  private final k_2<Boolean> debugEnabledProvider;

  public LoggerProvider(final SdkEnvironment environment,
      final k_2<Boolean> debugEnabledProvider) {
    this.environment = environment;
    this.debugEnabledProvider = debugEnabledProvider;
  }

  public static LoggerProvider create(final SdkEnvironment environment,
      final k_2<Boolean> debugEnabledProvider) {
    return new LoggerProvider(environment, debugEnabledProvider);
  }

  /**
   * The result of j_2.d is cast back to Logger, so whatever it returns must still be a Logger.
   */
  public static Logger provideLogger(final SdkEnvironment environment, boolean debugEnabled) {
    Object instance = j_2.d(environment.getLogger(debugEnabled));
    return (Logger) instance;
  }

  /**
   * Reads debugEnabledProvider on every call, so each get() may return a logger for a different
   * debug setting.
   */
  @Override
  public Logger get() {
    return provideLogger(environment, debugEnabledProvider.get());
  }
}
