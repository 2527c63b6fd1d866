package com.calvania.calralia.util.prefs;

import tl.a_2;

import zk.e_2;

/**
 * Supplies PrefsMigrationHelper objects. Each get() builds a new helper over the storage fetched
 * at that call, so nothing is shared through this class.
 */
public final class PrefsMigrationHelper_Factory implements e_2<PrefsMigrationHelper> {
  private final a_2<IPreferenceStorage> preferenceStorageProvider;

  public PrefsMigrationHelper_Factory(
      a_2<IPreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public PrefsMigrationHelper get() {
    return newInstance(preferenceStorageProvider.get());
  }

  public static PrefsMigrationHelper_Factory create(
      a_2<IPreferenceStorage> preferenceStorageProvider) {
    return new PrefsMigrationHelper_Factory(preferenceStorageProvider);
  }

  public static PrefsMigrationHelper newInstance(IPreferenceStorage preferenceStorage) {
    return new PrefsMigrationHelper(preferenceStorage);
  }
}
