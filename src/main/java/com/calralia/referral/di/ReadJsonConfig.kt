package com.calralia.referral.di

import q71.d_2

/**
 * JSON configuration for reading install code data.
 */
internal object ReadJsonConfig : (d_2) -> Unit {
    /**
     * Turns on the two builder flags; the writer config sets the same ones.
     */
    fun configure(json: d_2) {
        json.j(true)
        json.i(true)
    }

    override fun invoke(json: d_2) = configure(json)
}
