package payment

import com.calralia.trek.components.input.payment.Month
import com.calralia.trek.components.input.payment.Year

/**
 * The payment method chosen at checkout: a card (new or saved), a wallet, the air-money balance,
 * or none that the app supports.
 */
sealed class PaymentMethod {
    sealed class CardPaymentMethod : PaymentMethod() {
        abstract val alias: String?

        data class NewCard(
            val cvv: String,
            val cardNumber: String,
            val expireMonth: Month,
            val expireYear: Year,
            val cardHolder: String,
            val shouldSaveCard: Boolean,
            override val alias: String?
        ) : CardPaymentMethod()

        data class ExistingCard(
            override val alias: String?,
            val cardId: String,
            val brand: String = ""
        ) : CardPaymentMethod()
    }

    data object GooglePay : PaymentMethod()
    data object AliPay : PaymentMethod()
    data object PayPal : PaymentMethod()
    data object ZenveDex : PaymentMethod()
    data object Unsupported : PaymentMethod()
}
