/*
 * Fetches five onboarding image URLs from remote configuration and returns them as one list for
 * the tutorial.
 */
package com.calralia

import androidx.lifecycle.ViewModel
import la.RemoteConfigKey
import la.RemoteConfigUseCase

class TutorialViewModel(
    private val remoteConfigUseCase: RemoteConfigUseCase
) : ViewModel() {
    /**
     * Entries follow key order, first through fifth, so index 0 holds the first image's URL.
     */
    fun getOnboardingImageUrls(): List<String> =
        listOf(
            remoteConfigUseCase.get(RemoteConfigKey.OnboardingFirstImageUrl),
            remoteConfigUseCase.get(RemoteConfigKey.OnboardingSecondImageUrl),
            remoteConfigUseCase.get(RemoteConfigKey.OnboardingThirdImageUrl),
            remoteConfigUseCase.get(RemoteConfigKey.OnboardingFourthImageUrl),
            remoteConfigUseCase.get(RemoteConfigKey.OnboardingFifthImageUrl)
        )
}
