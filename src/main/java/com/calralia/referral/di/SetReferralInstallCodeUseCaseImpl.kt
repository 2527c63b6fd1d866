/*
 * Writes the referral install code to the injected store under the key the reader uses. The write
 * runs inside a ConfiguredRaiser on CardsDispatcher and is guarded by a CallGuard. Store resource
 * errors are mapped, and other throwables are wrapped and rethrown.
 */
package com.calralia.referral.di

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import app.functional.ErrorWrapper
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.referral.domain.usecase.SetReferralInstallCodeUseCase

internal class SetReferralInstallCodeUseCaseImpl(
    private val preferenceFlowStore: Deferred,
) : SetReferralInstallCodeUseCase {

    override suspend operator fun invoke(value: String?) {
        // complete() is called on every exit path, and before mapping or rethrowing.
        val raise = CallGuard(false)

        // A raised error from the store is swallowed; a null value is stored as "".
        try {
            val raiser = ConfiguredRaiser(raise, CardsDispatcher)
            // Storing "" for null lets the reader's emptiness check turn a cleared code back into
            // null, so invoke(null) followed by a read returns null.
            if (value != null) {
                with(raiser) { preferenceFlowStore.sendPairVia(INSTALL_CODE_KEY, value) }
            } else {
                with(raiser) { preferenceFlowStore.sendPairVia(INSTALL_CODE_KEY, "") }
            }
            raise.complete()
        } catch (e: ResourceException) {
            raise.complete()
            ErrorMapper.map(e, raise)
        } catch (e: Throwable) {
            raise.complete()
            throw ErrorWrapper.wrap(e)
        }
    }

    private companion object {
        private const val INSTALL_CODE_KEY = "referral_install_code"
    }
}
