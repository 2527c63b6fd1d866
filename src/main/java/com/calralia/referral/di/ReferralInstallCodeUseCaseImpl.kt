package com.calralia.referral.di

import com.calralia.referral.domain.usecase.GetReferralInstallCodeUseCase
import com.m2f.archer.configuration.Configuration
import ta.e_2
import ua.d_2
import uh0.Provider

internal class ReferralInstallCodeUseCaseImpl(
    private val preferenceFlowStore: Provider,
) : GetReferralInstallCodeUseCase {

    /**
     * Returns the stored install code, or null when none was stored, it is empty, or the store
     * raised.
     */
    override suspend operator fun invoke(): String? {
        val configuration = Configuration.Default
        val raise = ua.a_2(false)

        // A raised error from the store yields no install code.
        val storedInstallCode = try {
            val session = kh0.a_2(raise, configuration)
            val installCode =
                session.o8(
                    preferenceFlowStore,
                    INSTALL_CODE_KEY,
                ) as String?
            raise.a()
            installCode
        } catch (e: d_2) {
            // Raise is closed on every path before handling, so it cannot be reused after the
            // call.
            raise.a()
            ua.e_2.a(e, raise)
            null
        } catch (e: Throwable) {
            raise.a()
            // Any other failure is rethrown, not turned into null.
            throw e_2.a(e)
        }

        // An empty string means cleared, since the setter writes "" for null.
        return storedInstallCode?.takeIf { code ->
            code.isNotEmpty()
        }
    }

    private companion object {
        /**
         * Must match the key in SetReferralInstallCodeUseCaseImpl or reads never see writes.
         */
        private const val INSTALL_CODE_KEY = "referral_install_code"
    }
}
