/*
 * Persists the map of snoozed survey data under a single shared-preferences key, encoded as JSON
 * by SurveyDataJsonCodec. Both methods run their store call inside recover, with a
 * ConfiguredRaiser on CardsDispatcher, so an ApiError raised there never reaches the caller.
 */
package com.calralia.brivedex.di

import android.content.SharedPreferences
import arrow.core.raise.recover
import app.datasource.Deferred
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.flow.SharedPreferencesStore
import com.calralia.brivedex.domain.SurveySnoozedUseCase
import dispatch.CardsDispatcher
import result.ApiError

class SharedPrefsSurveySnoozedUseCase(
    sharedPreferences: SharedPreferences
) : SurveySnoozedUseCase {

    /**
     * The store and codec are built once per instance and shared by both methods.
     */
    private val surveyStore: Deferred =
            SharedPreferencesStore(
                sharedPreferences,
                "",
                SurveyDataJsonCodec()
            ).wrap()

    // A failed write is ignored
    override suspend fun saveSurveyData(surveySnoozedMap: Map<String, SurveySnoozedUseCase.SimSurveyData>) {
        recover<ApiError, Unit>({
            with(ConfiguredRaiser(this, configuration = CardsDispatcher)) {
                // This key must match the one read in loadSurveyData.
                surveyStore.sendPairVia("survey_data", surveySnoozedMap)
            }
        }) { }
    }

    // A failed read yields an empty map
    override suspend fun loadSurveyData(): Map<String, SurveySnoozedUseCase.SimSurveyData> {
        // A raised ApiError becomes null, and the elvis operator then turns it into an empty map.
        return recover<ApiError, Map<String, SurveySnoozedUseCase.SimSurveyData>?>({
            with(ConfiguredRaiser(this, configuration = CardsDispatcher)) {
                // The cast assumes the stored value decodes to this map type.
                @Suppress("UNCHECKED_CAST")
                (surveyStore.sendTo("survey_data") as Map<String, SurveySnoozedUseCase.SimSurveyData>)
            }
        }) { null } ?: mapOf()
    }
}
