/*
 * Loads the user's loyalty transaction history and user record when created, and redeems voucher
 * codes. Outcomes are reported through one-shot Event LiveData fields. Repository calls run on the
 * IO dispatcher inside viewModelScope, so every result is delivered with postValue. postVoucher
 * wraps its work with BaseViewModel's showLoader and hideLoader.
 */
package com.calvania.calralia.ui.profile.loyalty

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import kh.ContactRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mh.BaseViewModel

class LoyaltyViewModel(val repository: ContactRepository) : BaseViewModel() {

    val zenvedexLiveData = MutableLiveData<Event<List<Zenvedex>>>()
    val redeemSuccessLiveData = MutableLiveData<Event<Unit>>()
    val errorLiveData = MutableLiveData<Event<Unit>>()
    val voucherLiveData = MutableLiveData<Event<Voucher>>()

    init {
        // Both fetches run one after the other in a single coroutine, so getUserMe starts only
        // after the history call has returned.
        viewModelScope.launch(Dispatchers.IO) {
            getZenvedexTransactionHistory()
            getUserMe()
        }
    }

    private fun trackRedeemedVoucher(voucher: Voucher?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.redeemedZenveDexVoucher, bundleOf(
                    "voucher" to voucher
                )
            )
        )
    }

    suspend fun getZenvedexTransactionHistory() {
        val response = repository.getZenvedexHistory()
        // A null response, or a status that is neither SUCCESS nor ERROR, posts nothing to any
        // LiveData.
        if (response?.status == Status.SUCCESS) {
            zenvedexLiveData.postValue(Event(response.data))
        } else if (response?.status == Status.ERROR) {
            errorLiveData.postValue(Event(Unit))
        }
    }

    suspend fun getUserMe() {
        val response = repository.getUser()
        if (response?.status == Status.SUCCESS) {
            // A successful user fetch is signalled only as a Unit event; the fetched user data is
            // not passed on.
            redeemSuccessLiveData.postValue(Event(Unit))

        }
    }

    fun postVoucher(code: String) {
        showLoader()
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the two fetch methods, this response is used without a null check.
            val response = repository.postVoucher(code)
            if (response.status == Status.SUCCESS) {
                getZenvedexTransactionHistory()
                // Only "zenvedex" vouchers post to voucherLiveData and fire the redeem event; any
                // other type just reloads history once and hides the loader.
                if ((response as Resource<Voucher>).data?.voucherType == "zenvedex") {
                    voucherLiveData.postValue(Event(response.data))
                    // The voucher goes into the analytics bundle under the key "voucher".
                    trackRedeemedVoucher(response.data)
                    getZenvedexTransactionHistory()
                    getUserMe()
                    hideLoader()
                } else {
                    hideLoader()
                }
            } else {
                // Failures go to BaseViewModel's error handling with the repository message, not
                // to errorLiveData.
                postLiveDataError(response.message)
                hideLoader()
            }
        }
    }
}
