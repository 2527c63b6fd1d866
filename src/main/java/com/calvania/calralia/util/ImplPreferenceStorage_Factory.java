/*
 * Dagger factory for ImplPreferenceStorage: get pulls SharedPreferences from the provider each
 * time, while newInstance builds directly from a given instance.
 */
package com.calvania.calralia.util;

import android.content.SharedPreferences;

import inject.Provider;

import daggerinternal.Factory;

public final class ImplPreferenceStorage_Factory implements Factory<ImplPreferenceStorage> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public ImplPreferenceStorage_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ImplPreferenceStorage get() {
    // No instance is cached here, so every call asks the provider again and returns a new storage
    // object.
    return newInstance(sharedPrefsProvider.get());
  }

  public static ImplPreferenceStorage_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new ImplPreferenceStorage_Factory(sharedPrefsProvider);
  }

  public static ImplPreferenceStorage newInstance(SharedPreferences sharedPrefs) {
    return new ImplPreferenceStorage(sharedPrefs);
  }
}
