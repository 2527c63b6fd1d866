package app.payment.di;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

import inject.BindingFactory;
import inject.BindingProvider;
import inject.Checks;

/**
 * Binding that derives the PaymentConfiguration from the context the PaymentModule supplies.
 */
public final class PaymentConfigurationProvider implements BindingFactory {
  private final BindingProvider contextProvider;

  private final PaymentModule paymentModule;

  public PaymentConfigurationProvider(PaymentModule paymentModule,
      BindingProvider contextProvider) {
    this.paymentModule = paymentModule;
    this.contextProvider = contextProvider;
  }

  public static PaymentConfigurationProvider create(PaymentModule paymentModule,
      BindingProvider contextProvider) {
    return new PaymentConfigurationProvider(paymentModule, contextProvider);
  }

  /**
   * The result is checked by requireProvided, so a null configuration fails here rather than in a
   * later caller.
   */
  public static PaymentConfiguration providePaymentConfiguration(
      PaymentModule paymentModule, Context context) {
    return (PaymentConfiguration) Checks.requireProvided(paymentModule.providePaymentConfiguration(context));
  }

  @Override
  public PaymentConfiguration get() {
    return providePaymentConfiguration(paymentModule, (Context) contextProvider.get());
  }
}
