/*
 * Builds GetCachedClientIdUseCase objects from a ClientIdRepository fetched through an injected
 * a_2. The constructor and create store the holder without reading it, so the repository is first
 * obtained when get() runs. Each call then passes it to newInstance for a new use case.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import tl.a_2;

import zk.e_2;

public final class GetCachedClientIdUseCase_Factory implements e_2<GetCachedClientIdUseCase> {
  private final a_2<ClientIdRepository> clientIdRepositoryProvider;

  public GetCachedClientIdUseCase_Factory(a_2<ClientIdRepository> clientIdRepositoryProvider) {
    this.clientIdRepositoryProvider = clientIdRepositoryProvider;
  }

  @Override
  public GetCachedClientIdUseCase get() {
    return newInstance(clientIdRepositoryProvider.get());
  }

  public static GetCachedClientIdUseCase_Factory create(
      a_2<ClientIdRepository> clientIdRepositoryProvider) {
    return new GetCachedClientIdUseCase_Factory(clientIdRepositoryProvider);
  }

  /**
   * This skips the holder when a repository is already available, for example when a caller
   * constructs the use case by hand.
   */
  public static GetCachedClientIdUseCase newInstance(ClientIdRepository clientIdRepository) {
    return new GetCachedClientIdUseCase(clientIdRepository);
  }
}
