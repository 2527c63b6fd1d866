// One-off effects of the eSIM detail screen (messages, dismissal, the renewal-payment sheet), written from AutoRenewalViewModel, which emits them, and BriveDexScreen, which shows them.
package app.autorenewal2

sealed interface SimEffect {
    /** An alert the screen holds until it is dismissed. */
    sealed interface ShowAlert : SimEffect {
        val title: String
        val message: String
    }

    sealed interface Message : ShowAlert {
        data class Success(override val title: String, override val message: String) : Message
        data class Info(override val title: String, override val message: String) : Message
        data class Error(override val title: String, override val message: String) : Message
    }

    /** Clears any alert shown, with no message of its own. */
    data object Dismiss : SimEffect

    data object NavigateUpdatePayment : SimEffect
}
