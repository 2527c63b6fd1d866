/*
 * The suspending operator invoke lets callers write useCase(value), and the value may be null.
 */
package com.calralia.referral.domain.usecase

interface SetReferralInstallCodeUseCase {
    suspend operator fun invoke(value: String?)
}
