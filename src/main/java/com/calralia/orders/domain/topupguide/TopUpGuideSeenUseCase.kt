/*
 * Suspending contract for marking and querying a seen flag, with a shared key constant.
 */
package com.calralia.orders.domain.topupguide

interface TopUpGuideSeenUseCase {

    suspend fun markAsSeen()

    suspend fun isSeen(): Boolean

    companion object {
        const val KEY = "topup_installation_guide_seen"
    }
}
