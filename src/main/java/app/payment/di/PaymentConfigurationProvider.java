/*
 * Dagger factory building a PaymentConfiguration: get asks the context provider for a Context,
 * then hands it with the stored PaymentModule to providePaymentConfiguration. In
 * PaymentSheetModule its context provider is a ContextProvider, so the chain runs Application,
 * then Context, then PaymentConfiguration.
 */
package app.payment.di;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentConfigurationProvider implements Factory {
  private final Provider contextProvider;

  private final PaymentModule paymentModule;

  public PaymentConfigurationProvider(PaymentModule paymentModule,
      Provider contextProvider) {
    this.paymentModule = paymentModule;
    this.contextProvider = contextProvider;
  }

  public static PaymentConfigurationProvider create(PaymentModule paymentModule,
      Provider contextProvider) {
    return new PaymentConfigurationProvider(paymentModule, contextProvider);
  }

  /**
   * A null result from the module is rejected by checkNotNullFromProvides.
   */
  public static PaymentConfiguration providePaymentConfiguration(
      PaymentModule paymentModule, Context context) {
    return Preconditions.checkNotNullFromProvides(paymentModule.providePaymentConfiguration(context));
  }

  /**
   * Each call resolves a new Context and builds the configuration again; no caching.
   */
  @Override
  public PaymentConfiguration get() {
    return providePaymentConfiguration(paymentModule, (Context) contextProvider.get());
  }
}
