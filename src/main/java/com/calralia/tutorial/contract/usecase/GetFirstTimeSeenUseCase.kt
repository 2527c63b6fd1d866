/*
 * Contract for a suspending check that returns a Boolean, with two companion key string constants.
 */
package com.calralia.tutorial.contract.usecase

interface GetFirstTimeSeenUseCase {
    suspend fun getFirstTimeSeen(): Boolean

    companion object {
        const val KEY = "pref_first_v2"
        const val OLD_KEY = "pref_first"
    }
}
