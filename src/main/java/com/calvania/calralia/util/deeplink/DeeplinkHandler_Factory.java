/*
 * Builds DeeplinkHandler objects from an IPreferenceStorage; create and the constructor only store
 * the source field, and newInstance builds directly when a storage is already at hand.
 */
package com.calvania.calralia.util.deeplink;

import com.calvania.calralia.util.prefs.IPreferenceStorage;

import tl.a_2;

import zk.e_2;

public final class DeeplinkHandler_Factory implements e_2<DeeplinkHandler> {
  private final a_2<IPreferenceStorage> preferenceStorageProvider;

  public DeeplinkHandler_Factory(a_2<IPreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public DeeplinkHandler get() {
    // The storage is fetched on each call, not at construction, and a new handler is made every
    // time.
    return newInstance(preferenceStorageProvider.get());
  }

  public static DeeplinkHandler_Factory create(
      a_2<IPreferenceStorage> preferenceStorageProvider) {
    return new DeeplinkHandler_Factory(preferenceStorageProvider);
  }

  public static DeeplinkHandler newInstance(IPreferenceStorage preferenceStorage) {
    return new DeeplinkHandler(preferenceStorage);
  }
}
