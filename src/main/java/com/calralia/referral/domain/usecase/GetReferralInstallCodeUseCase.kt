/*
 * Declares a suspendable call that yields the referral install code, or null.
 */
package com.calralia.referral.domain.usecase

interface GetReferralInstallCodeUseCase {
    companion object {
        const val KEY = "referral_install_code"
    }

    suspend operator fun invoke(): String?
}
