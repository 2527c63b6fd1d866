// The order-completed screen's one-off messages (error, info, renewal-on notice); OrderCompletedViewModel emits them on uiEventsFlow.
package com.calralia.orders.presentation.ordercompleted

sealed interface InstallationScreenContract {
    data class ErrorMessage(val message: String) : InstallationScreenContract
    data class InfoMessage(val message: String) : InstallationScreenContract
    data class InstallationMethodOption(val message: String) : InstallationScreenContract
}
