/*
 * Dagger factory turning an Application into a Context: get pulls the Application from its
 * provider, casts it, and passes it with the stored PaymentModule to the static provideContext.
 */
package app.payment.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Factory {
  private final Provider applicationProvider;

  private final PaymentModule paymentModule;

  public ContextProvider(PaymentModule paymentModule,
      Provider applicationProvider) {
    this.paymentModule = paymentModule;
    this.applicationProvider = applicationProvider;
  }

  public static ContextProvider create(PaymentModule paymentModule,
      Provider applicationProvider) {
    return new ContextProvider(paymentModule, applicationProvider);
  }

  /**
   * Delegates to PaymentModule.provideContext and throws if it returns null.
   */
  public static Context provideContext(PaymentModule paymentModule,
      Application application) {
    return Preconditions.checkNotNullFromProvides(paymentModule.provideContext(application));
  }

  /**
   * Runs the module method again on every call; nothing is cached here.
   */
  @Override
  public Context get() {
    return provideContext(paymentModule, (Application) applicationProvider.get());
  }
}
