// The new-card screen's error toast text (app.creditcard.NewCardScreen): its generic text, or the server's message.
package app.creditcard

sealed class CardError {
    data object Generic : CardError()
    data class Message(val message: String) : CardError()
}
