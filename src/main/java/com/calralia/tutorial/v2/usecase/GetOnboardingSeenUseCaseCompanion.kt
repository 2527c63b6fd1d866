/*
 * Interface that declares no methods, only one key string constant in its companion object.
 */
package com.calralia.tutorial.v2.usecase

interface GetOnboardingSeenUseCase {
    companion object {
        const val KEY = "onboarding_seen"
    }
}
