/*
 * Binds feature flag objects into the application-wide Hilt singleton component. Three providers
 * return objects already held by a single injected FeatureFlagDeps. A fourth opens a private
 * SharedPreferences file under the @Featureable qualifier.
 */
package com.calralia.featureflag.di

import android.content.Context
import android.content.SharedPreferences
import app.config2.FeatureFlagDeps
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import featureflags.FeatureFlagChecker
import remoteconfig.FeatureFlagRefresher
import remoteconfig.FeatureFlagWriter

@Module
@InstallIn(SingletonComponent::class)
abstract class FeatureFlagModule {
    /**
     * The providers sit in the companion so Dagger can call them statically while the module class
     * stays abstract.
     */
    companion object {
        /**
         * Exposes the feature flag use cases held by [FeatureFlagDeps].
         */

        @Provides
        fun providesFeatureFlagUseCase(deps: FeatureFlagDeps): FeatureFlagChecker = deps.featureFlagChecker

        /**
         * A request for FeatureFlagWriter resolves to the deps' featureFlagStore property.
         */
        @Provides
        fun providesSetFeatureFlagUseCase(deps: FeatureFlagDeps): FeatureFlagWriter = deps.featureFlagStore

        /**
         * A request for FeatureFlagRefresher resolves to the deps' featureFlagProvider property.
         */
        @Provides
        fun providesFeatureFlagUseCaseInitializer(deps: FeatureFlagDeps): FeatureFlagRefresher = deps.featureFlagProvider

        /**
         * The qualifier keeps this binding apart from any unqualified SharedPreferences. Android
         * returns the same instance for the same file name within a process.
         */
        @Provides
        @Featureable
        fun providesFeatureFlagsSharedPrefs(
            @ApplicationContext
            context: Context,
        ): SharedPreferences = context.getSharedPreferences("featureFlags", Context.MODE_PRIVATE)
    }
}
