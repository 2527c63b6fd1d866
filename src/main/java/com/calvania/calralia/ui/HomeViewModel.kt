/*
 * Home screen state: a submitted referral code feeds referralCodeEvent, and voucher switches to a
 * repository lookup for that code while it has an active observer. The default identity status is
 * fetched for a logged-in user until one is stored, and the language list comes straight from the
 * repository.
 */
package com.calvania.calralia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.Language
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.prefs.IPreferenceStorage

import jh.DependencyInjector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeViewModel(
    val repository: DependencyInjector,
    private val preferenceStorage: IPreferenceStorage
) : ViewModel() {

    private val referralCodeEvent = MutableLiveData<Event<String>>()
    val voucher: LiveData<Event<Resource<Voucher>>> =
        Transformations.switchMap(referralCodeEvent) { fetchVoucher(it) }

    val completionEvent = MutableLiveData<Event<Unit>>()

    val identityStatus = MutableLiveData<IdentityAuthenticationStatus>()

    fun fetchDefaultKycResult() {
        // A held status skips the call; a failed fetch posts null, so a later call tries again.
        if (preferenceStorage.isLoggedIn() && identityStatus.value == null) {
            viewModelScope.launch {
                val resource = repository.fetchDefaultKyc()

                if (resource != null && resource.status == Status.SUCCESS) {
                    identityStatus.postValue(resource.data)
                } else {
                    identityStatus.postValue(null)
                }
            }
        }
    }

    /**
     * A null return makes switchMap drop the previous lookup without emitting anything new.
     */
    private fun fetchVoucher(event: Event<String>): LiveData<Event<Resource<Voucher>>>? {
        val code = event.peekContent()
        return code?.let {
            repository.fetchVoucherByCode(it)
        }
    }

    /**
     * setValue must run on the main thread; a new Event per call lets a repeated code trigger
     * another lookup.
     */
    fun submitReferralCode(referralCode: String) {
        referralCodeEvent.value = Event(referralCode)
    }

    /**
     * Calls fetchLanguages on every read instead of caching one Flow.
     */
    val languages: Flow<Resource<List<Language>>>
        get() = repository.fetchLanguages()
}
