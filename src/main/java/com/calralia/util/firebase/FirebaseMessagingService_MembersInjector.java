/*
 * Fills two fields of a FirebaseMessagingService, appLifecycleObserver and authStorage, from
 * providers captured at creation. injectMembers resolves both providers and writes the fields
 * through the static helpers. Those helpers assign directly, so the fields must be visible from
 * this package.
 */
package com.calralia.util.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.di.AppLifecycleObserver;

import storage.AuthStorage;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public FirebaseMessagingService_MembersInjector(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static MembersInjector<FirebaseMessagingService> create(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new FirebaseMessagingService_MembersInjector(appLifecycleObserverProvider, authStorageProvider);
  }

  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    // The observer is set before the auth storage; each call resolves both providers again and
    // overwrites any earlier values on the instance.
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectAuthStorage(instance, authStorageProvider.get());
  }

  /**
   * Static so that a component can set this one field without building an injector.
   */
  public static void injectAppLifecycleObserver(FirebaseMessagingService instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectAuthStorage(FirebaseMessagingService instance, AuthStorage authStorage) {
    instance.authStorage = authStorage;
  }
}
