/*
 * Defines the install contract: a package id yields either a GardaTix or an InstallationError
 * whose message is ready to show to the user.
 */
package com.calralia.gardatix.domain

import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel

interface GardaTixUseCase {

    suspend fun install(packageId: Int): Either<InstallationError, GardaTix>

    sealed class InstallationError(open val message: String) {

        class MessageError(override val message: String) : InstallationError(message)

        // The message is read from LocaleHolder when this object is first initialized, so it does
        // not follow later locale changes.
        data object GenericError :
            InstallationError(LocaleHolder.networkErrorTitle())

        data object NoConnection :
            InstallationError(LocaleHolder.offlineYouAreOfflineLabel)

        // A distinct type lets callers pick out a birthday rejection with a type check, even
        // though it carries the same data as MessageError.
        class KycBirthdayError(
            override val message: String,
        ) : InstallationError(message)
    }
}
