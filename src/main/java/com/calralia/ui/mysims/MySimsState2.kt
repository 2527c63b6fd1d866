/*
 * Lists the states the SIMs screen can show: loading, one of two error kinds each carrying a
 * message, or success with SIMs, orders and the filter that produced them.
 */
package com.calralia.ui.mysims

import com.calralia.sdk.model.Order
import com.calralia.sdk.model.ListFilter
import app.localization.LocaleHolder
import app.localization.offlineYouAreOfflineLabel

sealed interface MySimsState2 {

    data object Loading : MySimsState2

    sealed class ErrorState(val message: String) : MySimsState2 {
        /**
         * The message is always the localized offline label, so only the offline-availability flag
         * differs between instances.
         */
        data class NoConnection(
            val isOfflineAvailable: Boolean,
        ) : ErrorState(LocaleHolder.offlineYouAreOfflineLabel)

        data class GenericError(val errorMessage: String) : ErrorState(errorMessage)
    }

    data class Success(
        val sims: List<SimUiData>,
        val orders: List<Order>,
        val simType: ListFilter,
    ) : MySimsState2
}
