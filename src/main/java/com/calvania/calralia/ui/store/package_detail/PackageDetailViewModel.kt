/*
 * Loads an identity authentication status from the repository, either for a given package id or as
 * a default, and publishes it through kycResult. Each load runs in viewModelScope, so it is
 * cancelled when the view model is cleared. Failures leave kycResult unchanged and post only to
 * the inherited events stream.
 */
package com.calvania.calralia.ui.store.package_detail

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.Status
import kh.ContactRepository
import kotlinx.coroutines.launch
import mh.BaseViewModel

class PackageDetailViewModel @ViewModelInject constructor(
    val repository: ContactRepository
) : BaseViewModel() {

    /**
     * Holds the latest successful data; a success whose data is null posts null here.
     */
    val kycResult: MutableLiveData<IdentityAuthenticationStatus?> = MutableLiveData()


    fun getKycResultByPackageId(packageId: String) {
        viewModelScope.launch {
            // A null result falls into the failure branch, because the safe call makes the status
            // check false.
            repository.getKycResultByPackageId(packageId).also { result ->
                if (result?.status == Status.SUCCESS) {
                    kycResult.postValue(result?.data)
                } else {
                    events.postValue(Event(Unit))
                }
                // Posted on every outcome, so a failure posts twice
                events.postValue(Event(Unit))
            }
        }
    }

    fun getDefaultKycResult() {
        viewModelScope.launch {
            repository.getDefaultKycResult().also { result ->
                if (result?.status == Status.SUCCESS) {
                    kycResult.postValue(result?.data)
                } else
                    events.postValue(Event(Unit))
                events.postValue(Event(Unit))
            }
        }
    }
}
