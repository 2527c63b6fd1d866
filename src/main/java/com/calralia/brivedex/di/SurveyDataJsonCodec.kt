package com.calralia.brivedex.di

import codec.JsonCodec
import com.calralia.brivedex.domain.SurveySnoozedUseCase
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SurveyDataJsonCodec : JsonCodec {

    /**
     * Stored JSON with extra or loosely formatted fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    override fun decode(value: String): Map<String, SurveySnoozedUseCase.SimSurveyData> {
        return json.decodeFromString(
            MapSerializer(String.serializer(), SurveySnoozedUseCase.SimSurveyData.serializer()),
            value
        )
    }

    /**
     * Any value that is not a Map throws ClassCastException here.
     */
    override fun encode(value: Any?): String {
        @Suppress("UNCHECKED_CAST")
        return json.encodeToString(
            MapSerializer(String.serializer(), SurveySnoozedUseCase.SimSurveyData.serializer()),
            value as Map<String, SurveySnoozedUseCase.SimSurveyData>
        )
    }

}
