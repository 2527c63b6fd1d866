/*
 * Sends a KYC birthday request for a package with the given email, then posts progress and either
 * the error or the reply message, refreshing that package's GardaTix only on success.
 */
package com.calralia.mysim.presentation

import com.calralia.sdk.model.PackageRequest
import app.event.Event
import esim.requests.KycBirthday

internal suspend fun BriveDexViewModel.submitRequest(packageId: Int, emailAddress: String) {
	packageRepository.fetchPackageInfo(
		KycBirthday(
			packageRequest = PackageRequest(packageId),
			email = emailAddress,
		),
	).fold(
		ifLeft = {
			progressLiveData.postValue(Event(Unit))
			errorLiveData.postValue(Event(it.message))
		},
		ifRight = {
			progressLiveData.postValue(Event(Unit))
			messageLiveData.postValue(Event(it.message))

			refreshGardaTixFor(packageId)
		},
	)
}
