/*
 * Builds SetCheckoutStateUseCase objects around a CheckoutStateRepository taken from an injected
 * a_2. Storing the holder in create or the constructor does not read it. The repository is first
 * fetched when get() runs, and every get() produces a separate use case through newInstance.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import tl.a_2;

import zk.e_2;

public final class SetCheckoutStateUseCase_Factory implements e_2<SetCheckoutStateUseCase> {
  private final a_2<CheckoutStateRepository> checkoutStateRepositoryProvider;

  public SetCheckoutStateUseCase_Factory(
      a_2<CheckoutStateRepository> checkoutStateRepositoryProvider) {
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
  }

  @Override
  public SetCheckoutStateUseCase get() {
    // The holder is queried again on every call, so the repository is whatever the a_2 returns at
    // that moment.
    return newInstance(checkoutStateRepositoryProvider.get());
  }

  public static SetCheckoutStateUseCase_Factory create(
      a_2<CheckoutStateRepository> checkoutStateRepositoryProvider) {
    return new SetCheckoutStateUseCase_Factory(checkoutStateRepositoryProvider);
  }

  public static SetCheckoutStateUseCase newInstance(
      CheckoutStateRepository checkoutStateRepository) {
    return new SetCheckoutStateUseCase(checkoutStateRepository);
  }
}
