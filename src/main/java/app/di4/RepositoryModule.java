/*
 * Wraps a FirebaseConfigRepository data source into a RemoteConfigStore through
 * AnalyticsModuleFactory.INSTANCE, null-checking and casting the result.
 */
package app.di4;

import app.config.FirebaseConfigRepository;
import app.config.RemoteConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RepositoryModule implements Factory {

  public static RemoteConfigStore provideConfigRepository(FirebaseConfigRepository dataSource) {
    return (RemoteConfigStore) Preconditions.checkNotNullFromProvides(AnalyticsModuleFactory.INSTANCE.createConfigRepository(dataSource));
  }
}
