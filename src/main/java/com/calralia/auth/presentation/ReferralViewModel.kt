/*
 * Records an analytics event when a referral code is applied, with a price and a currency supplied
 * by a CoroutineRunner delegate built from the settings and loyalty use cases. The view model
 * builds a callback and passes it to execute inside viewModelScope. The event is sent only when
 * execute invokes that callback.
 */
package com.calralia.auth.presentation

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import app.util.CoroutineRunner
import app.util.createCurrencyLoader

internal class ReferralViewModel(
    private var eventManager: EventTracker,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
) : ViewModel(),
    CoroutineRunner by createCurrencyLoader(generalSettingsUseCase, loyaltyOnboardUseCase) {

    fun logReferralCodeApplied(code: String, via: String) {
        // The event joins the caller's code and via with the price and currency that execute
        // passes when it calls back.
        val logEvent: (Double, String) -> Unit = { price, currency ->
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventName.referral_code_applied,
                    params = mapOf(
                        "code" to code,
                        "currency" to currency,
                        "value" to price,
                        "via" to via
                    )
                )
            )
        }
        viewModelScope.launch {
            execute(logEvent)
        }
    }
}
