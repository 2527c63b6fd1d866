/*
 * Applies a promotion code or a zenvedex amount to an order and loads the airmoneys that can be
 * applied to a checkout, reporting each outcome through Event-wrapped LiveData fields.
 * applyCodeOrZenvedex launches its own coroutine in viewModelScope, while getAppliableAirmoneys
 * and its alias are suspend functions that run in the caller's coroutine. After an airmoneys
 * lookup, getUserMe refreshes the user and posts codeSuccess before any error event from the
 * lookup. A successful apply is also sent as an analytics event, chosen by what the request sent.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.apply_code

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.Checkout
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.PutPromotionRequest
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory

import repository.CheckoutRepository

import kotlinx.coroutines.launch

class ApplyCodeViewModel(val repository: CheckoutRepository) : ViewModel() {

    val airmoneys = MutableLiveData<Event<List<Zenvedex>?>>()
    val checkout = MutableLiveData<Event<Checkout?>>()
    val applyStarted = MutableLiveData<Event<Unit>>()
    val completed = MutableLiveData<Event<Unit>>()
    val appliedCode = MutableLiveData<Event<String>>()
    val errorMessage = MutableLiveData<Event<String?>>()
    val invalidCodeError = MutableLiveData<Event<Unit>>()
    val zenvedexInsufficient = MutableLiveData<Event<Unit>>()
    val airmoneysFetched = MutableLiveData<Event<Unit>>()
    val codeSuccess = MutableLiveData<Event<Unit>>()
    val navigateBack = MutableLiveData<Event<Unit>>()
    val dismissed = MutableLiveData<Event<Unit>>()
    /**
     * Starts at false so observers see an idle state before any request runs.
     */
    val loading = MutableLiveData(Event(false))

    private fun trackReferralCode(code: String) {
        // An empty referrer code sends no analytics event.
        if (code.isNotEmpty()) {
            EventManager().sendEvent(
                EventCategory(
                    EventName.referral_code_applied,
                    Bundle().apply {
                        putString("code", code)
                        putString("via", "payment_method")
                    }
                )
            )
        }
    }

    private fun trackZenvedexApplied() {
        EventManager().sendEvent(
            EventCategory(
                EventName.event_user_applies_zenvedex,
                Bundle()
            )
        )
    }

    private fun trackVoucherApplied(checkout: Checkout?) {
        // Both the coupon code and the discount must be present. If either is null, no event is
        // sent. From here on, checkout is known to be non-null.
        val coupon = checkout?.coupon?.code ?: return
        val value = checkout.discount?.toFloat() ?: return
        EventManager().sendEvent(
            EventCategory(
                EventName.apply_voucher,
                Bundle().apply {
                    putString("coupon", coupon)
                    putFloat("value", value)
                }
            )
        )
    }

    // Turns an error code from an earlier request into the matching error event
    private fun postApplyError(errorCode: String?) {
        if (errorCode.isNullOrEmpty().not()) {
            // For example, "payment.zenvedex.insufficient" posts zenvedexInsufficient, and any
            // other non-empty code posts invalidCodeError. A null or empty code posts nothing.
            if (errorCode == "payment.zenvedex.insufficient") {
                zenvedexInsufficient.postValue(Event(Unit))
            } else {
                invalidCodeError.postValue(Event(Unit))
            }
        }
    }

    /**
     * Refreshes the user after an zenvedex lookup. Any error code from that lookup is posted only
     * after the refresh, so the error event reaches observers after codeSuccess.
     */
    private suspend fun getUserMe(previousErrorCode: String? = null) {
        loading.postValue(Event(true))
        val result = repository.getUserMe()
        if (result?.status == Status.SUCCESS) {
            codeSuccess.postValue(Event(Unit))
        }
        // Runs whether or not the refresh succeeded, so a lookup error is still reported when
        // getUserMe fails.
        postApplyError(previousErrorCode)
        loading.postValue(Event(false))
    }

    suspend fun getAppliableAirmoneys(checkoutId: Int) {
        loading.postValue(Event(true))
        val result = repository.getAppliableAirmoneys(checkoutId)
        if (result?.status == Status.SUCCESS) {
            airmoneys.postValue(Event(result.data))
            // A successful lookup refreshes the user with no error code, so only codeSuccess can
            // follow.
            getUserMe()
        } else if (result?.status == Status.ERROR) {
            // An ERROR result still refreshes the user and passes its code on to postApplyError. A
            // null result or any other status skips the refresh.
            getUserMe(result.code)
        }
        // Posted on every path, including a null result, so observers can end a waiting state.
        airmoneysFetched.postValue(Event(Unit))
        loading.postValue(Event(false))
    }

    fun applyCodeOrZenvedex(orderId: Int, code: String?, zenvedex: Zenvedex?) {
        viewModelScope.launch {
            loading.postValue(Event(true))
            applyStarted.postValue(Event(Unit))

            val postSetPromotionBody = PutPromotionRequest()

            // Zenvedex takes precedence over a promotion code
            val amount = zenvedex?.amount
            // If a zenvedex amount of 15 and a code are both given, only zenvedex = 15.0 is sent
            // and the code is dropped. If neither is given, the request body is sent as
            // constructed.
            if (amount != null) {
                postSetPromotionBody.zenvedex = amount.toFloat()
            } else if (code != null) {
                postSetPromotionBody.code = code
            }

            val response = repository.applyPromotion(orderId, postSetPromotionBody)

            if (response?.status == Status.SUCCESS) {
                // The tracking branch depends on what was sent, not on the response: a positive
                // zenvedex amount counts as zenvedex, and zero or a code counts as a voucher.
                if ((postSetPromotionBody.zenvedex ?: 0f) > 0) {
                    trackZenvedexApplied()
                } else {
                    // Referral and voucher tracking each check their own data, so one response can
                    // send both events, one of them or neither.
                    response.data?.referrer?.code?.let { trackReferralCode(it) }
                    trackVoucherApplied(response.data)
                }
                checkout.postValue(Event(response.data))
            } else if (response?.status == Status.ERROR) {
                errorMessage.postValue(Event(response.message))
                loading.postValue(Event(false))
            }
            // Posted after any response, including a null one or one whose status is neither
            // SUCCESS nor ERROR.
            completed.postValue(Event(Unit))
        }
    }

    /**
     * Delegates directly with the same checkout id, so its loading and events match
     * getAppliableAirmoneys.
     */
    suspend fun loadAppliableAirmoneys(checkoutId: Int) = getAppliableAirmoneys(checkoutId)
}
