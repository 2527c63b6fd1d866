/*
 * Loads a KYC detail, for a single package or in general, maps it to an
 * IdentityAuthenticationStatus and posts it as an ErrorEvent on detailStatus. loadDetail passes a
 * successful result to updateStatus, which also localizes any rejection reason.
 */
package com.calralia.ui.profile.identityverification.kycdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calralia.shared.model.Status
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatus
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatusMapper
import da.BaseViewModel
import g9.ErrorMessages
import ia.ErrorEvent
import kotlinx.coroutines.launch
import tg.SeeMoreRepository

class KycDetailViewModel(
    val repository: SeeMoreRepository,
) : BaseViewModel() {

    val detailStatus = MutableLiveData<ErrorEvent<IdentityAuthenticationStatus?>>()

    fun loadDetail(
        isOneTime: Boolean,
        packageId: String?,
    ) {
        viewModelScope.launch {
            // A one-time purchase with a package id is looked up per package
            val resource = if (isOneTime && !packageId.isNullOrEmpty()) {
                repository.getKycDetailForPackage(packageId)
            } else {
                repository.getKycDetail()
            }
            when (resource?.status) {
                Status.SUCCESS -> {
                    updateStatus(resource.data?.let { IdentityAuthenticationStatusMapper.map(it) })
                }

                Status.ERROR -> {}
                Status.LOADING -> {}
                Status.REDIRECT -> {}
                null -> {}
            }.also { hideLoading() }
        }
    }

    /**
     * This posts a copy with the rejection reason localized. A null rejection reason stays null
     * and is not passed to ErrorMessages.
     */
    fun updateStatus(tempIdentityAuthenticationStatus: IdentityAuthenticationStatus?) {
        detailStatus.postValue(
            ErrorEvent(
                tempIdentityAuthenticationStatus?.copy(
                    rejectionReason = tempIdentityAuthenticationStatus.rejectionReason?.let { rejection ->
                        ErrorMessages.localize(rejection)
                    }
                )
            )
        )
    }

}
