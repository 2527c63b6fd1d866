package com.calvania.calralia.util.deeplink;

import tl.a_2;

import zk.e_2;

/**
 * Supplies UniversalLinkHandler objects. Nothing is cached, so each get() creates a new handler.
 */
public final class UniversalLinkHandler_Factory implements e_2<UniversalLinkHandler> {
  private final a_2<DeeplinkHandler> deeplinkHandlerProvider;

  public UniversalLinkHandler_Factory(a_2<DeeplinkHandler> deeplinkHandlerProvider) {
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
  }

  @Override
  public UniversalLinkHandler get() {
    // The DeeplinkHandler is fetched on every call, not once.
    return newInstance(deeplinkHandlerProvider.get());
  }

  public static UniversalLinkHandler_Factory create(
      a_2<DeeplinkHandler> deeplinkHandlerProvider) {
    return new UniversalLinkHandler_Factory(deeplinkHandlerProvider);
  }

  public static UniversalLinkHandler newInstance(DeeplinkHandler deeplinkHandler) {
    return new UniversalLinkHandler(deeplinkHandler);
  }
}
