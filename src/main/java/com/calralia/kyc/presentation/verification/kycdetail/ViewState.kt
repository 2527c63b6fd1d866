/*
 * Loads one identity verification status and hands it to the screen as a one-shot Event on
 * statusLiveData. loadKycStatus picks the status source, resolvePackageStatus may swap in package
 * details fetched by id, and publishStatus fills in the rejection reason text before posting.
 * Loading is hidden after both success and failure, but only a success posts anything.
 */
package com.calralia.kyc.presentation.verification.kycdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import com.calvania.calralia.shared.model.Event
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import app.localization.LocaleHolder
import arrow.core.Either
import com.calralia.sdk.model.IdentityAuthenticationStatus
import kotlinx.coroutines.launch
import app.source.DataSource

class ViewState(
    private val kycDefaultResultUseCase: IdentityStatusSource,
    private val kycPackageIdResultUseCase: KycPackageIdResultUseCase,
    private val getPackageDetailUseCase: DataSource,
) : StateViewModel() {

    val statusLiveData = MutableLiveData<Event<IdentityAuthenticationStatus>>()

    private fun publishStatus(identityStatus: IdentityAuthenticationStatus) {
        // A ready translation wins; otherwise the raw reason is translated through LocaleHolder,
        // and if both are null the copy gets a null reason.
        val translation = identityStatus.rejectionReasonTranslation
            ?: identityStatus.rejectionReason
                ?.let { LocaleHolder.translate(it) }
        val status = identityStatus.copy(rejectionReason = translation)
        statusLiveData.postValue(Event(status))
    }

    private suspend fun resolvePackageStatus(
        identity: IdentityAuthenticationStatus,
        packageId: String?,
    ): IdentityAuthenticationStatus {
        val statusPackageId = identity.pack?.id?.toString()
        // The package is refetched only when both ids are known and differ: pack id 7 with
        // packageId 9 fetches package 9, while 7 with 7, or either id missing, returns the status
        // unchanged.
        if (statusPackageId == null || packageId == null || statusPackageId == packageId) {
            return identity
        }
        // A failed fetch keeps the original package instead of failing the whole load.
        return when (val result = getPackageDetailUseCase.fetch(packageId)) {
            is Either.Right -> {
                identity.copy(
                    pack = IdentityAuthenticationStatus.PackageForKyc(
                        id = result.value.id,
                        operator = result.value.operator,
                    ),
                )
            }
            is Either.Left -> identity
        }
    }

    fun loadKycStatus(isOneTime: Boolean, packageId: String?) {
        viewModelScope.launch {
            // The package-id lookup is used only for one-time statuses with a known packageId, and
            // every other case goes to the default source. A non-null packageId still reaches
            // resolvePackageStatus on the default path.
            val result = if (!isOneTime || packageId == null) {
                kycDefaultResultUseCase.fetchIdentityStatus(false)
            } else {
                kycPackageIdResultUseCase.fetchIdentityStatusById(packageId, true)
            }

            when (result) {
                is Either.Right -> {
                    publishStatus(resolvePackageStatus(result.value, packageId))
                    hideLoading()
                }
                is Either.Left -> {
                    hideLoading()
                }
            }
        }
    }
}
