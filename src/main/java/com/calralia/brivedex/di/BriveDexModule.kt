/*
 * Factory functions that wire the survey feature: one wraps shared preferences in a snoozed-survey
 * store, and the other joins remote config with such a store into the show-survey use case.
 */
package com.calralia.brivedex.di

import android.content.SharedPreferences
import com.calralia.brivedex.domain.ShowSurveyUseCaseImpl
import com.calralia.brivedex.domain.SurveySnoozedUseCase
import remoteconfig.RemoteConfigUseCase
import survey.ShowSurveyUseCase

abstract class BriveDexModule {

    companion object {

        fun provideSurveySnoozedUseCase(
            sharedPrefs: SharedPreferences
        ): SurveySnoozedUseCase {
            return SharedPrefsSurveySnoozedUseCase(sharedPrefs)
        }

        /**
         * Takes any SurveySnoozedUseCase, such as the one built by the factory above.
         */
        fun providesShowSurveyUseCase(
            remoteConfigUseCase: RemoteConfigUseCase,
            surveySnoozedUseCase: SurveySnoozedUseCase,
        ): ShowSurveyUseCase {
            return ShowSurveyUseCaseImpl(
                remoteConfigUseCase,
                surveySnoozedUseCase
            )
        }
    }

}
