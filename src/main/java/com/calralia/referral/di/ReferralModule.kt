package com.calralia.referral.di

import android.content.SharedPreferences
import com.calralia.referral.domain.usecase.GetReferralInstallCodeUseCase
import lr.SetReferralInstallCodeUseCase
import ph0.PreferenceFlowStore
import uh0.DoubleCheck

abstract class ReferralModule {

    companion object {

        /**
         * Builds the read use case over the shared preferences, wrapping the store so it is
         * created once.
         */
        fun provideGetReferralInstallCodeUseCase(
            sharedPrefs: SharedPreferences,
        ): GetReferralInstallCodeUseCase {
            val preferenceString = InstallCodeJsonCodec()

            return ReferralInstallCodeUseCaseImpl(
                preferenceFlowStore = DoubleCheck.provider(PreferenceFlowStore(sharedPrefs, "", preferenceString))
            )
        }

        /**
         * Builds the write use case; it must use the same preferences as the reader to see its
         * values.
         */
        fun provideSetReferralInstallCodeUseCase(
            sharedPrefs: SharedPreferences,
        ): SetReferralInstallCodeUseCase {
            val preferenceString = InstallCodeJsonCodecWriter()

            return SetReferralInstallCodeUseCaseImpl(
                preferenceFlowStore = DoubleCheck.provider(PreferenceFlowStore(sharedPrefs, "", preferenceString))
            )
        }
    }
}
