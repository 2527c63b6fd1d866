/*
 * Reads the referral install code from an injected store by running the keyed lookup inside a
 * ConfiguredRaiser built on CardsDispatcher and guarded by a CallGuard. Store resource errors are
 * mapped through ErrorMapper, while other throwables are wrapped and rethrown.
 */
package com.calralia.referral.di

import com.calralia.referral.domain.usecase.GetReferralInstallCodeUseCase
import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import app.functional.ErrorWrapper
import dispatch.CardsDispatcher
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

internal class ReferralInstallCodeUseCaseImpl(
    private val preferenceFlowStore: Deferred,
) : GetReferralInstallCodeUseCase {

    override suspend operator fun invoke(): String? {
        // complete() is called on every exit path, and before any mapping or rethrow.
        val raise = CallGuard(false)

        // A raised error from the store yields no install code.
        val storedInstallCode = try {
            val raiser = ConfiguredRaiser(raise, CardsDispatcher)
            val installCode =
                with(raiser) { preferenceFlowStore.sendTo(INSTALL_CODE_KEY) } as String?
            raise.complete()
            installCode
        } catch (e: ResourceException) {
            raise.complete()
            ErrorMapper.map(e, raise)
            null
        } catch (e: Throwable) {
            raise.complete()
            throw ErrorWrapper.wrap(e)
        }

        // Empty becomes null to match the writer, which stores "" for null: a stored "" returns
        // null, and "ABC" returns "ABC".
        return storedInstallCode?.takeIf { code ->
            code.isNotEmpty()
        }
    }

    private companion object {
        private const val INSTALL_CODE_KEY = "referral_install_code"
    }
}
