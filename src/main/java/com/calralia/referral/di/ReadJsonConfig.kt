package com.calralia.referral.di

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON configuration for reading install code data.
 */
internal object ReadJsonConfig : (JsonBuilder) -> Unit {
    /**
     * Turns on the two builder flags; the writer config sets the same ones.
     */
    fun configure(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
    }

    override fun invoke(json: JsonBuilder) = configure(json)
}
