/*
 * Builds a runner that reads general settings and loyalty onboarding, then hands the referral
 * amount and currency to a callback.
 */
package app.util

import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase

fun createCurrencyLoader(generalSettingsUseCase: GeneralSettingsUseCase, loyaltyOnboardUseCase: LoyaltyOnboardUseCase): CoroutineRunner =
    object : CoroutineRunner {
        override suspend fun execute(function: (Double, String) -> Unit) {
            // Without general settings nothing is reported
            val generalSettings = generalSettingsUseCase(true).getOrNull() ?: return
            // Takes the first signed decimal in the text, so "$12.50 bonus" gives 12.5; no match
            // yields 0.0.
            val referralAmount = Regex("-?\\d+(\\.\\d+)?").find(generalSettings.referralAmount)?.value?.toDoubleOrNull() ?: 0.0
            val currency = loyaltyOnboardUseCase().getOrNull()?.currency ?: "USD"
            function(referralAmount, currency)
        }
    }
