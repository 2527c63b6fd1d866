/*
 * Builds DynamicLinkHandler objects around a UniversalLinkHandler; create and the constructor only
 * keep the source field, while newInstance takes a ready handler directly.
 */
package com.calvania.calralia.util.deeplink;

import tl.a_2;

import zk.e_2;

public final class DynamicLinkHandler_Factory implements e_2<DynamicLinkHandler> {
  private final a_2<UniversalLinkHandler> universalLinkHandlerProvider;

  public DynamicLinkHandler_Factory(a_2<UniversalLinkHandler> universalLinkHandlerProvider) {
    this.universalLinkHandlerProvider = universalLinkHandlerProvider;
  }

  @Override
  public DynamicLinkHandler get() {
    // Each call asks the field for a UniversalLinkHandler and wraps it in a new
    // DynamicLinkHandler, so nothing is cached here.
    return newInstance(universalLinkHandlerProvider.get());
  }

  public static DynamicLinkHandler_Factory create(
      a_2<UniversalLinkHandler> universalLinkHandlerProvider) {
    return new DynamicLinkHandler_Factory(universalLinkHandlerProvider);
  }

  public static DynamicLinkHandler newInstance(UniversalLinkHandler universalLinkHandler) {
    return new DynamicLinkHandler(universalLinkHandler);
  }
}
