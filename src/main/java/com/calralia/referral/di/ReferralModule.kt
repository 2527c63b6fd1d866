/*
 * Builds the get and set install code use cases, each over its own SharedPreferencesStore on the
 * given preferences. The reader store gets the read-configured codec and the writer store the
 * write-configured codec.
 */
package com.calralia.referral.di

import android.content.SharedPreferences
import com.calralia.referral.domain.usecase.GetReferralInstallCodeUseCase
import app.datasource.wrap
import app.flow.SharedPreferencesStore
import com.calralia.referral.domain.usecase.SetReferralInstallCodeUseCase

abstract class ReferralModule {

    companion object {

        /**
         * Builds the read use case over the shared preferences.
         */
        fun provideGetReferralInstallCodeUseCase(
            sharedPrefs: SharedPreferences,
        ): GetReferralInstallCodeUseCase {
            // Gives the reader store lenient JSON decoding that ignores unknown keys.
            val preferenceString = InstallCodeJsonCodec()

            // The store is wrapped into the Deferred the use case takes. Reader and writer share
            // one key, so they see each other's values only when given the same preferences.
            return ReferralInstallCodeUseCaseImpl(
                preferenceFlowStore = SharedPreferencesStore(sharedPrefs, "", preferenceString).wrap()
            )
        }

        fun provideSetReferralInstallCodeUseCase(
            sharedPrefs: SharedPreferences,
        ): SetReferralInstallCodeUseCase {
            // This codec's settings match the reader's, so values written here decode in
            // InstallCodeJsonCodec.
            val preferenceString = InstallCodeJsonCodecWriter()

            return SetReferralInstallCodeUseCaseImpl(
                preferenceFlowStore = SharedPreferencesStore(sharedPrefs, "", preferenceString).wrap()
            )
        }
    }
}
