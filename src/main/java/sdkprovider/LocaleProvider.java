/*
 * Dagger factory that reads the current Locale from SdkEnvironment on every get(), with no
 * caching.
 */
package sdkprovider;

import java.util.Locale;

import dagger.internal.Factory;

public final class LocaleProvider implements Factory<Locale> {

  private final SdkEnvironment environment;

  public LocaleProvider(final SdkEnvironment environment) {
    this.environment = environment;
  }
  
  public static LocaleProvider create(final SdkEnvironment environment) {
    return new LocaleProvider(environment);
  }
  
  public static Locale provideLocale(final SdkEnvironment environment) {
    // There is no null check here, so when the adjusted default locale list is empty this returns
    // null.
    return environment.getLocale();
  }
  
  @Override
  public Locale get() {
    return provideLocale(environment);
  }
}
