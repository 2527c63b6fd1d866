/*
 * Dagger Factory for VersionNameRetrieverImpl: create hands out one shared factory, and each get
 * call constructs a new instance through newInstance.
 */
package com.calralia.util;

import dagger.internal.Factory;

public final class VersionNameRetrieverImpl_Factory implements Factory<VersionNameRetrieverImpl> {
  @Override
  public VersionNameRetrieverImpl get() {
    return newInstance();
  }

  public static VersionNameRetrieverImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionNameRetrieverImpl newInstance() {
    return new VersionNameRetrieverImpl();
  }

  /**
   * The holder class is loaded on the first create call, so the single factory is built then.
   */
  private static final class InstanceHolder {
    static final VersionNameRetrieverImpl_Factory INSTANCE = new VersionNameRetrieverImpl_Factory();
  }
}
