/*
 * Declares a suspending read and write of one boolean flag, plus a KEY string constant.
 */
package com.calralia.startup.domain

interface LoyaltyStatusUseCase {
    suspend fun isLoyaltyStatusShown(): Boolean
    suspend fun setLoyaltyStatusShown(isShown: Boolean)

    companion object {
        const val KEY = "isLoyaltyStatusShownedToUser"
    }
}
