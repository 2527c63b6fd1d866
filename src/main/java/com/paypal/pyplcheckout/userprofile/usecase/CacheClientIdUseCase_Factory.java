/*
 * Builds CacheClientIdUseCase objects around a ClientIdRepository read from an injected a_2. get()
 * reads the holder on each call and passes the repository to newInstance. This factory keeps no
 * repository of its own, so whether use cases share one depends on what that a_2 returns.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import tl.a_2;

import zk.e_2;

public final class CacheClientIdUseCase_Factory implements e_2<CacheClientIdUseCase> {
  private final a_2<ClientIdRepository> clientIdRepositoryProvider;

  public CacheClientIdUseCase_Factory(a_2<ClientIdRepository> clientIdRepositoryProvider) {
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
  }

  @Override
  public CacheClientIdUseCase get() {
    return newInstance(clientIdRepositoryProvider.get());
  }

  public static CacheClientIdUseCase_Factory create(
      a_2<ClientIdRepository> clientIdRepositoryProvider) {
    return new CacheClientIdUseCase_Factory(clientIdRepositoryProvider);
  }

  /**
   * This takes an already obtained repository and bypasses the stored holder.
   */
  public static CacheClientIdUseCase newInstance(ClientIdRepository clientIdRepository) {
    return new CacheClientIdUseCase(clientIdRepository);
  }
}
