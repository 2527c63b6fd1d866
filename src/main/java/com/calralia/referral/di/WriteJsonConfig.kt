package com.calralia.referral.di

import q71.d_2

/**
 * JSON configuration for writing install code data.
 */
internal object WriteJsonConfig : (d_2) -> Unit {
    /**
     * Same flags as the read config, so written values decode back unchanged.
     */
    fun configure(json: d_2) {
        json.j(true)
        json.i(true)
    }

    override fun invoke(json: d_2) = configure(json)
}
