/*
 * Loads an identity authentication status from the repository, either in general or for one
 * package, and exposes it as observable data. Each fetch runs in the view model scope. A
 * successful result is mapped and posted to identityStatus. Any other status, or a missing result,
 * posts an error event through the base class instead.
 */
package com.calralia.ui.store.packagedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calralia.shared.model.Status
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatus
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatusMapper
import da.BaseViewModel
import ia.ErrorEvent
import kotlinx.coroutines.launch
import tg.SeeMoreRepository

class PackageDetailViewModel(val repository: SeeMoreRepository) : BaseViewModel() {
    val identityStatus = MutableLiveData<IdentityAuthenticationStatus?>()

    fun fetchIdentityStatus() {
        viewModelScope.launch {
            val result = repository.getIdentityStatus()
            // A null result falls into the null branch below, so it is reported as an error rather
            // than failing.
            when (result?.status) {
                Status.SUCCESS -> {
                    // If the result succeeded but carries no data, null is posted, which replaces
                    // any earlier status.
                    identityStatus.postValue(
                        result.data?.let { IdentityAuthenticationStatusMapper.map(it) }
                    )
                }

                Status.ERROR,
                Status.LOADING,
                Status.REDIRECT,
                null -> errorEvent.postValue(ErrorEvent(Unit))
            }
        }
    }

    /**
     * Works like fetchIdentityStatus but queries by the given package id. Both methods post into
     * the same identityStatus, so whichever call finishes last sets the value.
     */
    fun fetchIdentityStatusById(packageId: String) {
        viewModelScope.launch {
            val result = repository.getIdentityStatusById(packageId)
            when (result?.status) {
                Status.SUCCESS -> {
                    identityStatus.postValue(
                        result.data?.let { IdentityAuthenticationStatusMapper.map(it) }
                    )
                }

                Status.ERROR,
                Status.LOADING,
                Status.REDIRECT,
                null -> errorEvent.postValue(ErrorEvent(Unit))
            }
        }
    }
}
