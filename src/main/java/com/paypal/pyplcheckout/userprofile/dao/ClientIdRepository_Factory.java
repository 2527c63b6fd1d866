/*
 * Supplies new ClientIdRepository objects, which take no dependencies, through one shared factory.
 */
package com.paypal.pyplcheckout.userprofile.dao;

import zk.e_2;

public final class ClientIdRepository_Factory implements e_2<ClientIdRepository> {
  @Override
  public ClientIdRepository get() {
    // Each call still returns a new repository, and only the factory itself is shared.
    return newInstance();
  }

  public static ClientIdRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientIdRepository newInstance() {
    return new ClientIdRepository();
  }

  /**
   * The nested holder class delays building the single factory until create() first touches
   * INSTANCE. JVM class initialization makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final ClientIdRepository_Factory INSTANCE = new ClientIdRepository_Factory();
  }
}
