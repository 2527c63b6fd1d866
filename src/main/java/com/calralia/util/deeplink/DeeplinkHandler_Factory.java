/*
 * Creates DeeplinkHandler objects from a PreferenceStorage and an AuthStorage. Both providers are
 * captured at construction. Each get call resolves them and passes the values, preference storage
 * first, to newInstance, which calls the DeeplinkHandler constructor.
 */
package com.calralia.util.deeplink;

import javax.inject.Provider;

import preferences.PreferenceStorage;

import dagger.internal.Factory;

import storage.AuthStorage;

public final class DeeplinkHandler_Factory implements Factory<DeeplinkHandler> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public DeeplinkHandler_Factory(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public DeeplinkHandler get() {
    // Nothing is cached, so how many DeeplinkHandler objects exist is set by the binding's scope,
    // not by this factory.
    return newInstance(preferenceStorageProvider.get(), authStorageProvider.get());
  }

  public static DeeplinkHandler_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new DeeplinkHandler_Factory(preferenceStorageProvider, authStorageProvider);
  }

  public static DeeplinkHandler newInstance(PreferenceStorage preferenceStorage,
      AuthStorage authStorage) {
    return new DeeplinkHandler(preferenceStorage, authStorage);
  }
}
