/*
 * Checkout view model that gives its repository and localization manager to BaseCheckoutViewModel
 * through the overridden getters. It also exposes two one-shot signals as LiveData. Each trigger
 * posts an Event holding Unit with postValue, so it may be called from any thread, and observers
 * get the value on the main thread.
 */
package com.calvania.calralia.ui.checkout.secure_checkout

import androidx.lifecycle.MutableLiveData
import com.calvania.calralia.shared.model.Event
import localization.LocalizationManager
import repository.CheckoutRepository

class SecureCheckoutViewModel(
    private val localization: LocalizationManager, private val checkoutRepository: CheckoutRepository,
    private val localizationManager: LocalizationManager
) : BaseCheckoutViewModel() {

    val primaryEvent = MutableLiveData<Event<Unit>>()
    val secondaryEvent = MutableLiveData<Event<Unit>>()

    fun triggerSecondaryEvent() {
        secondaryEvent.postValue(
            Event(
                Unit
            )
        )
    }

    fun triggerPrimaryEvent() {
        primaryEvent.postValue(Event(Unit))
    }

    override fun getCheckoutRepository(): CheckoutRepository {
        return checkoutRepository
    }

    override fun getLocalizationManager(): LocalizationManager {
        return localizationManager
    }

}
