/*
 * Loads one identity-authentication status from the repository and publishes it as a one-shot
 * Event in identityStatus, after turning any rejection reason into a localized message.
 * loadIdentityAuthentication runs in viewModelScope and hands a successful result to postStatus.
 * The localization manager and finishLoading are inherited from BaseViewModel.
 */
package com.calvania.calralia.ui.profile.identity_verification.kyc_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.Status
import kotlinx.coroutines.launch
import repository.ContactRepository

class KycDetailViewModel(
    val repository: ContactRepository
) : BaseViewModel() {

    val identityStatus = MutableLiveData<Event<IdentityAuthenticationStatus>>()

    fun postStatus(status: IdentityAuthenticationStatus?) {
        // A null status or a null or empty reason skips localization. For example,
        // "global.kyc.reason.blurry" is reduced to "blurry" and then looked up again as
        // "global.kyc.reason.blurry".
        if (!status?.rejectionReason.isNullOrEmpty()) {
            // The reason may already carry the localization key prefix; strip it before re-adding
            status?.rejectionReason = localizeRejectionReason(status?.rejectionReason?.replace("global.kyc.reason.",""))
        }
        // A null status is still posted, wrapped in an Event.
        identityStatus.postValue(Event(status))
    }

    private fun localizeRejectionReason(reason: String?) : String {
        return localizationManager.getString("global.kyc.reason.$reason")
    }

    fun loadIdentityAuthentication(isLoadStatusById: Boolean, identityAuthenticationId: String?) {
        viewModelScope.launch {
            // The parameterless call is used when the flag is false or the id is null or empty.
            val statusResponse = if (isLoadStatusById && !identityAuthenticationId.isNullOrEmpty()) {
                repository.getIdentityAuthentication(identityAuthenticationId)
            } else {
                repository.getIdentityAuthentication()
            }
            // A null or non-success response posts nothing.
            if (statusResponse?.status == Status.SUCCESS) {
                val status = statusResponse.data
                postStatus(status)
            }
            // Runs whether or not the request succeeded.
            finishLoading()
        }
    }

}
