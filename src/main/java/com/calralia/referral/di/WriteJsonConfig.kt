package com.calralia.referral.di

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON configuration for writing install code data.
 */
internal object WriteJsonConfig : (JsonBuilder) -> Unit {
    /**
     * Same flags as the read config, so written values decode back unchanged.
     */
    fun configure(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
    }

    override fun invoke(json: JsonBuilder) = configure(json)
}
