package com.calralia.featureflag.di

import javax.inject.Qualifier

/** Marks the feature flags' own shared preferences; written from [FeatureFlagModule]. */
@Qualifier
annotation class Featureable
