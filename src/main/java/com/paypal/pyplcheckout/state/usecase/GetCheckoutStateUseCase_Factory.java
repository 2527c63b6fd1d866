/*
 * Builds GetCheckoutStateUseCase objects from an injected a_2 that yields a
 * CheckoutStateRepository. The constructor and create only keep that holder. Each get() reads the
 * holder and hands the result to newInstance, which constructs a new use case, so no use case is
 * cached here.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import tl.a_2;

import zk.e_2;

public final class GetCheckoutStateUseCase_Factory implements e_2<GetCheckoutStateUseCase> {
  private final a_2<CheckoutStateRepository> checkoutStateRepositoryProvider;

  public GetCheckoutStateUseCase_Factory(
      a_2<CheckoutStateRepository> checkoutStateRepositoryProvider) {
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
  }

  @Override
  public GetCheckoutStateUseCase get() {
    return newInstance(checkoutStateRepositoryProvider.get());
  }

  public static GetCheckoutStateUseCase_Factory create(
      a_2<CheckoutStateRepository> checkoutStateRepositoryProvider) {
    return new GetCheckoutStateUseCase_Factory(checkoutStateRepositoryProvider);
  }

  /**
   * This builds the use case straight from a repository that is already in hand, without going
   * through the holder.
   */
  public static GetCheckoutStateUseCase newInstance(
      CheckoutStateRepository checkoutStateRepository) {
    return new GetCheckoutStateUseCase(checkoutStateRepository);
  }
}
