/*
 * Models an activation outcome: a success carrying a behaviour value and a GardaTix, a KYC
 * failure, or an error holding a display message.
 */
package com.calralia.mysim.presentation

import com.calralia.sdk.model.GardaTix
import app.localization.LocaleHolder
import app.localization.getNoInternetError

internal sealed interface ActivationResult {

	data class Success(
		val behaviour: Int,
		val gardaTix: GardaTix,
	) : ActivationResult

	data object KycError : ActivationResult

	sealed class ActivationError(
		val errorMessage: String,
	) : ActivationResult {
		/**
		 * The localized no-connection text is read once, when this object is first initialised.
		 */
		data object NoConnection : ActivationError(LocaleHolder.getNoInternetError())

		data class GenericError(val message: String) : ActivationError(message)
	}
}
