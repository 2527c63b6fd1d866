// One-off effects of the eSIM detail screen (messages, the renewal-payment sheet), written from AutoRenewalViewModel, which emits them, and BriveDexScreen, which shows them.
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

    /** Renewal's card was invalid or not found: the screen opens the renewal-payment sheet. */
    data object NavigateUpdatePayment : SimEffect
}
