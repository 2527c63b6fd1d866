/*
 * Implements Dagger's Factory for PrefsMigrationHelper, supplying it with an IPreferenceStorage
 * taken from a javax.inject Provider; create is the static form of the constructor and newInstance
 * builds from a storage already in hand.
 */
package com.calvania.calralia.util.prefs;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrefsMigrationHelper_Factory implements Factory<PrefsMigrationHelper> {
  private final Provider<IPreferenceStorage> preferenceStorageProvider;

  public PrefsMigrationHelper_Factory(
      Provider<IPreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public PrefsMigrationHelper get() {
    // No caching: each get() fetches the storage anew and constructs a new helper.
    return newInstance(preferenceStorageProvider.get());
  }

  public static PrefsMigrationHelper_Factory create(
      Provider<IPreferenceStorage> preferenceStorageProvider) {
    return new PrefsMigrationHelper_Factory(preferenceStorageProvider);
  }

  public static PrefsMigrationHelper newInstance(IPreferenceStorage preferenceStorage) {
    return new PrefsMigrationHelper(preferenceStorage);
  }
}
