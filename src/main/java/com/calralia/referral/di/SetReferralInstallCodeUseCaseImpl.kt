package com.calralia.referral.di

import com.m2f.archer.configuration.Configuration
import lr.SetReferralInstallCodeUseCase
import ta.e_2
import ua.d_2
import uh0.Provider

internal class SetReferralInstallCodeUseCaseImpl(
    private val preferenceFlowStore: Provider,
) : SetReferralInstallCodeUseCase {

    /**
     * Stores the install code; null is written as "" so the getter reports no code.
     */
    override suspend operator fun invoke(value: String?) {
        val configuration = Configuration.Default
        val raise = ua.a_2(false)

        // A raised error from the store is swallowed; a null value is stored as "".
        try {
            val session = kh0.a_2(raise, configuration)
            if (value != null) {
                session.q8(
                    preferenceFlowStore,
                    INSTALL_CODE_KEY,
                    value,
                )
            } else {
                session.q8(
                    preferenceFlowStore,
                    INSTALL_CODE_KEY,
                    "",
                )
            }
            raise.a()
        } catch (e: d_2) {
            // A raised store error is dropped and the call returns normally.
            raise.a()
            ua.e_2.a(e, raise)
        } catch (e: Throwable) {
            raise.a()
            // Other failures propagate to the caller.
            throw e_2.a(e)
        }
    }

    private companion object {
        /**
         * Must equal the key used by ReferralInstallCodeUseCaseImpl.
         */
        private const val INSTALL_CODE_KEY = "referral_install_code"
    }
}
