package app.payment.di;

import android.app.Application;
import android.content.Context;

import inject.BindingFactory;
import inject.BindingProvider;
import inject.Checks;

/**
 * Binding that gets a Context from the Application through the PaymentModule.
 */
public final class ContextProvider implements BindingFactory {
  private final BindingProvider applicationProvider;

  private final PaymentModule paymentModule;

  public ContextProvider(PaymentModule paymentModule,
      BindingProvider applicationProvider) {
    this.paymentModule = paymentModule;
    this.applicationProvider = applicationProvider;
  }

  public static ContextProvider create(PaymentModule paymentModule,
      BindingProvider applicationProvider) {
    return new ContextProvider(paymentModule, applicationProvider);
  }

  /**
   * The result is checked by requireProvided, so a null context fails here.
   */
  public static Context provideContext(PaymentModule paymentModule,
      Application application) {
    return (Context) Checks.requireProvided(paymentModule.provideContext(application));
  }

  @Override
  public Context get() {
    return provideContext(paymentModule, (Application) applicationProvider.get());
  }
}
