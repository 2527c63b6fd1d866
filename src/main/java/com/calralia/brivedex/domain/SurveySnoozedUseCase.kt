/*
 * Declares a suspending contract for saving and loading a string-keyed map of survey state, each
 * entry holding an optional snooze timestamp and a done flag.
 */
package com.calralia.brivedex.domain

import kotlinx.serialization.Serializable

interface SurveySnoozedUseCase {
    suspend fun saveSurveyData(data: Map<String, SimSurveyData>)
    suspend fun loadSurveyData(): Map<String, SimSurveyData>

    @Serializable
    data class SimSurveyData(
        val snoozedTimestamp: Long?,
        val isDone: Boolean
    )

    companion object {
        internal const val KEY = "survey_data"
    }
}
