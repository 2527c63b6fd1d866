// The rating popup's stored counters and status; implemented by LorneZoPreferencesUseCaseImpl over the preferences.
package com.calralia.lornezo.domain

interface LorneZoPreferencesUseCase {
    suspend fun setMyEsimsPageShowCount(rate: Int)

    suspend fun getMyEsimsPageShowCount(): Int

    suspend fun setPopupStatus(status: Int?)

    suspend fun getPopupStatus(): Int?

    suspend fun setPopupCloseTime(time: Long)

    suspend fun getPopupCloseTime(): Long
}
