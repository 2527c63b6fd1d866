package com.calralia.brivedex.di

import android.content.SharedPreferences
import arrow.core.raise.recover
import client.SurveyClient
import com.calralia.brivedex.domain.SurveySnoozedUseCase
import com.m2f.archer.configuration.Configuration
import preferences.PreferenceFlowStore
import store.Store
import store.StoreFactory

class SharedPrefsSurveySnoozedUseCase(
    sharedPreferences: SharedPreferences
) : SurveySnoozedUseCase {

    /**
     * Built once per instance; entries are encoded with SurveyDataJsonCodec.
     */
    private val surveyStore: Store =
        StoreFactory.create(
            PreferenceFlowStore(
                sharedPreferences,
                "",
                SurveyDataJsonCodec()
            )
        )

    // A failed write is ignored
    override suspend fun saveSurveyData(surveySnoozedMap: Map<String, SurveySnoozedUseCase.SimSurveyData>) {
        recover({
            // Passing the Raise scope routes any raised error to the recover fallback below.
            with(SurveyClient(this, configuration = Configuration.default)) {
                // This key must match the one read in loadSurveyData.
                save(surveyStore, "survey_data", surveySnoozedMap)
            }
        }) { }
    }

    // A failed read yields an empty map
    override suspend fun loadSurveyData(): Map<String, SurveySnoozedUseCase.SimSurveyData> {
        return recover({
            with(SurveyClient(this, configuration = Configuration.default)) {
                // Same key as saveSurveyData writes.
                load(surveyStore, "survey_data")
            }
        }) { null } ?: mapOf()
    }
}
