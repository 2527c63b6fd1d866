/*
 * View model for payment details that exposes its g0_2 holder and answers whether the
 * MultiCurrency feature flag is on.
 */
package com.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import ga.FeatureFlag
import ga.FeatureFlagUseCase
import tg.OrdersRepository

class PaymentDetailsViewModel(
    private val repository: OrdersRepository,
    private val featureFlagUseCase: FeatureFlagUseCase,
) : ViewModel() {
    private val liveData = g0_2()

    fun getLiveData() = liveData

    /**
     * The flag use case is asked again on every call, so the answer is never cached here.
     */
    fun isMultiCurrencyEnabled() = featureFlagUseCase.isEnabled(FeatureFlag.MultiCurrency)
}
