/*
 * Dagger module that supplies two pronunciation use-case implementations: the variant getter is
 * built from the SDK and remote config, and the modal-seen setter from the SDK and analytics.
 */
package com.calralia.home.di

import dagger.Module
import dagger.Provides
import jl.GetPronunciationVariantUseCase
import jl.GetPronunciationVariantUseCaseImpl
import jl.SetPronunciationModalSeenUseCase
import jl.SetPronunciationModalSeenUseCaseImpl
import jt.CalraliaSdk
import tg.RemoteConfigUseCase
import analytics.Mobilytics

@Module
abstract class HomeModule {

    /**
     * Provider methods live in the companion object so Dagger can call them without an instance of
     * the abstract module.
     */
    companion object {
        @Provides
        fun providesGetPronunciationVariantUseCase(
            sdk: CalraliaSdk,
            remoteConfigUseCase: RemoteConfigUseCase,
        ): GetPronunciationVariantUseCase =
            GetPronunciationVariantUseCaseImpl(
                sdk = sdk,
                remoteConfigUseCase = remoteConfigUseCase,
            )

        @Provides
        fun providesSetPronunciationModalSeenUseCase(
            sdk: CalraliaSdk,
            mobilytics: Mobilytics,
        ): SetPronunciationModalSeenUseCase =
            SetPronunciationModalSeenUseCaseImpl(
                sdk = sdk,
                mobilytics = mobilytics,
            )
    }
}
