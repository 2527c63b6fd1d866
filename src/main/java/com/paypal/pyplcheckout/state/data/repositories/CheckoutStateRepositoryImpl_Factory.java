/*
 * Builds CheckoutStateRepositoryImpl objects from two injected a_2 holders, one yielding a
 * CheckoutStateDao and the other a CoroutineScope. The public constructor and create only store
 * the holders. Each get() call reads both holders and passes their results to newInstance, so
 * every call constructs a fresh repository.
 */
package com.paypal.pyplcheckout.state.data.repositories;

import com.paypal.pyplcheckout.state.data.daos.CheckoutStateDao;

import kotlinx.coroutines.CoroutineScope;

import tl.a_2;

import zk.e_2;

public final class CheckoutStateRepositoryImpl_Factory implements e_2<CheckoutStateRepositoryImpl> {
  private final a_2<CheckoutStateDao> checkoutStateDaoProvider;

  private final a_2<CoroutineScope> scopeProvider;

  public CheckoutStateRepositoryImpl_Factory(
      a_2<CheckoutStateDao> checkoutStateDaoProvider,
      a_2<CoroutineScope> scopeProvider) {
    this.checkoutStateDaoProvider = checkoutStateDaoProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CheckoutStateRepositoryImpl get() {
    // The DAO is read before the scope, matching the order of the repository constructor's
    // parameters.
    return newInstance(checkoutStateDaoProvider.get(), scopeProvider.get());
  }

  public static CheckoutStateRepositoryImpl_Factory create(
      a_2<CheckoutStateDao> checkoutStateDaoProvider,
      a_2<CoroutineScope> scopeProvider) {
    return new CheckoutStateRepositoryImpl_Factory(checkoutStateDaoProvider, scopeProvider);
  }

  /**
   * This lets callers build a repository directly from a DAO and scope they already hold, without
   * going through the holders.
   */
  public static CheckoutStateRepositoryImpl newInstance(CheckoutStateDao checkoutStateDao,
      CoroutineScope scope) {
    return new CheckoutStateRepositoryImpl(checkoutStateDao, scope);
  }
}
