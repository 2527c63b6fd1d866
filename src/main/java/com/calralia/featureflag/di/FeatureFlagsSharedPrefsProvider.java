/*
 * Supplies the SharedPreferences for feature flags by asking FeatureFlagModule's companion with
 * the given Context, rejecting a null result with a NullPointerException.
 */
package com.calralia.featureflag.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureFlagsSharedPrefsProvider implements Factory<SharedPreferences> {
  public static SharedPreferences provideFeatureFlagsSharedPrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlagsSharedPrefs(context));
  }
}
