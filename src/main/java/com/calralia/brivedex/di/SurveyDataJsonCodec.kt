/*
 * Converts the snoozed-survey map, with String keys and SimSurveyData values, to and from a JSON
 * string for storage. Both directions share one Json instance and the same map serializer.
 */
package com.calralia.brivedex.di

import app.flow.bijection.Bijection
import com.calralia.brivedex.domain.SurveySnoozedUseCase
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SurveyDataJsonCodec : Bijection {

    /**
     * Extra fields in stored objects are skipped instead of failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    override fun fromStored(value: Any): Map<String, SurveySnoozedUseCase.SimSurveyData> {
        // A non-String value fails the cast, and malformed JSON throws from decodeFromString.
        return json.decodeFromString(
            MapSerializer(String.serializer(), SurveySnoozedUseCase.SimSurveyData.serializer()),
            value as String
        )
    }

    override fun toStored(value: Any): String {
        @Suppress("UNCHECKED_CAST")
        return json.encodeToString(
            MapSerializer(String.serializer(), SurveySnoozedUseCase.SimSurveyData.serializer()),
            value as Map<String, SurveySnoozedUseCase.SimSurveyData>
        )
    }

}
