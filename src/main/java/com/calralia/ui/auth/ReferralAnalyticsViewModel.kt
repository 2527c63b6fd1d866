/*
 * Sends a referral_code_applied analytics event with the applied code, its via channel, and a
 * value and currency that the delegated CoroutineRunner passes to its execute callback. The runner
 * is built once per view model from the two injected use cases.
 */
package com.calralia.ui.auth

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import usecase.LoyaltyOnboardUseCase
import settings.GeneralSettingsUseCase
import app.util.CoroutineRunner
import app.util.createCurrencyLoader

class ReferralAnalyticsViewModel(
    private var eventManager: EventTracker,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase
) : ViewModel(), CoroutineRunner by createCurrencyLoader(
    generalSettingsUseCase,
    loyaltyOnboardUseCase
) {

    fun trackReferralCodeApplied(
        code: String,
        via: String
    ) {
        viewModelScope.launch {
            // The event map is built only inside this callback, so the event goes out only when
            // execute calls it, using the code and via captured from this call.
            execute { value, currency ->
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        EventName.referral_code_applied,
                        mapOf(
                            "code" to code,
                            "currency" to currency,
                            "value" to value,
                            "via" to via
                        )
                    )
                )
            }
        }
    }

}
